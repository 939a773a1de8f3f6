/*
 * Converts between the content models used by feeds, detail pages, read-aloud audio and blogs by
 * building a new target object and assigning fields one by one. Only the listed fields move;
 * everything else on the target keeps its default, so a round trip through a smaller model loses
 * data. Object fields are assigned as references, so source and target share the same instances.
 * TrackEntity keeps the post id in cPostId, which is how tracks and feed items are matched back to
 * each other.
 */
package com.drabetro.client.utils;

import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TrackEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One content as another model: the fields the two models share (same name and type) are copied.
 */
public class ClassCastUtils {

    /**
     * The widest conversion: a detail becomes a feed item carrying counts, like state, follow
     * state and share data. Feed-only fields such as menuId and isSelected are not set.
     */
    public static NewsItemEntity newsDetailEntity2newsItemEntity(NewsDetailEntity entity) {
        NewsItemEntity item = new NewsItemEntity();
        item.postId = entity.postId;
        item.recId = entity.recId;
        item.groupId = entity.groupId;
        item.title = entity.title;
        item.author = entity.author;
        item.publishAtStr = entity.publishAtStr;
        item.publishAt = entity.publishAt;
        item.contentType = entity.contentType;
        item.thumb = entity.thumb;
        item.contentLink = entity.contentLink;
        item.shareLink = entity.shareLink;
        item.durationStr = entity.durationStr;
        item.sourceAvatar = entity.sourceAvatar;
        item.isFollow = entity.isFollow;
        item.mpUserId = entity.mpUserId;
        item.sourceAlias = entity.sourceAlias;
        item.payload = entity.payload;
        item.gallery = entity.gallery;
        item.brief = entity.brief;
        item.summary = entity.summary;
        item.tTsAudio = entity.tTsAudio;
        item.trackId = entity.trackId;
        item.subscribed = entity.subscribed;
        item.enableComment = entity.enableComment;
        item.collectCount = entity.collectCount;
        item.likeCount = entity.likeCount;
        item.isLiked = entity.isLiked;
        item.shareImageUrl = entity.shareImageUrl;
        item.topImageUrl = entity.topImageUrl;
        item.commentCount = entity.commentCount;
        item.status = entity.status;
        item.style = entity.style;
        item.mp = entity.mp;
        item.slipUrl = entity.slipUrl;
        item.readCount = entity.readCount;
        item.liveStatus = entity.liveStatus;
        item.viewCount = entity.viewCount;
        item.isBooked = entity.isBooked;
        item.source = entity.source;
        item.capsule = entity.capsule;
        item.adID = entity.adID;
        return item;
    }

    /**
     * Unlike newsItemEntity2pbVoiceEntity this one also sets content, so only a voice built from a
     * detail has its content filled.
     */
    public static PbVoiceEntity newsDetailEntity2pbVoiceEntity(NewsDetailEntity entity) {
        PbVoiceEntity voice = new PbVoiceEntity();
        voice.postId = entity.postId;
        voice.title = entity.title;
        voice.publishAt = entity.publishAt;
        voice.contentType = entity.contentType;
        voice.thumb = entity.thumb;
        voice.payload = entity.payload;
        voice.brief = entity.brief;
        voice.summary = entity.summary;
        voice.content = entity.content;
        voice.style = entity.style;
        voice.mp = entity.mp;
        voice.readCount = entity.readCount;
        voice.source = entity.source;
        return voice;
    }

    /**
     * Copies the same fields as newsDetailEntity2pbVoiceEntity except content, which stays at its
     * default.
     */
    public static PbVoiceEntity newsItemEntity2pbVoiceEntity(NewsItemEntity entity) {
        PbVoiceEntity voice = new PbVoiceEntity();
        voice.publishAt = entity.publishAt;
        voice.thumb = entity.thumb;
        voice.payload = entity.payload;
        voice.postId = entity.postId;
        voice.title = entity.title;
        voice.readCount = entity.readCount;
        voice.contentType = entity.contentType;
        voice.source = entity.source;
        voice.brief = entity.brief;
        voice.summary = entity.summary;
        voice.style = entity.style;
        voice.mp = entity.mp;
        return voice;
    }

