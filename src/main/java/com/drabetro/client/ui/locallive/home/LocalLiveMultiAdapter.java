/*
 * Drives a mixed news and live list: the constructor registers one item provider per card style,
 * and getItemType picks the view type for each position, which selects the provider that binds
 * that row. Banners get special handling. They use type 29 or type 30, and only the first banner
 * slots (positions 0 or 1) can get 30, only when the list comes from the main fragment and that
 * banner's component asks for the navigation theme colour. Items with a live component are mapped
 * by their live type, and every other item is left to NewsItemStyle.
 */
package com.drabetro.client.ui.locallive.home;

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

public class LocalLiveMultiAdapter extends BaseProviderMultiAdapter<NewsItemEntity> {
    /**
     * Only read in getItemType, where it allows type 30 for banners at positions 0 and 1.
     */
    boolean isFromMainFragment;

    /**
     * A type returned by getItemType needs a matching provider registered here, since the library
     * resolves rows to providers by view type. listViewStyle only reaches BannerTopNavProvider.
     */
    public LocalLiveMultiAdapter(int listViewStyle, boolean isFromMainFragment) {
        super();
        this.isFromMainFragment = isFromMainFragment;
        addItemProvider(new EmptyItemProvider());
        addItemProvider(new BannerProvider());
        addItemProvider(new BannerTopNavProvider(listViewStyle));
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
        NewsItemEntity itemEntity = data.get(position);
        //轮播图样式：29 为普通样式，30 为跟随导航主题色样式
        if ("banner".equals(itemEntity.contentType)) {
            //position > 2 的轮播图统一使用 29
            if (position > 2) {
                return 29;
            } else if (isFromMainFragment && data.size() > 0 && position == 0) {
                //首条轮播图启用导航主题色时使用 30
                if (data.get(0).component != null && true == data.get(0).component.navThemeColor) {
                    return 30;
                }
                return 29;
            } else if (isFromMainFragment && data.size() > 2 && position == 1) {
                //首项不是轮播图时按第二项的导航主题色决定样式
                if (!"banner".equals(data.get(0).contentType)) {
                    if (data.get(1).component != null && true == data.get(1).component.navThemeColor) {
                        return 30;
                    } else {
                        return 29;
                    }
                } else {
                    if (data.get(0).component != null && true == data.get(0).component.navThemeColor) {
                        return 29;

                    } else if (data.get(1).component != null && true == data.get(1).component.navThemeColor) {
                        return 30;
                    }
                }
            }
            // Banners at position 2, and banners that were not matched above, including every
            // banner outside the main fragment, use 29.
            return 29;
        }
        // Four live types map to live component styles. An unknown type, like a missing
        // liveComponentEntity, falls through to the generic lookup.
        if (itemEntity.liveComponentEntity != null) {
            if ("slow_live".equals(itemEntity.liveComponentEntity.type)) {
                return NewsItemStyle.TYPE_SLOW_LIVE_COMPONENT;
            }
            if ("living".equals(itemEntity.liveComponentEntity.type)) {
                return NewsItemStyle.TYPE_LIVING_COMPONENT;
            }
            if ("unStart".equals(itemEntity.liveComponentEntity.type)) {
                return NewsItemStyle.TYPE_LIVE_TRAILER_COMPONENT;
            }
            if ("playback".equals(itemEntity.liveComponentEntity.type)) {
                return NewsItemStyle.TYPE_LIVE_PLAY_BACK_COMPONENT;
            }
        }
        return NewsItemStyle.getNewsItemStyle(itemEntity);
    }

    /**
     * Resolves the provider for a position through the same view type the adapter uses to bind it.
     */
    public BaseItemProvider getCustomItemProvider(int position) {
        return this.getItemProvider(getItemViewType(position));
    }
}
