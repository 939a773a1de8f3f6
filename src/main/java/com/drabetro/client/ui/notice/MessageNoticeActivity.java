package com.drabetro.client.ui.notice;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.NoticeRequest;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.MessageNoticeEntity;
import com.drabetro.client.data.model.MessageNoticeInfo;
import com.drabetro.client.data.model.SystemNoticeEntity;
import com.drabetro.client.databinding.ActivityMessageNoticeBinding;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;

import java.util.List;

/**
 * 消息中心——通知入口
 */
public class MessageNoticeActivity extends BaseMvpActivity<ActivityMessageNoticeBinding, MessageNoticeContract.IMessageNoticePresenter> implements MessageNoticeContract.IMessageNoticeView {

    @Override
    protected MessageNoticeContract.IMessageNoticePresenter createPresenter() {
        return new MessageNoticePresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setTitle(R.string.message);
        viewBinding.titleView.getRightTextView().setText(getString(R.string.all_read));
        viewBinding.titleView.getRightTextView().setTextColor(ContextCompat.getColor(activity, R.color.fly_item_tx3));
        viewBinding.titleView.getRightTextView().setTextSize(12);
        ViewUtils.setBackground(activity, viewBinding.titleView.getRightTextView(), 0,
                R.color.sixLevelsBackground, R.color.sixLevelsBackground, 20);
        //全部已读
        viewBinding.titleView.getRightTextView().setOnClickListener(view -> {
            // Marking everything read needs an account; a guest is sent to one-click login instead
            // and nothing is posted.
            if (AccountUtils.isLogin(this) == false) {
                //去登录
                OneClickLoginHelper.login(this);
            } else {
                mPresenter.postMessageRead();
            }

        });
        //赞和收藏
        viewBinding.rlMessageLike.setOnClickListener(view -> {
            Intent intent = new Intent(activity, CommonNoticeActivity.class);
            // The msg_type value decides which list CommonNoticeActivity shows; "like", "comment",
            // "follow" and "at" match the message_type values checked in
            // checkMessageCenterNewResult.
            intent.putExtra("msg_type", "like");
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        //评论
        viewBinding.rlMessageComment.setOnClickListener(view -> {
            Intent intent = new Intent(activity, CommonNoticeActivity.class);
            intent.putExtra("msg_type", "comment");
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        //新增粉丝
        viewBinding.rlMessageFans.setOnClickListener(view -> {
            Intent intent = new Intent(activity, CommonNoticeActivity.class);
            intent.putExtra("msg_type", "follow");
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        //艾特我的
        viewBinding.rlMessageAite.setOnClickListener(view -> {
            Intent intent = new Intent(activity, CommonNoticeActivity.class);
            intent.putExtra("msg_type", "at");
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        //系统消息
        viewBinding.llSystemMessage.setOnClickListener(view -> {
            Intent intent = new Intent(activity, SystemNoticeActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        //平台公告
        viewBinding.llPlatformAnnouncement.setOnClickListener(view -> {
            Intent intent = new Intent(activity, AnnouncementNoticeActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        // Presenter requests are also repeated in onResume, so on first launch they run twice:
        // once here and once when the activity resumes.
        getData();
        // Fetches system notices independently of the presenter to fill the platform announcement
        // row. Only the first notice is shown, and if there are none the whole content block is
        // hidden. A non-zero code leaves the row as it was.
        NoticeRequest.getInstance(activity).getNotice(5, 1, 20, (isSuccess, response) -> {
            // Any parse failure is only printed and the announcement row keeps its layout
            // defaults.
            try {
                JSONObject responseJson = JSONObject.parseObject(response);
                if (responseJson.getIntValue("code") == 0) {
                    JSONObject data = responseJson.getJSONObject("data");
                    SystemNoticeEntity entity =
                            SystemNoticeEntity.createSystemNoticeEntityFromJson(data.getJSONObject("system_notices"));
                    if ((entity != null) && (entity.notices_info != null) && (entity.notices_info.size() > 0)) {
                        viewBinding.contentAnnouncement.setText(entity.notices_info.get(0).systemArticleTitle);
                        viewBinding.dateAnnouncement.setText(Common.getTimeFormatText(entity.notices_info.get(0).noticeTime, activity));
                    } else {
                        viewBinding.llContentAnnouncement.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void getData() {
        mPresenter.getSystemNoticeFirst();//获取系统通知第一条
        mPresenter.checkMessageCenterNew();//检测某一消息是否是新消息
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume brings badges and the first system message up to date after
        // returning from a detail screen that may have marked items read.
        getData();
    }

    //全部已读
    @Override
    public void postMessageReadResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // After a successful mark-all-read the badges are re-queried rather than cleared
            // locally, so the server stays the source of the counts.
            getData();
        }
    }

    //获取消息记录
    @Override
    public void checkMessageCenterNewResult(List<CheckRead> checkReads) {
        // All badges are hidden first so a type missing from the response shows no stale count; an
        // empty or null list leaves every badge hidden.
        viewBinding.messageLikeNum.setVisibility(View.GONE);
        viewBinding.messageCommentNum.setVisibility(View.GONE);
        viewBinding.messageAiTeMeNum.setVisibility(View.GONE);
        viewBinding.tipSystemMessage.setVisibility(View.GONE);
        if ((checkReads != null) && (checkReads.size() > 0)) {
            // Unknown message types are ignored, and "follow" has no badge here. A duplicate type
            // lets its last entry win.
            for (int i = 0; i < (checkReads.size()); i++) {
                CheckRead check = checkReads.get(i);
                if ("like".equals(check.message_type)) {
                    if (true == check.new_message) {
                        viewBinding.messageLikeNum.setVisibility(View.VISIBLE);
                        // The count is formatted by Common.messagePv, not shown raw.
                        viewBinding.messageLikeNum.setText(Common.messagePv(check.new_message_count));
                    } else {
                        viewBinding.messageLikeNum.setVisibility(View.GONE);
                    }
                } else if ("comment".equals(check.message_type)) {
                    if (true == check.new_message) {
                        viewBinding.messageCommentNum.setVisibility(View.VISIBLE);
                        viewBinding.messageCommentNum.setText(Common.messagePv(check.new_message_count));
                    } else {
                        viewBinding.messageCommentNum.setVisibility(View.GONE);
                    }
                } else if ("at".equals(check.message_type)) {
                    if (true == check.new_message) {
                        viewBinding.messageAiTeMeNum.setVisibility(View.VISIBLE);
                        viewBinding.messageAiTeMeNum.setText(Common.messagePv(check.new_message_count));
                    } else {
                        viewBinding.messageAiTeMeNum.setVisibility(View.GONE);
                    }
                } else if ("system_notice".equals(check.message_type)) {
                    if (true == check.new_message) {
                        viewBinding.tipSystemMessage.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.tipSystemMessage.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    //系统消息第一条
    @Override
    public void getSystemNoticeFirstResult(MessageNoticeEntity entity) {
        // Only the first entry is used; an empty result or a missing payload keeps the previous
        // text.
        if ((entity != null) && (entity.list != null) && (entity.list.size() > 0)) {
            MessageNoticeInfo info = entity.list.get(0);
            if (info.payload != null) {
                viewBinding.contentSystemMessage.setText(info.payload.title);
            }
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Always reports no connection, whatever the real network state.
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
