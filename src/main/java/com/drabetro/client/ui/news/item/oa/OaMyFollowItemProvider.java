/*
 * Shows the followed-accounts head of the follow channel, fetching its rows from the server
 * instead of reading them from the item. Each bind sets the fixed title, clears the container and
 * starts a request. The callback parses the JSON and adds one row per followed account, each
 * opening that account's page. No dark-theme call is made in this provider.
 */
package com.drabetro.client.ui.news.item.oa;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Renders view type 35 (mp_my_follow), the head of the "follow" channel: the accounts the user
 * follows (up to 40, fetched when the row is bound); a tapped one opens the account's page.
 */
public class OaMyFollowItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_OA_MY_FOLLOW;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_list_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        // A fixed string resource; unlike the other account cards, the item's title is not used.
        helper.setText(R.id.tvTitle, R.string.oa_my_follow);
        LinearLayout llAccounts = helper.getView(R.id.llAccounts);
        // Cleared at once so a reused holder shows no old rows while the request is pending.
        llAccounts.removeAllViews();
        // A new request goes out on each bind, so the rows exist only once the callback has run.
        BlogRequest.getInstance(getContext()).getAttentionList(1, null, null, 1, 40, json -> {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                // Any code other than 0 leaves the container as it was cleared above.
                if (jsonObject.getIntValue("code") != 0) {
                    return;
                }
                // If data is missing, getJSONObject returns null and the next call throws, which
                // the catch below prints.
                JSONArray follows = jsonObject.getJSONObject("data").getJSONArray("follow_mps");
                // Cleared again inside the callback, so two replies for the same view do not stack
                // their rows.
                llAccounts.removeAllViews();
                // A null follow_mps array ends the loop at once and leaves the container empty.
                for (int i = 0; follows != null && i < follows.size(); i++) {
                    BlogEntity blog = BlogEntity.createBlogInfoFromJson(follows.getJSONObject(i));
                    View row = LayoutInflater.from(getContext()).inflate(R.layout.account_item_view, llAccounts, false);
                    BaseViewHolder rowHolder = new BaseViewHolder(row);
                    rowHolder.setText(R.id.tvName, blog.name);
                    // Every row gets the followed label; there is no per-account state read here,
                    // unlike the matrix rows.
                    rowHolder.setText(R.id.tvFollow, R.string.oa_followed);
                    Glide.with(getContext()).load(blog.avatar).placeholder(R.mipmap.icon_default_4_3).into((ImageView) rowHolder.getView(R.id.ivAvatar));
                    // Opens the page by the parsed blog id, captured per row by the lambda.
                    row.setOnClickListener(v -> ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), blog.id));
                    llAccounts.addView(row);
                }
            } catch (Exception e) {
                // Any parse or view error is only printed; rows added before the failure stay on
                // screen.
                e.printStackTrace();
            }
        });
    }
}
