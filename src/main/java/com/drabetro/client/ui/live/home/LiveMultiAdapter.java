/*
 * Picks and draws the rows of the live home list by registering one item provider per row style
 * and mapping each NewsItemEntity to a view type. The base adapter calls getItemType for each
 * position and draws the row with the provider whose type matches. Banners get one of two numeric
 * types, chosen from their position, the first items of the list and navThemeColor when shown from
 * the main fragment. Entries with a live component are typed by its state string, and all others
 * fall back to NewsItemStyle.getNewsItemStyle. getCustomItemProvider lets callers reach the
 * provider for a given position.
 */
package com.drabetro.client.ui.live.home;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.news.item.BannerProvider;
import com.drabetro.client.ui.news.item.BannerSpecialItemProvider;
import com.drabetro.client.ui.news.item.BannerTopNavProvider;
import com.drabetro.client.ui.news.item.BigPicProvider;
import com.drabetro.client.ui.news.item.CloudFormProvider;
import com.drabetro.client.ui.news.item.CourseProvider;
import com.drabetro.client.ui.news.item.EmptyItemProvider;
import com.drabetro.client.ui.news.item.GridItemProvider;
import com.drabetro.client.ui.news.item.GroupingRecyclerProvider;
import com.drabetro.client.ui.news.item.GroupingTabProvider;
import com.drabetro.client.ui.news.item.GroupingTabShadeProvider;
import com.drabetro.client.ui.news.item.HorizontalSlideItemProvider;
import com.drabetro.client.ui.news.item.KongoComponentProvider;
import com.drabetro.client.ui.news.item.LbsItemProvider;
import com.drabetro.client.ui.news.item.NarrowPicProvider;
import com.drabetro.client.ui.news.item.NewBigPicVideoProvider;
import com.drabetro.client.ui.news.item.NewsFlashItemProvider;
import com.drabetro.client.ui.news.item.NoPicProvider;
import com.drabetro.client.ui.news.item.PKItemProvider;
import com.drabetro.client.ui.news.item.PictureProvider;
import com.drabetro.client.ui.news.item.RankProvider;
import com.drabetro.client.ui.news.item.ServiceItemProvider;
import com.drabetro.client.ui.news.item.ShortVideoItemProvider;
import com.drabetro.client.ui.news.item.SinglePicProvider;
import com.drabetro.client.ui.news.item.SpecialColumnItemProvider;
import com.drabetro.client.ui.news.item.SpecialSlideItemProvider;
import com.drabetro.client.ui.news.item.ThreePicProvider;
import com.drabetro.client.ui.news.item.TimeLineNewsProvider;
import com.drabetro.client.ui.news.item.TopProvider;
import com.drabetro.client.ui.news.item.TwoLinesSpecialItemProvider;
import com.drabetro.client.ui.news.item.VoteItemProvider;
import com.drabetro.client.ui.news.item.column.ColumnProvider;
import com.drabetro.client.ui.news.item.hot.FiveHotNewsItemProvider;
import com.drabetro.client.ui.news.item.hot.HotNewsItemProvider;
import com.drabetro.client.ui.news.item.hot.NewsModuleItemProvider;
import com.drabetro.client.ui.news.item.live.LiveBroadcastProvider;
import com.drabetro.client.ui.news.item.live.LiveComponentProvider;
import com.drabetro.client.ui.news.item.live.LivePlayBackBroadcastProvider;
import com.drabetro.client.ui.news.item.live.LiveTrailerProvider;
import com.drabetro.client.ui.news.item.live.SlowLiveBroadcastProvider;
import com.drabetro.client.ui.news.item.oa.OaMatrixProvider;
import com.drabetro.client.ui.news.item.oa.OaMyFollowItemProvider;
import com.drabetro.client.ui.news.item.oa.OaRecommendAccountItemProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerBroadcastItemProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerTVItemProvider;

import java.util.List;

public class LiveMultiAdapter extends BaseProviderMultiAdapter<NewsItemEntity> {

    /**
     * Set once in the constructor and read only by getItemType, where it enables the
     * position-dependent banner typing.
     */
    boolean isFromMainFragment;

