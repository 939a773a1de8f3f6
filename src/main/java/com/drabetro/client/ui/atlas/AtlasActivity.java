/*
 * Shows one content item as a swipeable photo gallery with a title, a per-page caption, a page
 * counter and like, collect, share, comment and next-item controls. initData reads the
 * DetailParams extra, and afterInitView wires the controls and asks the presenter for the item's
 * detail. The detail returns through getDetailResult, which stores it in detailEntity and gallery,
 * builds the pager and then requests the like and collect flags. Like and collect clicks go to the
 * presenter and come back through likeResult and collectResult. Page changes update the counter,
 * the read fraction and the caption. onResume, onPause and onDestroy send view and read-duration
 * statistics timed from currentTime.
 */
package com.drabetro.client.ui.atlas;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityAtlasBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.article.ManuscriptDetailContract;
import com.drabetro.client.ui.article.ManuscriptDetailPresenter;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own ViewPager page listener and as the presenter's view, so several callbacks
 * required by those interfaces are left empty.
 */
public class AtlasActivity extends BaseMvpActivity<ActivityAtlasBinding, ManuscriptDetailContract.IManuscriptDetailPresenter> implements ViewPager.OnPageChangeListener, ManuscriptDetailContract.IManuscriptDetailView {
    /**
     * Start of the current visible stretch in milliseconds; onResume resets it, and onPause and
     * onDestroy subtract it to get whole seconds on screen.
     */
    private long currentTime = System.currentTimeMillis();

    /**
     * Comes from the intent extra; nearly every handler reads it, so the screen closes in initData
     * when it is absent.
     */
    private DetailParams detailParams;
    /**
     * Caption text currently bound to tvDesc; the expand/collapse toggle re-renders this value.
     */
    private String mDesc = "";
    /**
     * Images of the loaded item; it is set only in getDetailResult, and both the pager adapter and
     * onPageSelected index into it.
     */
    private List<PayLoad> gallery;
    /**
     * Fraction of the gallery reached at the current page, e.g. page index 2 of 5 gives 3/5 = 0.6;
     * it is reported in readStatistics.
     */
    private float percent = 0.0f;
    /**
     * Null until getDetailResult runs, so the click handlers return early while it is unset.
     */
    private NewsDetailEntity detailEntity;

