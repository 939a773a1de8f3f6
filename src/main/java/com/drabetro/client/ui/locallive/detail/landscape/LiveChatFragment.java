/*
 * Loads a live room's chat through the detail presenter into a list that stacks from the bottom.
 * The first request goes out with an empty msgId. Each reply either replaces the list (first page)
 * or prepends older messages, and moves msgId to the reply's minMsgId so the next pull-down asks
 * for earlier ones. Messages that arrive as LiveChatMessageEvent are appended and scrolled to.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.databinding.FragmentLiveRoomBinding;
import com.drabetro.client.event.LiveChatMessageEvent;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailContract;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailPresenter;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab of the landscape live room: the latest messages, older ones by pulling down (the
 * msgId cursor), and each message the room's websocket brings added at the bottom.
 */
public class LiveChatFragment extends BaseMvpFragment<FragmentLiveRoomBinding, LocalLiveDetailContract.ILocalLiveDetailPresenter>
        implements LocalLiveDetailContract.ILocalLiveDetailView, OnRefreshLoadMoreListener {
    private ChatInteractionsItemAdapter chatAdapter;
    private String liveId;
    /**
     * Paging cursor. Empty means no page has loaded yet, and getLiveChatResult uses that to tell a
     * first load (replace the list) from an older page (insert at the top).
     */
    private String msgId = "";

    @Override
    protected LocalLiveDetailContract.ILocalLiveDetailPresenter createPresenter() {
        return new LocalLiveDetailPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // Unregistered in onDestroy; onMessageEvent drops events while chatAdapter is still null.
        EventBus.getDefault().register(this);
        if (menuEntity != null) {
            liveId = menuEntity.liveId;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.loadingView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent_background));
        viewBinding.loadingView.setLoadingLayout();
        // Retry repeats the request with the current cursor, so after a failed first load it is
        // again a first load.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getLiveChat(liveId, msgId);
        });
        // Only pull-down is used, and it fetches older messages; new ones come through
        // onMessageEvent.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        ChatLinearLayoutManager layoutManager = new ChatLinearLayoutManager(activity);
        // Stacking from the end keeps a short chat against the bottom, beside the newest message.
        layoutManager.setStackFromEnd(true);
        viewBinding.liveRoomRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatInteractionsItemAdapter(R.layout.live_chat_v_item);
        viewBinding.liveRoomRecyclerView.setAdapter(chatAdapter);
        mPresenter.getLiveChat(liveId, msgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveChatMessageEvent event) {
        if (event == null || event.roomMessageExtra == null || chatAdapter == null) {
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        chatAdapter.addData(event.roomMessageExtra);
        // Scrolls to the row just added, at index getItemCount() - 1, so the newest message is in
        // view even if the user had scrolled up.
        viewBinding.liveRoomRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void getLiveChatResult(RoomMessageData data) {
        viewBinding.smartRefreshLayout.finishRefresh();
        if (data == null) {
            // A failure shows the no-network view only when the list is empty; messages already on
            // screen stay, and the failure is silent.
            if (chatAdapter.getData().isEmpty()) {
                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_NETWORK);
            }
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        List<RoomMessageExtra> list = new ArrayList<>();
        if (data.streamList != null) {
            list.addAll(data.streamList);
        }
        if (StringUtils.isEmpty(msgId)) {
            chatAdapter.setList(list);
            // max keeps the position at 0 when the first page is empty: 0 items gives max(-1, 0) =
            // 0.
            viewBinding.liveRoomRecyclerView.scrollToPosition(Math.max(chatAdapter.getItemCount() - 1, 0));
        } else {
            chatAdapter.addData(0, list);
        }
        // A reply without minMsgId keeps the old cursor, so the next pull-down repeats the same
        // request.
        msgId = StringUtils.isEmpty(data.minMsgId) ? msgId : data.minMsgId;
        // An empty page ends paging: pull-down is switched off, and nothing in this fragment turns
        // it back on.
        if (list.isEmpty()) {
            viewBinding.smartRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getLiveChat(liveId, msgId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * The fragment only calls getLiveChat, so the contract's other results never arrive here and
     * these callbacks do nothing.
     */
    @Override
    public void getInfoResult(int code, NewsDetailEntity detailEntity) {
    }

    @Override
    public void getLiveRoomResult(RoomMessageData roomMessageData) {
    }

    @Override
    public void likeResult(boolean success, TaskTip taskTip) {
    }

    @Override
    public void collectResult(boolean success, TaskTip taskTip) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Always true; the error state is driven by null results instead.
     */
    @Override
    public boolean isNetworkConnected() {
        return true;
    }
}