    /**
     * The reverse of newsItemEntity2pbVoiceEntity over the same twelve fields; like, collect and
     * comment counts are not restored.
     */
    public static NewsItemEntity pbVoiceEntity2newsItemEntity(PbVoiceEntity entity) {
        NewsItemEntity item = new NewsItemEntity();
        item.postId = entity.postId;
        item.contentType = entity.contentType;
        item.mp = entity.mp;
        item.title = entity.title;
        item.brief = entity.brief;
        item.summary = entity.summary;
        item.readCount = entity.readCount;
        item.publishAt = entity.publishAt;
        item.source = entity.source;
        item.thumb = entity.thumb;
        item.style = entity.style;
        item.payload = entity.payload;
        return item;
    }

    /**
     * A read-aloud content as an audio track; the track's content id is the post id.
     */
    public static TrackEntity pbVoiceEntity2trackEntity(PbVoiceEntity entity) {
        // A track holds only id, title, time and payload here; a voice turned into a track and
        // back through trackList2newsItemList keeps just those.
        TrackEntity track = new TrackEntity();
        track.cPostId = entity.postId;
        track.title = entity.title;
        track.publishAt = entity.publishAt;
        track.payload = entity.payload;
        return track;
    }

    public static List<TrackEntity> newsItemList2trackList(List<NewsItemEntity> list) {
        List<TrackEntity> tracks = new ArrayList<>();
        // A null list gives an empty list, never null, so callers can iterate the result directly.
        if (list == null) {
            return tracks;
        }
        for (NewsItemEntity entity : list) {
            TrackEntity track = new TrackEntity();
            track.cPostId = entity.postId;
            track.publishAt = entity.publishAt;
            // isSelected and subscribed travel with each track; trackList2newsItemList brings back
            // subscribed but not isSelected.
            track.isSelected = entity.isSelected;
            track.subscribed = entity.subscribed;
            track.payload = entity.payload;
            track.title = entity.title;
            tracks.add(track);
        }
        return tracks;
    }

    /**
     * Tracks as feed items again: the track's content id is the post id.
     */
    public static List<NewsItemEntity> trackList2newsItemList(List<TrackEntity> list) {
        // Unlike newsItemList2trackList there is no null check, so the list must not be null.
        // Example: a feed item with postId "p1" becomes a track with cPostId "p1" and comes back
        // with postId "p1", but its contentType and isSelected are left unset.
        List<NewsItemEntity> items = new ArrayList<>();
        for (TrackEntity track : list) {
            NewsItemEntity item = new NewsItemEntity();
            item.postId = track.cPostId;
            item.publishAt = track.publishAt;
            item.subscribed = track.subscribed;
            item.payload = track.payload;
            item.title = track.title;
            items.add(item);
        }
        return items;
    }

    /**
     * A blog's works as feed items of that blog (mpUserId) under its first tab (menuId).
     */
    public static List<NewsItemEntity> blogWorkList2newsItemList(List<BlogWorksEntity> list, String firstTabId, String blogId) {
        // A null list gives an empty list. Every item gets the same two arguments as menuId and
        // mpUserId, whatever the work itself holds.
        List<NewsItemEntity> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (BlogWorksEntity entity : list) {
            NewsItemEntity item = new NewsItemEntity();
            item.menuId = firstTabId;
            item.mpUserId = blogId;
            item.author = entity.author;
            item.brief = entity.brief;
            item.duration = entity.duration;
            item.durationStr = entity.durationStr;
            item.postId = entity.postId;
            item.trackId = entity.trackId;
            item.publishAt = entity.publishAt;
            item.publishAtStr = entity.publishAtStr;
            item.summary = entity.summary;
            item.title = entity.title;
            item.gallery = entity.gallery;
            item.thumb = entity.thumb;
            item.contentType = entity.contentType;
            item.contentFormat = entity.contentFormat;
            item.sourceAvatar = entity.sourceAvatar;
            item.sourceAlias = entity.sourceAlias;
            item.isCollect = entity.isCollect;
            item.workFlag = entity.workFlag;
            item.mp = entity.mp;
            item.enableComment = entity.enableComment;
            item.status = entity.status;
            item.popupResult = entity.popupResult;
            item.shareLink = entity.shareLink;
            item.readCount = entity.readCount;
            item.commentCount = entity.commentCount;
            item.likeCount = entity.likeCount;
            item.isLiked = entity.isLiked;
            item.collectCount = entity.collectCount;
            item.count = entity.count;
            item.style = entity.style;
            items.add(item);
        }
        return items;
    }
}
