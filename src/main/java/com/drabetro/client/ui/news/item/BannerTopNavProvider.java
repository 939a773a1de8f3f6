/*
 * Binds the top-navigation banner row with the same steps as the plain banner. The item's
 * extra.posts become XBanner pages built from banner_provider_item, each showing its post's title
 * and its first style picture, or thumb. A tapped page opens that post's detail screen. The row
 * has its own view type, so the adapter can tell it apart from the plain banner, although both use
 * the banner_provider layout.
 */
package com.drabetro.client.ui.news.item;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.stx.xhb.androidx.XBanner;

/**
 * Renders view type 30, the first banner of the home list whose colours the top navigation takes (navStyle, the page index, is passed by the list); otherwise as the plain banner.
 */
public class BannerTopNavProvider extends BaseItemProvider<NewsItemEntity> {

    public BannerTopNavProvider(int navStyle) {
    }

    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_BANNER_TOP_NAV;
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        XBanner xBanner = helper.getView(R.id.xBanner);
        // With no pages to show, convert returns before binding and before the theme call.
        if (item.extra == null || item.extra.posts == null) {
            return;
        }
        xBanner.setBannerData(R.layout.banner_provider_item, item.extra.posts);
        xBanner.loadImage((banner, model, view, position) -> {
            NewsItemEntity post = (NewsItemEntity) model;
            ImageView ivBanner = view.findViewById(R.id.ivBanner);
            TextView tvBannerTitle = view.findViewById(R.id.tvBannerTitle);
            tvBannerTitle.setText(post.title);
            // Example: a post whose style.data holds one picture shows that picture's url; a post
            // with empty style.data shows thumb.
            String image = post.style != null && post.style.data != null && post.style.data.size() > 0 ? post.style.data.get(0).url : post.thumb;
            // Images are cached on disk as decoded resources, and the placeholder fills the page
            // until the image arrives.
            Glide.with(getContext()).load(image).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_default_17_4).into(ivBanner);
        });
        // Each tap builds a fresh Intent and passes the tapped page's post.
        xBanner.setOnItemClickListener((banner, model, view, position) ->
                ActivityUtils.startDetailActivity(getContext(), new Intent(), (NewsItemEntity) model));
        // The theme is applied to the banner view after its pages are set.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), xBanner, item);
    }
}
