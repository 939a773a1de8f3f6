/*
 * Drives a news feed list. The constructor registers one item provider per layout style, and each
 * provider reports its own view type. getItemType maps every NewsItemEntity to one of those types.
 * Banner entries are typed here as 29 or 30, based on their position and the navThemeColor flags
 * of the first two entries. Every other entity is typed by NewsItemStyle.getNewsItemStyle.
 * isFromMainFragment is fixed at construction and is the only adapter state the type choice reads.
 */
package com.drabetro.client.ui.news;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.drabetro.client.data.model.NewsItemEntity;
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
import com.drabetro.client.ui.news.item.PosterProvider;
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
import com.drabetro.client.ui.news.item.live.LiveComponentProvider;
import com.drabetro.client.ui.news.item.oa.OaMatrixProvider;
import com.drabetro.client.ui.news.item.oa.OaMyFollowItemProvider;
import com.drabetro.client.ui.news.item.oa.OaRecommendAccountItemProvider;
import com.drabetro.client.ui.news.item.report.ReportContentProvider;
import com.drabetro.client.ui.news.item.report.ReportRecommendReporterProvider;
import com.drabetro.client.ui.news.item.report.ReportTopicProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerBroadcastItemProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerTVItemProvider;

import java.util.List;

public class NewsMultiAdapter extends BaseProviderMultiAdapter<NewsItemEntity> {

    /**
     * Set once in the constructor. When false, every banner is typed 29 whatever its theme flag.
     */
    boolean isFromMainFragment;

    /**
     * Uses no list topic, navStyle -1, isTop false and not-main-fragment, so every banner in this
     * adapter is typed 29.
     */
    public NewsMultiAdapter() {
        this(null, -1, false, false);
    }

    /**
     * listTopic goes to PosterProvider and ReportContentProvider, navStyle to BannerTopNavProvider
     * and isTop to TopProvider. The other providers take no arguments.
     */
    public NewsMultiAdapter(String listTopic, int navStyle, boolean isFromMainFragment, boolean isTop) {
        this.isFromMainFragment = isFromMainFragment;

        // The library keys each provider by the type its getItemViewType returns, so the order of
        // these calls does not decide which provider binds an item. Two providers sharing a type
        // would leave only the later one registered.
        addItemProvider(new HorizontalSlideItemProvider());
        addItemProvider(new ShortVideoItemProvider());
        addItemProvider(new GridItemProvider());
        addItemProvider(new TwoLinesSpecialItemProvider());
        addItemProvider(new BannerSpecialItemProvider());
        addItemProvider(new SpecialSlideItemProvider());
        addItemProvider(new SpecialColumnItemProvider());
        addItemProvider(new PKItemProvider());
        addItemProvider(new VoteItemProvider());


        addItemProvider(new PosterProvider(listTopic));
        addItemProvider(new EmptyItemProvider());

        addItemProvider(new BigPicProvider());
        addItemProvider(new ThreePicProvider());
        addItemProvider(new SinglePicProvider());
        addItemProvider(new NoPicProvider());
        addItemProvider(new NarrowPicProvider()); // base_news_item_style_26 NarrowPic

        addItemProvider(new NewsFlashItemProvider());
        addItemProvider(new ServiceItemProvider());
        addItemProvider(new CloudFormProvider());
        addItemProvider(new TopProvider(isTop));

        addItemProvider(new BannerProvider());//banner
        addItemProvider(new BannerTopNavProvider(navStyle));

        addItemProvider(new NewsModuleItemProvider()); //base_news_item_style_24
        addItemProvider(new HotNewsItemProvider());//base_news_item_style_31
        addItemProvider(new FiveHotNewsItemProvider());//base_news_item_style_310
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
        // 采编
        addItemProvider(new ReportContentProvider(listTopic));
        addItemProvider(new ReportTopicProvider());
        addItemProvider(new ReportRecommendReporterProvider());
    }

    @Override
    protected int getItemType(List<? extends NewsItemEntity> data, int position) {
        NewsItemEntity entity = data.get(position);
        // Only a banner at position 0 or 1 of a main-fragment list can be typed 30. A banner at
        // position 2 or later ends up at 29.
        if ("banner".equals(entity.contentType)) {
            // 29: plain banner, 30: banner using the navigation theme color
            if (position > 2) {
                return 29;
            }
            if (isFromMainFragment && data.size() > 0) {
                if (position == 0) {
                    // At position 0 the banner's own flag decides: a component with navThemeColor
                    // true gives 30.
                    if (data.get(0).component != null && true == data.get(0).component.navThemeColor) {
                        return 30;
                    } else {
                        return 29;
                    }
                } else if (data.size() >= 2 && position == 1) {
                    // If entry 0 is a themed banner, it already took 30, so entry 1 gets 29.
                    // Otherwise entry 1 takes 30 only when its own flag is set. For example,
                    // [themed banner, themed banner] is typed 30, 29, while [plain banner, themed
                    // banner] is typed 29, 30.
                    if ("banner".equals(data.get(0).contentType)) {
                        if (data.get(0).component != null && true == data.get(0).component.navThemeColor) {
                            return 29;
                        } else if (data.get(1).component != null && true == data.get(1).component.navThemeColor) {
                            return 30;
                        }
                    } else if ("picture".equals(data.get(0).contentType)) {
                        // A picture entry at position 0 keeps a following banner plain even when
                        // that banner is flagged.
                        return 29;
                    } else {
                        // Any other entry type at position 0 lets the banner at position 1 take 30
                        // from its own flag.
                        if (data.get(1).component != null && true == data.get(1).component.navThemeColor) {
                            return 30;
                        } else {
                            return 29;
                        }
                    }
                }
            }
            // Reached for non-main-fragment lists, for position 2, and for an unthemed banner at
            // position 1 behind an unthemed banner.
            return 29;
        } else {
            // Non-banner entities are typed outside this adapter. The result has to equal some
            // registered provider's getItemViewType for the row to be bound.
            return NewsItemStyle.getNewsItemStyle(entity);
        }
    }

    /**
     * Runs the same type resolution the list uses for pos and returns the provider registered
     * under that type, so callers can reach the provider that binds a given position.
     */
    public BaseItemProvider<NewsItemEntity> getItemProviderByPosition(int pos) {
        return getItemProvider(getItemViewType(pos));
    }
}