    /**
     * style is passed only to BannerTopNavProvider. Each provider declares its own item type, so
     * every type that getItemType can return needs a provider registered here, or no provider
     * matches that row.
     */
    public LiveMultiAdapter(int style, boolean isFromMainFragment) {
        super();
        this.isFromMainFragment = isFromMainFragment;
        addItemProvider(new EmptyItemProvider());
        addItemProvider(new BannerProvider());
        addItemProvider(new BannerTopNavProvider(style));
        addItemProvider(new HorizontalSlideItemProvider());
        addItemProvider(new ShortVideoItemProvider());
        addItemProvider(new GridItemProvider());
        addItemProvider(new TwoLinesSpecialItemProvider());
        addItemProvider(new BannerSpecialItemProvider());
        addItemProvider(new SpecialSlideItemProvider());
        addItemProvider(new SpecialColumnItemProvider());
        addItemProvider(new PKItemProvider());
        addItemProvider(new VoteItemProvider());
        addItemProvider(new BigPicProvider());
        addItemProvider(new ThreePicProvider());
        addItemProvider(new SinglePicProvider());
        addItemProvider(new NoPicProvider());
        addItemProvider(new NarrowPicProvider());
        addItemProvider(new NewsFlashItemProvider());
        addItemProvider(new ServiceItemProvider());
        addItemProvider(new CloudFormProvider());
        addItemProvider(new TopProvider(false));
        addItemProvider(new NewsModuleItemProvider());
        addItemProvider(new HotNewsItemProvider());
        addItemProvider(new FiveHotNewsItemProvider());
        addItemProvider(new OaRecommendAccountItemProvider());
        addItemProvider(new OaMyFollowItemProvider());
        addItemProvider(new BannerTVItemProvider());
        addItemProvider(new BannerBroadcastItemProvider());
        addItemProvider(new ColumnProvider());
        addItemProvider(new GroupingTabShadeProvider());
        addItemProvider(new GroupingTabProvider());
        addItemProvider(new GroupingRecyclerProvider());
        addItemProvider(new NewBigPicVideoProvider());
        addItemProvider(new LbsItemProvider());
        addItemProvider(new LiveComponentProvider());
        addItemProvider(new KongoComponentProvider());
        addItemProvider(new PictureProvider());
        addItemProvider(new TimeLineNewsProvider());
        addItemProvider(new RankProvider());
        addItemProvider(new OaMatrixProvider());
        addItemProvider(new CourseProvider());
        addItemProvider(new LiveTrailerProvider());
        addItemProvider(new LiveBroadcastProvider());
        addItemProvider(new SlowLiveBroadcastProvider());
        addItemProvider(new LivePlayBackBroadcastProvider());
    }
    @Override
    protected int getItemType(List<? extends NewsItemEntity> data, int position) {
        // The banner test compares the literal with contentType, so a null contentType falls
        // through to the non-banner path.
        NewsItemEntity item = data.get(position);
        if ("banner".equals(item.contentType)) {
            // Banners after index 2 always get type 29 and skip the navThemeColor checks below.
            if (position > 2) {
                return 29;
            }
            //如果是主页模式下判断是否是轮播图组件样式
            if (isFromMainFragment && data.size() > 0 && position == 0) {
                if (data.get(0).component != null && true == data.get(0).component.navThemeColor) {
                    return 30;
                }
                return 29;
            } else if (isFromMainFragment && data.size() > 2 && position == 1) {
                if (!"banner".equals(data.get(0).contentType)) {
                    if (data.get(1).component != null && true == data.get(1).component.navThemeColor) {
                        return 30;
                    }
                    return 29;
                } else {
                    if (data.get(0).component != null && true == data.get(0).component.navThemeColor) {
                        return 29;
                    }
                    if (data.get(1).component != null && true == data.get(1).component.navThemeColor) {
                        return 30;
                    }
                }
            }
            // Also reached when isFromMainFragment is false, or when the index-1 branch finds
            // neither of the first two banners flagged.
            return 29;
        } else {
            // The live component's type string overrides the generic mapping; a null or
            // unrecognised type falls back to getNewsItemStyle.
            if (item.liveComponentEntity != null) {
                if ("slow_live".equals(item.liveComponentEntity.type)) {
                    return NewsItemStyle.TYPE_SLOW_LIVE_COMPONENT;
                } else if ("living".equals(item.liveComponentEntity.type)) {
                    return NewsItemStyle.TYPE_LIVING_COMPONENT;
                } else if ("unStart".equals(item.liveComponentEntity.type)) {
                    return NewsItemStyle.TYPE_LIVE_TRAILER_COMPONENT;
                } else if ("playback".equals(item.liveComponentEntity.type)) {
                    return NewsItemStyle.TYPE_LIVE_PLAY_BACK_COMPONENT;
                }
            }
            return NewsItemStyle.getNewsItemStyle(item);
        }
    }
    /**
     * Looks up the provider registered for the view type the adapter assigns to this position; the
     * result is whatever getItemProvider returns for that type.
     */
    public BaseItemProvider getCustomItemProvider(int position) {
        return getItemProvider(getItemViewType(position));
    }
}
