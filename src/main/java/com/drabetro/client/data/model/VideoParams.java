/*
 * Prepares short-video parameters from a mixed news feed. createParams copies the tapped item's
 * id, mp flag, trackId and groupId. getBlogWorks then keeps only entries whose contentType is
 * svideo, turns each into a BlogWorksEntity, and records where the tapped item sits in that
 * filtered list. Before conversion, each entry's own jsonObject is updated in place with its
 * current follow, like and collect state. The converted entities therefore reflect that state, and
 * the news items' JSON is changed as a side effect.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.ui.shotvideo.DataType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频参数
 */
public class VideoParams implements Serializable {

    public DataType dataType;//视频来源

    public static final int TYPE_TASK = 2;

    public static final int TYPE_RECOMMEND = 7; //新闻推荐

    public int type;

    public int cType;

    public String lastId;//全量列表的更多

    public List<BlogWorksEntity> list;//全量列表

    public String taskId;//任务的 taskId

    public String keyword;//关键词查询

    public String status;//投稿来源

    public String maxId;//在创作中心分页用的 maxId

    public int pageNo = 1;//列表分页

    public int pageSize = 20;//列表分页默认20条一页

    public String blogId;//单个视频时的 taskId、 postId

    public String contentType;

    public String trackId;

    public boolean isMp;

    public String groupId;

    public boolean openComment;

    public int pos;

    public static VideoParams createParams(List<NewsItemEntity> list, NewsItemEntity newsItemEntity) {
        VideoParams params = new VideoParams();
        params.dataType = DataType.NEWS_LIST;
        params.type = VideoParams.TYPE_RECOMMEND;
        params.blogId = newsItemEntity.postId;
        params.isMp = newsItemEntity.mp;
        params.trackId = newsItemEntity.trackId;
        params.groupId = newsItemEntity.groupId;
        getBlogWorks(list, params, newsItemEntity);
        return params;
    }

    /**
     * Applies the same filter and JSON update as getBlogWorks but returns the list without
     * tracking a position. Non-svideo items are skipped, so a list of only articles gives an empty
     * result.
     */
    public static List<BlogWorksEntity> newsItemList2blogWorkList(List<NewsItemEntity> list) {
        List<BlogWorksEntity> blogWorksEntityList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NewsItemEntity newsItemEntity = list.get(i);
            JSONObject json = list.get(i).jsonObject;
            if ("svideo".equals(newsItemEntity.contentType)) {
                json.put("is_follow", newsItemEntity.isFollow);
                json.put("like_count", newsItemEntity.likeCount);
                json.put("is_liked", newsItemEntity.isLiked);
                json.put("is_collect", newsItemEntity.isCollect);
                json.put("collect_count", newsItemEntity.collectCount);
                json.put("mp", newsItemEntity.mp);
                blogWorksEntityList.add(BlogWorksEntity.createBlogWorksEntityFromJson(list.get(i).jsonObject));
            }
        }
        return blogWorksEntityList;
    }

    public static void getBlogWorks(List<NewsItemEntity> list, VideoParams videoParams, NewsItemEntity newsItemEntity) {
        List<BlogWorksEntity> blogWorksEntityList = new ArrayList<>();
        // position of the current item among the short videos only
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            NewsItemEntity entity = list.get(i);
            JSONObject json = list.get(i).jsonObject;
            if ("svideo".equals(entity.contentType)) {
                json.put("is_follow", entity.isFollow);
                json.put("like_count", entity.likeCount);
                json.put("is_liked", entity.isLiked);
                json.put("is_collect", entity.isCollect);
                json.put("collect_count", entity.collectCount);
                json.put("mp", entity.mp);
                BlogWorksEntity blogWorksEntity = BlogWorksEntity.createBlogWorksEntityFromJson(list.get(i).jsonObject);
                // Example: for the list [article, svideo X, article, svideo Y] with Y tapped,
                // index is 1 when Y is reached, so pos is 1, its place among the videos rather
                // than 3 in the full list. After createParams, pos stays 0 if no postId matches.
                if (blogWorksEntity.postId.equals(newsItemEntity.postId)){
                    videoParams.pos = index;
                }
                blogWorksEntityList.add(blogWorksEntity);
                index++;
            }
        }
        videoParams.list = blogWorksEntityList;
    }
}