    @Override
    protected void initStatusBar() {
        // Full-screen mode with light status bar icons; this is why afterInitView pushes the title
        // bar down by the status bar height.
        ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true).navigationBarEnable(false).init();
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
        }
        // Without parameters there is no item to request, so the activity finishes.
        if (detailParams == null) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here keeps time spent paused out of the next duration report. The view
        // statistic is sent again on every resume once the detail is known; the first one is sent
        // from getDetailResult.
        currentTime = System.currentTimeMillis();
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A read-duration report goes out on every pause, not only when leaving.
        readStatistics();
    }

    private void readStatistics() {
        if (detailEntity == null) {
            return;
        }
        // Integer division truncates to whole seconds, e.g. 2500 ms gives 2.
        long stayTime = (System.currentTimeMillis() - currentTime) / 1000;
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, detailEntity.trackId, stayTime, percent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Seconds since the last resume, sent with the post id through DetailRequest.
        long stayTime = (System.currentTimeMillis() - currentTime) / 1000;
        DetailRequest.getInstance(activity).videoStatistics(false, stayTime, detailParams.postId, null);
    }

    @Override
    protected ManuscriptDetailContract.IManuscriptDetailPresenter createPresenter() {
        return new ManuscriptDetailPresenter(activity);
    }


    @Override
    protected void afterInitView() {
        super.afterInitView();
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) viewBinding.rlTitle.getLayoutParams();
        // The layout is drawn under the status bar, so the title needs a top margin equal to its
        // height.
        titleParams.topMargin = StatusBarHelper.getStatusBarHeight(this);
        viewBinding.ivBack.setOnClickListener(view -> {
            finish();
        });
        // page change
        viewBinding.photoViewPager.setOnPageChangeListener(this);

        viewBinding.ivBottomLikeIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                return;
            }
            // Sends the inverse of the current flag; the local flag and count change only in
            // likeResult when the call succeeds.
            mPresenter.like(detailParams.isMp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
        });
        //collect
        viewBinding.llCollect.setOnClickListener(view -> {
            // Collecting requires a signed-in account, so it starts the one-click login flow
            // first; the like button makes no such check here.
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            if (detailEntity == null) {
                return;
            }
            mPresenter.collect(detailParams.isMp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
        });

        // The detail request starts the data flow; its answer arrives in getDetailResult.
        mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);

        // comment
        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0,
                R.color.white_90, R.color.white_90, getResources().getDimensionPixelSize(R.dimen.qb_px_20), Color.TRANSPARENT);
        // Sending stays disabled until getDetailResult reads the item's status.
        viewBinding.tvSendComment.setEnabled(false);
        // Each entry point opens the reply screen with its own input mode code.
        viewBinding.llCommentInput.setOnClickListener(v -> startCommentReplyActivity(0));
        viewBinding.ivEmojiComment.setOnClickListener(v -> startCommentReplyActivity(1));
        viewBinding.ivVoiceComment.setOnClickListener(v -> startCommentReplyActivity(2));
        // The comment icon opens the comment list dialog, but only when comments are enabled for
        // the item.
        viewBinding.tvCommentIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                return;
            }
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                return;
            }
            showCommentDialog();
        });
        viewBinding.tvRetract.setOnClickListener(view -> {
            // Passing false makes retract toggle between collapsed and expanded caption.
            retract(mDesc, false);
        });

        viewBinding.llShare.setOnClickListener(view -> {
            if (detailEntity == null) {
                return;
            }
            ShareParams shareParams = new ShareParams.Builder()
                    .shareUrl(detailEntity.shareLink)
                    .desc(detailEntity.summary)
                    .contentType(detailEntity.contentType)
                    .thumb(detailEntity.shareImageUrl)
                    .title(detailEntity.title)
                    .id(detailEntity.postId)
                    .trackId(detailEntity.trackId)
                    .isMp(detailEntity.mp)
                    .hasReportBtn(true)
                    .build();
            ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        });

        // Pull-to-refresh and auto load-more are off, so only an explicit pull-up fires the
        // load-more listener, which moves to the next item.
        viewBinding.refreshFooter.setMode(true);
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> openNextActivity());
    }

    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        // If any of id, post id or type is missing there is no next item: a toast says the bottom
        // is reached and the load-more animation is ended.
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null || detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams params = new DetailParams();
        params.url = detailEntity.nextPubMedia.url;
        params.postId = detailEntity.nextPubMedia.postId;
        params.isMp = detailEntity.mp;
        // Type "eqxiu" is opened as an "h5" page; every other type is passed on unchanged.
        params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
        // Marks the next item as read under the key postId + "isRed" and posts a ReadEvent so that
        // subscribers can update their state.
        SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(params.postId));
        if ("audio_album".equals(params.contentType)) {
            params.cposition = -1;
        }
        // Starts the next detail screen, then finishes this one so that items do not pile up on
        // the back stack.
        ActivityUtils.startDetailActivity(activity, new Intent(), params);
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }


    private void showCommentDialog() {
        if (detailEntity == null) {
            return;
        }
        // The dialog is shown with the post id as its fragment tag.
        CommentDialog commentDialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, detailParams.isMp);
        commentDialog.show(getSupportFragmentManager(), detailEntity.postId);
    }
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        // When signed out only the login flow starts; the reply screen is not opened afterwards by
        // this method.
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
        } else {
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.contentId = detailEntity.postId;
            commentEntity.trackId = detailEntity.trackId;
            commentEntity.isMp = detailParams.isMp;
            //新闻类型
            commentEntity.commentType = 0;
            //评论：0，表情评论：1，语音评论：2
            commentEntity.type = type;
            intent.putExtra("CommentEntity", commentEntity);
            AnimationUtil.setActivityAnimation(activity, intent, 7);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Relies on gallery having been set by getDetailResult before any page is selected.
        PayLoad payLoad = gallery.get(position);
        int cPos = position + 1;
        // The counter is one-based, e.g. position 0 of 4 shows "1" and gives percent 0.25.
        percent = cPos * 1.0f / gallery.size();
        viewBinding.tvCurrentSize.setText(String.valueOf(cPos));
        // For isMp items the caption is the item's brief on every page; otherwise it is the
        // selected image's own description, or empty.
        if (detailParams.isMp) {
            mDesc = null != detailEntity && !TextUtils.isEmpty(detailEntity.brief) ? detailEntity.brief : "";
        } else {
            mDesc = null != payLoad && !TextUtils.isEmpty(payLoad.description) ? payLoad.description : "";
        }
        // Passing true puts each newly selected page's caption back in the collapsed state.
        retract(mDesc, true);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void getPbVoiceResult(PbVoiceEntity voiceEntity) {

    }

    @Override
    public void getDetailResult(int requestType, NewsDetailEntity result) {
        // A null detail leaves the screen empty, and detailEntity stays null, so the controls do
        // nothing.
        if (result == null) {
            return;
        }

        // The swipe guide is offered only when a next item exists.
        if (result.nextPubMedia != null && !StringUtils.isEmpty(result.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
        //matomo graphic article
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, result.mp ?
                result.mpUserId : AccountUtils.getUserId(activity), result.postId);
        if (!StringUtils.isEmpty(result.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, result.trackId);
        }
        // The more button shares the same item; unlike llShare it takes the isMp flag from
        // detailParams.
        viewBinding.ivMoreWhite.setOnClickListener(view -> {
            if (result == null) {
                return;
            }
            ShareParams shareParams = new ShareParams.Builder()
                    .shareUrl(result.shareLink).hasReportBtn(true)
                    .id(result.postId).trackId(detailEntity.trackId).isMp(detailParams.isMp)
                    .contentType(result.contentType).title(result.title)
                    .thumb(result.shareImageUrl).build();
            ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        });
        // Stored before the adapter is built and before the click handlers can read it.
        detailEntity = result;
        gallery = result.gallery;
        // A selfDeclaration of 1 shows the warning strip; any other value hides it.
        viewBinding.llAiWarning.setVisibility(result.selfDeclaration == 1 ? View.VISIBLE : View.GONE);
        viewBinding.photoViewPager.setAdapter(new PhotoViewPagerAdapter(activity, gallery));

        viewBinding.tvAtlasTitle.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvAtlasTitle.setText(result.title);

        // Together with tvCurrentSize this reads as "1/N".
        viewBinding.tvTotalSize.setText("/" + gallery.size());

        // 文章
        if (detailParams.isMp) {
            mDesc = null != detailEntity && !TextUtils.isEmpty(detailEntity.brief) ? detailEntity.brief : "";
        } else {
            // Before any page change the caption comes from the first image.
            mDesc = null != gallery && gallery.get(0) != null && !TextUtils.isEmpty(gallery.get(0).description) ? gallery.get(0).description : "";
        }
        retract(mDesc, true);
        // Toggle visibility follows the helper's answer on whether the caption needs truncation.
        if (UnfoldTextViewHelper.getInstance(this).getRetractContent(viewBinding.tvDesc, mDesc)) {
            viewBinding.tvRetract.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvRetract.setVisibility(View.GONE);
        }

        viewBinding.tvCurrentSize.setText(String.valueOf(1));
        // Sets the first page's fraction, the same value onPageSelected computes for position 0.
        percent = 1.0f / gallery.size();
        // Asks the server for the like and collect flags of this item; the icons are updated when
        // it answers.
        getLikeState(detailEntity);
        // bottom
        if (result.commentCount == 0) {
            // Spaces rather than an empty string keep room for the count when it is zero.
            viewBinding.tvCommentCount.setText("    ");
        } else {
            viewBinding.tvCommentCount.setVisibility(View.VISIBLE);
            viewBinding.tvCommentCount.setText(Common.friendlyPv(result.commentCount));
        }
        // Status 2 and 0 hide the comment bar, 1 enables sending, and any other value shows the
        // bar and enables sending.
        if (2 == result.status) {
            viewBinding.llComment.setVisibility(View.GONE);
        } else if (1 == result.status) {
            viewBinding.tvSendComment.setEnabled(true);
        } else if (0 == result.status) {
            viewBinding.llComment.setVisibility(View.GONE);
        } else {
            viewBinding.llComment.setVisibility(View.VISIBLE);
            viewBinding.tvSendComment.setEnabled(true);
        }

        // With comments disabled the hint says so, the emoji and voice entries are hidden and the
        // count is cleared.
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment_atlas);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("");
        }
        // next
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.ivNext.setVisibility(View.VISIBLE);
            viewBinding.ivNext.setOnClickListener(view -> openNextActivity());
        } else {
            viewBinding.ivNext.setVisibility(View.GONE);
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getDetailHtmlResult(int requestType, NewsDetailEntity result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Builds a body of the form {"contents":[{"content_type":type,"uid":postId}]} and posts it to
     * one of two paths chosen by isMp.
     */
    private void getLikeState(NewsDetailEntity newsDetailEntity) {
        JSONObject jsObj = new JSONObject();
        JSONArray arrays = new JSONArray();
        JSONObject jo = new JSONObject();
        jo.put("content_type", newsDetailEntity.contentType);
        jo.put("uid", newsDetailEntity.postId);
        arrays.add(jo);
        jsObj.put("contents", arrays);

        CloudBlobRequest.getInstance().postJsonData(detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", jsObj.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String result) {
                // Only a code of 0 is treated as success; the flags are read from the first
                // element of data.contents, and a failure changes nothing.
                if (JSON.parseObject(result).getIntValue("code") == 0) {
                    JSONArray contentsArr = JSON.parseObject(result).getJSONObject("data")
                            .getJSONArray("contents");
                    // parse
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(contentsArr.getJSONObject(0));
                    // Updates the entity that was passed in; the style methods read detailEntity,
                    // which is the same object when called from getDetailResult.
                    newsDetailEntity.isLiked = userRelated.isLike;
                    setLikeStyle();
                    newsDetailEntity.isCollection = userRelated.isCollect;
                    setCollectStyle();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }

        });
    }

    private void setLikeStyle() {
        // A count above zero is shown as a number, otherwise spaces hold its place.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText("" + detailEntity.likeCount);
        } else {
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like_white);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_white);
        }
    }

    @Override
    public void likeResult(boolean success, TaskTip taskTip) {
        if (success) {
            // The flag flips only on success, and the count follows the new flag, e.g. not liked
            // with 10 likes becomes liked with 11 likes.
            detailEntity.isLiked = !detailEntity.isLiked;
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, detailEntity.mp ?
                    detailEntity.mpUserId : AccountUtils.getUserId(activity), detailEntity.postId);
        }
        // The count moves with the current flag only when the call succeeded.
        if (success && detailEntity.isLiked) {
            detailEntity.likeCount = detailEntity.likeCount + 1;
        } else if (success) {
            detailEntity.likeCount = detailEntity.likeCount - 1;
        }
        // The style is refreshed even after a failure; it then shows the unchanged state.
        setLikeStyle();
    }

    @Override
    public void collectResult(boolean success, TaskTip taskTip) {
        if (success) {
            // The collected flag flips only on success; the icon is redrawn either way.
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        setCollectStyle();
    }

    /**
     * Set to true after the caption expands and to false after it collapses.
     */
    boolean bbZanKai = false;

    /**
     * With fs true the caption is forced collapsed; with fs false the label text decides whether
     * to expand or collapse it.
     */
    private void retract(String content, boolean fs) {
        if (UnfoldTextViewHelper.getInstance(this).getRetractContent(viewBinding.tvDesc, content)) {
            viewBinding.tvRetract.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvRetract.setVisibility(View.GONE);
        }
        // The layout params are changed in place, and addRule with 0 removes a rule. Collapsed,
        // the toggle sits at the end of the text's last line; expanded, it sits below the text.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) viewBinding.tvRetract.getLayoutParams();

        if (fs) {
            UnfoldTextViewHelper.getInstance(activity).getRetractContent(viewBinding.tvDesc, content);
            viewBinding.tvRetract.setText(R.string.open);
            ll.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
            ll.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvDesc);
            ll.addRule(RelativeLayout.BELOW, 0);
        } else {
            // Toggling happens only when the toggle is visible, so captions that fit need no work.
            if (viewBinding.tvRetract.getVisibility() == View.VISIBLE) {
                // The label's current text serves as the state: "open" means the caption is
                // collapsed now, so it is expanded.
                if (getString(R.string.open).equals(viewBinding.tvRetract.getText())) {
                    UnfoldTextViewHelper.getInstance(activity);
                    UnfoldTextViewHelper.setSpan(viewBinding.tvDesc, content);
                    viewBinding.tvRetract.setText(R.string.pack_up);
                    ll.addRule(RelativeLayout.BELOW, R.id.tvDesc);
                    ll.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                    ll.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    bbZanKai = true;
                } else {
                    UnfoldTextViewHelper.getInstance(activity).getRetractContent(viewBinding.tvDesc, content);
                    viewBinding.tvRetract.setText(R.string.open);
                    ll.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                    ll.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvDesc);
                    ll.addRule(RelativeLayout.BELOW, 0);
                    bbZanKai = false;
                }
            }
        }
    }
}
