/*
 * Shows a paged news feed whose rows are drawn by one view provider per entity class. onLoad
 * fetches a page over HTTP, keeps the total page count from the first page, and hands the items to
 * the base list through onLoadSuccess, while getPreLoadData supplies the cached first page before
 * any request finishes. packData puts the topic block at the head of page 0. Taps on any row,
 * including topic rows, end in one listener that picks the target activity from the item's click
 * type.
 */
package com.calbedor.wsapp.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.calbedor.library.fragment.TRSListFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.DetailActivity;
import com.calbedor.wsapp.activity.ImageBrowserActivity;
import com.calbedor.wsapp.activity.LiveNewActivity;
import com.calbedor.wsapp.activity.SubjectActivity;
import com.calbedor.wsapp.activity.VideoActicity;
import com.calbedor.wsapp.activity.WebActivity;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.NewsAd;
import com.calbedor.wsapp.entity.NewsGalleryLinear;
import com.calbedor.wsapp.entity.NewsIcon;
import com.calbedor.wsapp.entity.NewsImageText;
import com.calbedor.wsapp.entity.NewsLive;
import com.calbedor.wsapp.entity.NewsSubject;
import com.calbedor.wsapp.entity.NewsSubjectIcon;
import com.calbedor.wsapp.entity.NewsSubjectListIcon;
import com.calbedor.wsapp.entity.NewsText;
import com.calbedor.wsapp.entity.NewsTopic;
import com.calbedor.wsapp.entity.NewsVideo;
import com.calbedor.wsapp.entity.Page;
import com.calbedor.wsapp.holder.GlobalFlatTypeClassAdapter;
import com.calbedor.wsapp.holder.NewsAdViewProvider;
import com.calbedor.wsapp.holder.NewsGalleryLinearViewProvider;
import com.calbedor.wsapp.holder.NewsIconViewProvider;
import com.calbedor.wsapp.holder.NewsImageTextViewProvider;
import com.calbedor.wsapp.holder.NewsLiveViewProvider;
import com.calbedor.wsapp.holder.NewsSubIconViewProvider;
import com.calbedor.wsapp.holder.NewsSubListIconViewProvider;
import com.calbedor.wsapp.holder.NewsSubjectViewProvider;
import com.calbedor.wsapp.holder.NewsTextViewProvider;
import com.calbedor.wsapp.holder.NewsTopicViewProvider;
import com.calbedor.wsapp.holder.NewsVideoViewProvider;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.myinterface.OnTopicClickListener;
import com.calbedor.wsapp.utils.TAutil;
import com.calbedor.wsapp.view.DividerItemDecoration;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscription;

public class NewsListFragment extends TRSListFragment {

    /**
     * Total pages reported by the server, set only when the first page loads; it stays 0 until
     * then, and getPageTotal returns it.
     */
    private int mPageCount;

    /**
     * Used only by the topic row provider; it logs and forwards to onItemClickListener, so topic
     * taps open screens the same way as any other row.
     */
    private OnTopicClickListener onTopicClickListener=new OnTopicClickListener() {
        @Override
        public void onTopicClick(News topic, int position) {
            Log.d("", "onTopicClick: ");
            onItemClickListener.onItemClick(topic);
        }
    };

