/*
 * Shows one audio album from the post id in the intent. Two separate requests fill the screen: one
 * gets the album's title and description, the other gets its episodes for the list. Either reply
 * may come first, and either may fail without affecting the other. Tapping an episode opens that
 * episode's detail page as audio content, keyed by its postUid.
 */
package com.drabetro.client.ui.audioalbum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.base.Params;

/**
 * An audio album ("postId"): its title, description and episodes; a tapped episode opens its
 * audio page.
 */
public class AudioAlbumDetailActivity extends AppCompatActivity {
    /**
     * Kept as a field so that the click lambda and the track reply reach the same adapter the
     * RecyclerView shows.
     */
    private ItemAlbumAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_album_activity);
        String postId = getIntent().getStringExtra("postId");
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAlbumAdapter(R.layout.video_detail_album_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            DetailParams params = new DetailParams();
            // The item is read from the adapter's current data at the tapped position, so it
            // always matches the list last passed to setList.
            params.postId = adapter.getData().get(position).postUid;
            params.contentType = "audio";
            ActivityUtils.startDetailActivity(this, new Intent(), params);
        });
        Params params = new Params();
        params.put("post_id", postId);
        DetailRequests.get(this, APIConfig.API_AUDIO_ALBUM_DETAIL, params, (code, data) -> {
            // The header is filled only for a zero code with an object body; on any other reply
            // the title and description stay as the layout has them.
            if (code == 0 && data instanceof JSONObject) {
                JSONObject album = (JSONObject) data;
                ((TextView) findViewById(R.id.tvTitle)).setText(album.getString("title"));
                ((TextView) findViewById(R.id.tvDesc)).setText(album.getString("desc"));
            }
        });
        // The episodes are requested once, and nothing here asks for more. The list is set only on
        // code 0, so a failed reply leaves it empty.
        DetailRequests.getTracks(this, APIConfig.API_AUDIO_ALBUM_LIST, postId, null, 100, (code, list) -> {
            if (code == 0) {
                adapter.setList(list);
            }
        });
    }
}
