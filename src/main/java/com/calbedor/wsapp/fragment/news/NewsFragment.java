/*
 * Runs a tabbed news screen for one Site: it downloads the site's channel list, merges it into the
 * local Channel table and shows the subscribed or fixed channels as pager tabs. onLoad tags each
 * downloaded channel with the site's title and id, runs updateDB and getMyChannelsFromDB on an IO
 * thread and hands the result to onLoadSuccess. The subscribe button opens a full-screen popup
 * with a SubscribeView fed from mMyChannels and mGroupList. Dismissing the popup writes
 * subscription flags and order back through restoreDataToDB and rebuilds the tabs. A Site posted
 * on RxBus switches the fragment to that site and reloads.
 */
package com.calbedor.wsapp.fragment.news;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.calbedor.library.database.DBUtil;
import com.calbedor.library.fragment.TRSTabFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.NewsTabAdapter;
import com.calbedor.wsapp.entity.Channel;
import com.calbedor.wsapp.entity.Site;
import com.calbedor.wsapp.view.subscribe.SubscribeView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsFragment extends TRSTabFragment
{

    /**
     * Must be set through setSite before onLoad, the popup or any DB helper runs, since all of
     * them call site.getSiteId().
     */
    private Site site;

    /**
     * Channels shown as tabs, ordered by sort; replaced by each load on the IO thread and by each
     * popup open on the main thread.
     */
    private List<Channel> mMyChannels;

    /**
     * Groups of channels the popup offers for subscription; restoreDataToDB marks every channel in
     * these lists as unsubscribed.
     */
    private List<List<Channel>> mGroupList = new ArrayList<>();

    private PopupWindow mSubscribeWindow;

    private SubscribeView mSubscribeView;

    private NewsTabAdapter mAdapter;

    /**
     * Also points the fragment's URL at the site, so the next onLoad fetches that site's channels.
     */
    public void setSite(Site site)
    {
        this.site = site;
        setUrl(site.getUrl());
    }

    @Override
    protected int getViewID()
    {
        return R.layout.ws_fragment_news;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // mSubscribeView is still null at this point; the click handler inflates it and sets it as
        // the content before each show.
        mSubscribeWindow = new PopupWindow(mSubscribeView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside the window
        // dismiss it.
        mSubscribeWindow.setBackgroundDrawable(new BitmapDrawable());
        mSubscribeWindow.setOutsideTouchable(true);
        mSubscribeWindow.setFocusable(true);
        mSubscribeWindow.setAnimationStyle(R.style.subscribe_pop_window_anim_style);
        // Each dismissal, whether from the back button, an item click or an outside touch, first
        // persists the popup's state and then rebuilds the tabs from mMyChannels.
        mSubscribeWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                restoreDataToDB();
                onLoadSuccess(mMyChannels);
            }
        });

        RelativeLayout subscribeBtn = (RelativeLayout) $(R.id.layout_subscribe);
        subscribeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The view is inflated and its listeners are set only on the first open; later
                // opens reuse it.
                if (mSubscribeView == null)
                {
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.subscribeview_layout, null);
                    mSubscribeView = v.findViewById(R.id.subscribeview);
                    mSubscribeView.setBackBtnClickListener(new SubscribeView.OnBackBtnClickListener()
                    {
                        @Override
                        public void onBackBtnClick()
                        {
                            mSubscribeWindow.dismiss();
                        }
                    });
                    mSubscribeView.setMyItemClickListener(new SubscribeView.OnMyItemClickListener()
                    {
                        @Override
                        public void onItemClick(Channel channel)
                        {
                            mSubscribeWindow.dismiss();
                            // Jumps to the tapped channel's tab; indexOf matches with
                            // Channel.equals and gives -1 when the channel is not in the list.
                            getViewPager().setCurrentItem(mMyChannels.indexOf(channel), true);
                        }
                    });
                }
                // Refreshes mMyChannels from the database; mGroupList is then cleared and rebuilt
                // from the query below.
                getDataFromDB();

                List<Channel> list = null;
                try
                {
                    // Offers this site's channels that are neither fixed nor subscribed; on
                    // SQLException, list stays null.
                    list = DBUtil.builder(Channel.class.getName()).where()
                            .eq("isFix", 0).and()
                            .eq("isSubscribe", 0).and()
                            .eq("groupId", site.getSiteId()).query();
                } catch (SQLException e)
                {
                    e.printStackTrace();
                }
                mGroupList.clear();
                mGroupList.add(list);
                mSubscribeView.setData(mMyChannels, null, mGroupList);

                mSubscribeWindow.setContentView(mSubscribeView);
                // Anchored at the top-left of the fragment's root view with a zero offset, and
                // sized to match the parent in both directions.
                mSubscribeWindow.showAtLocation(getView(), Gravity.LEFT | Gravity.TOP, 0, 0);
            }
        });

        // A Site posted on the bus replaces the current site and starts a new load for it.
        Subscription s = RxBus.getDefault().toObserverable(Site.class)
                .subscribe(new Action1<Site>()
                {
                    @Override
                    public void call(Site site)
                    {
                        setSite(site);
                        onLoad();
                    }
                });

        mCompositeSubscription.add(s);
    }

    @Override
    public void onLoad()
    {
        if (!TextUtils.isEmpty(getUrl()))
        {
            // The site of this load: one posted meanwhile on the bus must not get its channels.
            final Site site = this.site;
            // loadData parses the response as HttpResult<List<Channel>> and HttpResultFunc
            // flatMaps it to the channel list. observeOn(io) moves the tagging and database work
            // off the main thread, and compose applies the library's default schedulers before the
            // subscriber receives the list.
            Subscription s = HttpUtil.getInstance().loadData(getUrl(),
                    new TypeToken<HttpResult<List<Channel>>>() {}.getType())
                    .flatMap(new HttpResultFunc())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<List<Channel>, Observable<List<Channel>>>()
                    {
                        @Override
                        public Observable<List<Channel>> call(List<Channel> channels)
                        {
                            // Tagging comes before updateDB so that newly inserted rows are stored
                            // under this site's group id and title.
                            if (channels != null)
                            {
                                for (int i = 0; i < channels.size(); i++)
                                {
                                    channels.get(i).setGroupName(site.getTitle());
                                    channels.get(i).setGroupId(site.getSiteId());
                                }
                            }

                            updateDB(site, channels);
                            // Assigned on the IO thread; the same list is emitted and then reaches
                            // onLoadSuccess.
                            mMyChannels = getMyChannelsFromDB(site);

                            return Observable.just(mMyChannels);
                        }
                    })
                    .compose(RxTransformUtil.<List<Channel>>defaultSchedulers())
                    .subscribe(new HttpSubscriber<List<Channel>>()
                    {

                        @Override
                        public void _onError(RuntimeException e)
                        {
                            onLoadError(e);
                        }

                        @Override
                        public void onNext(List<Channel> channels)
                        {
                            onLoadSuccess(channels);
                        }
                    });

            mCompositeSubscription.add(s);
        }
    }

    @Override
    protected PagerAdapter getTabAdapter()
    {
        // Kept in mAdapter so notifyDataSetChanged can refill it, which means getTabAdapter must
        // run before any tab update.
        mAdapter = new NewsTabAdapter(getActivity(), getChildFragmentManager());
        return mAdapter;
    }

    @Override
    protected void notifyDataSetChanged(List items)
    {
        // Clearing before addAll makes the new items replace every tab rather than append to them.
        mAdapter.clear();
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Syncs this site's stored channels with the server list. Stored rows that no longer appear in
     * the list (compared with equals) are deleted. Each incoming channel is then either merged
     * into its existing row or inserted as a new one.
     */
    private void updateDB(Site site, List<Channel> channels)
    {
        try
        {
            List<Channel> channels_in_db = DBUtil.builder(Channel.class.getName()).where()
                    .eq("groupId", site.getSiteId()).query();

            // When the query returns null, nothing is synced at all, not even inserts.
            if (channels_in_db != null)
            {
                //删除
                for (Channel channel : channels_in_db)
                {
                    if (!channels.contains(channel))
                    {
                        DBUtil.delete(Channel.class.getName(), channel);
                    }
                }

                // The server position becomes the default sort, so the first downloaded channel
                // gets sort 0.
                for (int i = 0; i < channels.size(); i++)
                {
                    // channels中的数据
                    Channel channel = channels.get(i);
                    // 更换服务器端url的sort值
                    channel.setSort(i);
                    channel.setGroupId(site.getSiteId());
                    channel.setGroupName(site.getTitle());

                    //去重
                    Channel channel_in_db = null;
                    try
                    {
                        // Duplicates are found by the channelId plus groupId pair; a failed lookup
                        // leaves channel_in_db null, so the channel is inserted.
                        Dao dao = DBUtil.getDao(Channel.class.getName());
                        if (dao != null)
                            channel_in_db = (Channel) dao.queryBuilder().where()
                                .eq("channelId", channel.getChannelId()).and()
                                .eq("groupId", site.getSiteId()).queryForFirst();
                    } catch (SQLException e)
                    {
                        e.printStackTrace();
                    }
                    if (channel_in_db != null)
                    {
                        //更新
                        channel_in_db.setTitle(channel.getTitle());
                        // Server fields overwrite the stored row, but isSubscribe is left as
                        // stored, so the user's subscription choice survives a reload.
                        channel_in_db.setChannelType(channel.getChannelType());
                        channel_in_db.setUrl(channel.getUrl());
                        channel_in_db.setIsFix(channel.getIsFix());
                        //更新sort
                        if (channel_in_db.getSort() > i)
                            channel_in_db.setSort(i);
                        // Sort only moves down. For example, an unsubscribed row stored with sort
                        // 10000 and now at server index 2 gets sort 2, while a row the user placed
                        // at sort 1 and now at server index 3 keeps sort 1.
                        DBUtil.update(Channel.class.getName(), channel_in_db);
                    } else
                    {
                        //新增
                        DBUtil.add(Channel.class.getName(), channel);
                    }
                }

            }
        } catch (Exception e)
        {
            // Any failure stops the sync midway and keeps the deletes and updates already written.
            e.printStackTrace();
        }

    }

    /**
     * Replaces mMyChannels with a fresh database query, also before any load has set it.
     */
    private void getDataFromDB()
    {
        try
        {
            if (mMyChannels != null)
                mMyChannels.clear();
            mMyChannels = getMyChannelsFromDB(site);

            // Unsubscribed channels of this site, including fixed ones, are appended to mGroupList
            // without clearing it first.
            List<Channel> list = DBUtil.builder(Channel.class.getName()).where()
                    .eq("groupId", site.getSiteId()).and()
                    .eq("isSubscribe", 0).query();
            mGroupList.add(list);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes back the popup's result on the main thread. Each channel in mMyChannels gets
     * isSubscribe 1 and its list position as sort. Each channel in mGroupList gets isSubscribe 0
     * and sort 10000, which puts it after any subscribed channel. Because the group loop runs
     * second, a channel in both lists ends up unsubscribed.
     */
    private void restoreDataToDB()
    {
        //更新到数据库
        for (int i = 0; i < mMyChannels.size(); i++)
        {
            Channel channel = mMyChannels.get(i);
            channel.setIsSubscribe(1);
            channel.setSort(i);
            DBUtil.update(Channel.class.getName(), channel);
        }
        for (List<Channel> list : mGroupList)
        {
            for (Channel channel : list)
            {
                channel.setIsSubscribe(0);
                channel.setSort(10000);
                DBUtil.update(Channel.class.getName(), channel);
            }
        }
    }

    /**
     * Returns this site's rows that are subscribed or fixed, in ascending sort, so position 0
     * becomes the first tab; the result is null on SQLException.
     */
    private List<Channel> getMyChannelsFromDB(Site site)
    {
        List<Channel> list = null;

        try
        {
            Where where = DBUtil.builder(Channel.class.getName())
                    .orderBy("sort", true)
                    .where();
            where.and(where.eq("groupId", site.getSiteId()), where.or(where.eq("isSubscribe", 1), where.eq("isFix", 1)));
            list = where.query();
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
        return list;
    }

}
