/*
 * Requests posts 20 at a time by channel id and appends each reply to one list, which the adapter
 * reads and every card also receives. Selecting the last page, or any page while the list is
 * empty, starts the next request. loading keeps only one request in flight, and hasMore stops
 * paging once a page comes back empty. Each card is bound with its item, the whole list, the
 * fragment manager, and whether it is not the first page.
 */
package com.drabetro.client.ui.card;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.card.view.ArticleItemCardView;
import com.drabetro.client.ui.card.view.ViewPager2Extension;
import com.drabetro.client.ui.card.view.VideoItemCardView;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.client.view.BaseCardViewsItemView;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel shown as cards ("fly_card" layout): the channel's posts ("menuEntity") one card a
 * page, swiped vertically; videos get the video card, everything else the article card. The
 * next page of posts is loaded when the last card is reached.
 */
public class FlyCardActivity extends AppCompatActivity {
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_ARTICLE = 2;

    /**
     * Shared by the adapter and the cards, and only ever appended to, so positions already bound
     * stay valid.
     */
    private final List<NewsItemEntity> list = new ArrayList<>();
    private MenuEntity menuEntity;
    private CardAdapter adapter;
    private TextView tvEmpty;
    /**
     * The last page loaded. It is 0 before the first reply, so the first request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * True while a request is out; it is cleared on every reply, success or failure.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fly_card_activity);
        menuEntity = (MenuEntity) getIntent().getSerializableExtra("menuEntity");
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tvEmpty);
        if (menuEntity != null) {
            ((TextView) findViewById(R.id.tvTitle)).setText(menuEntity.name);
        }
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        ViewPager2Extension.Companion.reduceDragSensitivity(viewPager, 4);
        adapter = new CardAdapter();
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: with 20 cards, selecting position 19 asks for page 2. Swiping again
                // while that request is out does nothing.
                if (position >= list.size() - 1) {
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        Params params = new Params();
        // Without a menu entity, the request sends an empty menu_id.
        params.put("menu_id", menuEntity == null ? "" : menuEntity.id);
        params.put("page", pageNo + 1);
        params.put("pagesize", 20);
        DetailRequests.get(this, APIConfig.API_NEWS_LIST, params, (code, data) -> {
            loading = false;
            if (code == 0 && data instanceof JSONObject) {
                MenuNewsEntity page = MenuNewsEntity.createMenuNewsEntityFromJson((JSONObject) data);
                // pageNo advances only on code 0, so a failed page is asked for again the next
                // time load runs.
                pageNo++;
                int start = list.size();
                if (page.posts != null) {
                    list.addAll(page.posts);
                }
                // A missing or empty posts array ends paging for good; a failed reply keeps
                // hasMore true.
                hasMore = page.posts != null && !page.posts.isEmpty();
                // Inserting a range leaves existing cards unbound; an empty page inserts nothing.
                adapter.notifyItemRangeInserted(start, list.size() - start);
            }
            // Checked after every reply, so the empty text shows when the first page fails or
            // returns no posts.
            tvEmpty.setVisibility(list.isEmpty() ? TextView.VISIBLE : TextView.GONE);
        });
    }

    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            String type = list.get(position).contentType;
            // "video", "svideo" and "new_video" get the video card; any other type, or a null one,
            // gets the article card.
            return "video".equals(type) || "svideo".equals(type) || "new_video".equals(type) ? TYPE_VIDEO : TYPE_ARTICLE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseCardViewsItemView<NewsItemEntity> view = viewType == TYPE_VIDEO
                    ? new VideoItemCardView(parent.getContext()) : new ArticleItemCardView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The last argument is false only for the card at position 0.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseCardViewsItemView<NewsItemEntity>) holder.itemView).bindData(list.get(position), list, getSupportFragmentManager(), position != 0);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
