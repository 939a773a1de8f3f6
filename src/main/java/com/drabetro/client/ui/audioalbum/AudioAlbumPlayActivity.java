/*
 * Lists the queue handed over in the intent, marks the item now playing by its cPostId, and titles
 * the screen with that item's title. Nothing is fetched; all data comes from the two serializable
 * extras. A tap rebuilds the queue from the adapter's data and passes it, with the tapped entry,
 * to FloatingXfService. It then opens that entry's audio detail page with a flag saying it came
 * from here.
 */
package com.drabetro.client.ui.audioalbum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.TrackListEntity;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ClassCastUtils;

/**
 * The queue of the floating voice player ("trackListEntity") with the playing item
 * ("trackEntity") marked; a tapped item plays in the floating player and opens its audio page.
 */
public class AudioAlbumPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_album_activity);
        TrackListEntity trackListEntity = (TrackListEntity) getIntent().getSerializableExtra("trackListEntity");
        TrackEntity trackEntity = (TrackEntity) getIntent().getSerializableExtra("trackEntity");
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(trackEntity == null ? "" : trackEntity.title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemAlbumAdapter adapter = new ItemAlbumAdapter(R.layout.video_detail_album_item);
        recyclerView.setAdapter(adapter);
        // A missing queue, or a queue without a list, leaves the adapter empty, so there is
        // nothing to tap.
        if (trackListEntity != null && trackListEntity.list != null) {
            for (TrackEntity item : trackListEntity.list) {
                // isSelected is recomputed for every item, so flags carried in the serialized copy
                // are overwritten. An item with a null cPostId is never selected, and with no
                // trackEntity no item is.
                item.isSelected = trackEntity != null && item.cPostId != null && item.cPostId.equals(trackEntity.cPostId);
            }
            adapter.setList(trackListEntity.list);
        }
        adapter.setOnItemClickListener((a, view, position) -> {
            // The floating player plays the pick within the same queue; its page then skips autoplay.
            NewsItemEntity queue = new NewsItemEntity();
            // position indexes both the adapter and queue.voiceList. This relies on the conversion
            // returning one entry per track, in the same order.
            queue.voiceList = ClassCastUtils.trackList2newsItemList(adapter.getData());
            startService(new Intent(this, FloatingXfService.class).putExtra("voiceList", queue)
                    .putExtra("entity", ClassCastUtils.newsItemEntity2pbVoiceEntity(queue.voiceList.get(position))));
            DetailParams params = new DetailParams();
            // The detail page is keyed by cPostId here, while the album page uses postUid.
            params.postId = adapter.getData().get(position).cPostId;
            params.contentType = "audio";
            ActivityUtils.startDetailActivity(this, new Intent().putExtra("isFromAudioAlbumPlay", true), params);
        });
    }
}
