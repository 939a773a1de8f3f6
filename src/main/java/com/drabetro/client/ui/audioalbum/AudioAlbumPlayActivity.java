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
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.TrackListEntity;
import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;
import com.drabetro.client.utils.ActivityUtils;

/**
 * The queue of the floating voice player ("trackListEntity") with the playing item
 * ("trackEntity") marked; a tapped item opens its audio page.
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
        if (trackListEntity != null && trackListEntity.list != null) {
            for (TrackEntity item : trackListEntity.list) {
                item.isSelected = trackEntity != null && item.postUid != null && item.postUid.equals(trackEntity.postUid);
            }
            adapter.setList(trackListEntity.list);
        }
        adapter.setOnItemClickListener((a, view, position) -> {
            DetailParams params = new DetailParams();
            params.postId = adapter.getData().get(position).postUid;
            params.contentType = "audio";
            ActivityUtils.startDetailActivity(this, new Intent(), params);
        });
    }
}
