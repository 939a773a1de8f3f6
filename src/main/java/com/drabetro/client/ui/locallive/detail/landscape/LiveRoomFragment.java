/*
 * Shows a paged feed of live-room messages, with pinned items first and then stream items. The
 * first page loads after the views are set up, with an empty cursor. Each later load-more sends
 * the msgId cursor that the previous response returned, and getLiveRoomResult either replaces or
 * appends the adapter's list depending on whether that cursor was empty. Between initData and
 * onDestroy, EventBus handlers add pushed messages right after the pinned block, rebind updated
 * rows, and open image or video preview. The adapter, the loading view and msgId are shared by the
 * request callbacks and the event handlers, all on the main thread.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.RoomMessage;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.databinding.FragmentLiveRoomBinding;
import com.drabetro.client.event.ImageViewPreViewEvent;
import com.drabetro.client.event.LiveRoomMessageEvent;
import com.drabetro.client.event.LiveRoomUpdateEvent;
import com.drabetro.client.manager.OffsetLinearLayoutManager;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailContract;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailPresenter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.refresh.LiveRefreshFooter;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomFragment extends BaseMvpFragment<FragmentLiveRoomBinding, LocalLiveDetailContract.ILocalLiveDetailPresenter> implements
        OnRefreshLoadMoreListener, LocalLiveDetailContract.ILocalLiveDetailView {
    /**
     * Read from menuEntity in initData and sent unchanged with every getLiveRoom request.
     */
    private String liveId;
    private LiveRoomItemAdapter liveRoomItemAdapter;
    /**
     * Paging cursor: while it is empty, the next result is treated as a first page and replaces
     * the list; after each response it holds that response's msgId.
     */
    private String msgId = "";
    /**
     * When false, the loading hint turns white and a LiveRefreshFooter is installed; the value is
     * also passed to the adapter.
     */
    private boolean isGrayStyle = false;

    @Override
    protected LocalLiveDetailContract.ILocalLiveDetailPresenter createPresenter() {
        return new LocalLiveDetailPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy, so the three @Subscribe handlers only run while
        // the fragment is registered.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            // menuEntity is dereferenced without a null check, so any arguments bundle must carry
            // a "menuEntity".
            liveId = menuEntity.liveId;
            isGrayStyle = getArguments().getBoolean("isGrayStyle");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 聊天内容事件
     *
     * @param liveRoomMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveRoomMessageEvent liveRoomMessageEvent) {
        if (liveRoomMessageEvent == null || liveRoomMessageEvent.roomMessageExtra == null) {
            return;
        }
        List<RoomMessageExtra> list = liveRoomItemAdapter.getData();
        // With an empty list the loading view may still show the spinner or the empty state, so it
        // is switched to success before the first pushed message is added.
        if (list == null || list.size() == 0) {
            viewBinding.loadingView.setLoadSuccessLayout();
            liveRoomItemAdapter.addData(0, liveRoomMessageEvent.roomMessageExtra);
            return;
        }
        // index counts every pinned item. Because getLiveRoomResult puts pinned items first,
        // inserting at index places the new message directly after the pinned block.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTop) {
                index++;
            }
        }
        // For example, [top, top, a, b] gives index 2: a loses its divider, the new message takes
        // it, and the message is inserted at 2, before a. With no pinned items the message goes to
        // 0 without a divider.
        if (index > 0) {
            if (index < list.size()) {
                RoomMessageExtra listAtIndex = list.get(index);
                listAtIndex.showNewLine = false;
                liveRoomItemAdapter.setData(index, listAtIndex);
            }
            liveRoomMessageEvent.roomMessageExtra.showNewLine = true;
        }
        liveRoomItemAdapter.addData(index, liveRoomMessageEvent.roomMessageExtra);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveRoomUpdateEvent liveRoomUpdateEvent) {
        if (liveRoomUpdateEvent == null || liveRoomUpdateEvent.roomMessageExtra == null) {
            return;
        }
        List<RoomMessageExtra> list = liveRoomItemAdapter.getData();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RoomMessageExtra roomMessage = list.get(i);
            // Every row whose msgId equals the event's non-empty msgId is set again with the
            // object already in the list, so the adapter rebinds that row.
            if (!TextUtils.isEmpty(liveRoomUpdateEvent.roomMessageExtra.msgId) && liveRoomUpdateEvent.roomMessageExtra.msgId.equals(roomMessage.msgId)) {
                liveRoomItemAdapter.setData(i, roomMessage);
            }
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.loadingView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent_background));
        viewBinding.loadingView.setLlOccupyTop(getResources().getDimensionPixelSize(R.dimen.qb_px_140));
        viewBinding.loadingView.setLoadingLayout();
        if (!isGrayStyle) {
            viewBinding.loadingView.setHintColorWhite();
        }
        viewBinding.loadingView.setLoadClickListener(new LoadingView.OnLoadClickListener() {
            @Override
            public void onLoadClick(LoadingView.Type type) {
                // Retry shows the spinner again and reloads the first page from an empty cursor.
                viewBinding.loadingView.setLoadingLayout();
                msgId = "";
                viewBinding.smartRefreshLayout.setNoMoreData(false);
                mPresenter.getLiveRoom(liveId, msgId);
            }
        });
        // Pull-to-refresh is off, so paging runs only through the load-more footer and onLoadMore.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        if (!isGrayStyle) {
            viewBinding.smartRefreshLayout.setRefreshFooter(new LiveRefreshFooter(activity));
        }
        ((DefaultItemAnimator) viewBinding.liveRoomRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        viewBinding.liveRoomRecyclerView.setItemAnimator(null);
        // The first request uses the empty msgId, so getLiveRoomResult takes its first-page
        // branch.
        viewBinding.liveRoomRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(activity));
        liveRoomItemAdapter = new LiveRoomItemAdapter(R.layout.live_room_v_item, isGrayStyle);
        viewBinding.liveRoomRecyclerView.setAdapter(liveRoomItemAdapter);
        mPresenter.getLiveRoom(liveId, msgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageViewPreViewEvent liveImageViewPreViewEvent) {//直播间图片预览
        if (liveImageViewPreViewEvent == null || liveImageViewPreViewEvent.roomMessage == null)
            return;
        jumpToPreview(liveImageViewPreViewEvent.roomMessage);
    }

    //图文直播图片预览
    public void jumpToPreview(RoomMessage roomMessage) {
        List<RoomMessageExtra> list = liveRoomItemAdapter.getData();
        ArrayList<String> thumbsList = new ArrayList<>();
        ArrayList<String> imgVideoList = new ArrayList<>();
        ArrayList<RoomMessage> roomMessageImgVideoList = new ArrayList<>();
        // Gathers the media of all messages into flat lists, in list order, so the preview can
        // page through the whole room.
        for (int i = 0; i < list.size(); i++) {
            thumbsList.addAll(list.get(i).thumbsList);
            imgVideoList.addAll(list.get(i).imgVideoList);
            roomMessageImgVideoList.addAll(list.get(i).roomMessageImgVideoList);
        }
        int index = 0;
        // The last URL match wins, and with no match the preview opens at 0. For example, if
        // messages hold 2 and 3 media items and the tapped URL is the fourth overall, index is 3.
        for (int i = 0; i < roomMessageImgVideoList.size(); i++) {
            if (roomMessage.url != null && roomMessage.url.equals(roomMessageImgVideoList.get(i).url)) {
                index = i;
            }
        }
        ActivityUtils.startImageVideoPreviewActivity(getContext(), new Intent(), index, thumbsList, imgVideoList);
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are closed, because the same presenter callback serves the first load
        // and each load-more.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the cursor from the last response, so the server returns the page after it.
        mPresenter.getLiveRoom(liveId, msgId);
    }

    @Override
    public void getInfoResult(int dataId, NewsDetailEntity str) {

    }

    @Override
    public void getLiveRoomResult(RoomMessageData roomMessageData) {
        if (roomMessageData == null)
            return;
        List<RoomMessageExtra> list = new ArrayList<>();
        list.clear();
        //聊天内容
        if (StringUtils.isEmpty(msgId)) {
            if (roomMessageData != null && ((roomMessageData.topList != null && roomMessageData.topList.size() != 0) || (roomMessageData.streamList != null && roomMessageData.streamList.size() != 0))) {
                viewBinding.loadingView.setLoadSuccessLayout();
                if (roomMessageData.topList != null && roomMessageData.topList.size() > 0) {
                    list.addAll(roomMessageData.topList);
                }

                if (roomMessageData.streamList != null && roomMessageData.streamList.size() > 0) {
                    for (int i = 0; i < roomMessageData.streamList.size(); i++) {
                        RoomMessageExtra roomMessage = roomMessageData.streamList.get(i);
                        // Only the first stream item gets the divider, and only when pinned items
                        // sit above it. This matches the divider that onMessageEvent moves.
                        if (i == 0 && roomMessageData.topList != null && roomMessageData.topList.size() > 0) {
                            roomMessage.showNewLine = true;
                        }
                        list.add(roomMessage);
                    }
                }
                // setList replaces whatever the adapter held, so a retry does not duplicate rows.
                liveRoomItemAdapter.setList(list);
            } else {
                //成功暂无数据
                viewBinding.loadingView.setLoadSuccessLayout();
                // The empty state depends on connectivity: NO_CONTENT when a network is available,
                // otherwise NO_NETWORK. Load-more is also stopped.
                viewBinding.loadingView.setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity) ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
                viewBinding.smartRefreshLayout.setNoMoreData(true);
            }
        } else {
            // Later pages are appended: both the pinned and the stream items go after the existing
            // rows.
            if (roomMessageData.topList != null && roomMessageData.topList.size() > 0) {
                list.addAll(roomMessageData.topList);
            }
            if (roomMessageData.streamList != null && roomMessageData.streamList.size() > 0) {
                list.addAll(roomMessageData.streamList);
            }
            // An empty later page marks the end, so the footer stops requesting more.
            if (list.size() == 0) {
                viewBinding.smartRefreshLayout.setNoMoreData(true);
            }
            liveRoomItemAdapter.addData(list);
            liveRoomItemAdapter.notifyDataSetChanged();
        }
        // The cursor is updated after both branches, including an empty first page, and the next
        // request sends it.
        msgId = roomMessageData.msgId;
    }

    @Override
    public void getLiveChatResult(RoomMessageData data) {

    }

    @Override
    public void likeResult(boolean success, TaskTip taskInfo) {

    }

    @Override
    public void collectResult(boolean success, TaskTip taskInfo) {

    }
}