    /**
     * Shared by every other registered view provider; picks the target activity from
     * getClickType() and passes the News item as the "item" extra.
     */
    private OnItemClickListener onItemClickListener=new OnItemClickListener() {

        @Override
        public void onItemClick(News item) {

            try {
                // For example, click type 4 sets VideoActicity as the target, while types 2 and 7
                // both open WebActivity.
                int type=item.getClickType();
                Intent intent =new Intent();
                switch (type) {
                    case 1: //文章（文字     图文混编          多文混排
                        intent.setClass(getActivity(),DetailActivity.class);
                        break;
                    case 2://链接
                        intent.setClass(getActivity(),WebActivity.class);
                        break;
                    case 3://图集
                        intent.setClass(getActivity(),ImageBrowserActivity.class);
                        break;
                    case 4://视频
                        intent.setClass(getActivity(),VideoActicity.class);
                        break;
                    case 5://直播列表
                        intent.setClass(getActivity(),LiveNewActivity.class);
                        break;
                    case 6://专题
                        intent.setClass(getActivity(),SubjectActivity.class);
                        break;
                    case 7:
                        intent.setClass(getActivity(),WebActivity.class);
                        break;
                }
                // The extra and the pageStart call happen for every type, including ones the
                // switch does not match.
                intent.putExtra("item",item);
                TAutil.pageStart(item);
                // An unmatched click type leaves the intent without a component, so nothing is
                // started rather than sending a bare intent.
                if(intent.getComponent()!=null) startActivity(intent);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NewsListFragment", "onCreate: "+ this);
    }

    @Override
    public void onLoad(final int pageIndex) {
        Subscription subscription = null;
        // Request chain: load the URL for this page as HttpResult<Page<News>>, apply the shared
        // schedulers, unwrap the result with HttpResultFunc, then deliver it to the subscriber
        // below.
        subscription = HttpUtil.getInstance()
                .loadData(getRequestUrl(pageIndex), new TypeToken<HttpResult<Page<News>>>() {
                }.getType())
                .compose(RxTransformUtil.defaultSchedulers())
                .flatMap(new HttpResultFunc())
                .subscribe(new HttpSubscriber<Page<News>>() {
                    @Override
                    public void _onError(RuntimeException e) {
                        onLoadError(e);
                    }
                    @Override
                    public boolean equals(Object obj) {
                        return super.equals(obj);
                    }


                    @Override
                    public void onNext(Page<News> datas) {
                        // Only the initial page carries the count used for paging; later pages
                        // leave mPageCount as it was.
                        if (pageIndex == getInitPageIndex()) {
                            mPageCount = datas.page_info.page_count;
                        }
                        // packData changes datas.datas in place before the base list receives it.
                        onLoadSuccess(pageIndex, packData(pageIndex,datas));
                    }
                });
        // Kept in mCompositeSubscription with the fragment's other subscriptions instead of being
        // discarded.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected MultiTypeAdapter getAdapter() {
        // The adapter is backed by mItems, so loaded items reach the screen through that list.
        MultiTypeAdapter adapter=new MultiTypeAdapter(mItems);
        adapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        return adapter;
    }

    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    @Override
    protected List getPreLoadData() {
        HttpResult<Page<News>> httpResult = (HttpResult<Page<News>>) HttpUtil.getInstance().loadCacheData(getRequestUrl(getInitPageIndex()),
                new TypeToken<HttpResult<Page<News>>>() {
                }.getType());
        // A cache miss returns null instead of an empty list; a hit goes through the same packData
        // step as a live first page.
        return httpResult==null?null:packData(getInitPageIndex(),httpResult.response);
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        // Each entity class maps to exactly one provider; rows whose class is not registered here
        // have no provider.
        adapter.register(NewsTopic.class,new NewsTopicViewProvider(onTopicClickListener));
        adapter.register(NewsImageText.class,new NewsImageTextViewProvider(onItemClickListener));
        adapter.register(NewsText.class,new NewsTextViewProvider(onItemClickListener));
        adapter.register(NewsIcon.class,new NewsIconViewProvider(onItemClickListener));
        adapter.register(NewsGalleryLinear.class,new NewsGalleryLinearViewProvider(onItemClickListener));
        adapter.register(NewsVideo.class,new NewsVideoViewProvider(onItemClickListener));
        adapter.register(NewsLive.class,new NewsLiveViewProvider(onItemClickListener));
        adapter.register(NewsSubject.class,new NewsSubjectViewProvider(onItemClickListener));
        adapter.register(NewsSubjectIcon.class,new NewsSubIconViewProvider(onItemClickListener));
        adapter.register(NewsAd.class,new NewsAdViewProvider(onItemClickListener));
        adapter.register(NewsSubjectListIcon.class,new NewsSubListIconViewProvider(onItemClickListener));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getActivity());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    // Puts the topic block in front of the first page's items
    private List packData(int pagerIndex,Page<News> page){
        List<News> datas=page.datas;
        if(page.topic_datas!=null&&page.topic_datas.size()>0&&pagerIndex==0) {
            ((List) datas).add(0,(Object) page.topic_datas);
        }
        return datas;
    }
}
