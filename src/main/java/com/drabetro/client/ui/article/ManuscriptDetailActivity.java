/*
 * Shows one article: its HTML body in a WebView, like, collect and follow state, a paged comment
 * list with expandable replies, posters, share actions and voice playback through a floating
 * service. initData reads the DetailParams from the intent and builds the WebView clients.
 * afterInitView then either uses a cached detail or requests the HTML, always requests the full
 * detail, wires the buttons and starts the read-duration timer. Presenter callbacks fill
 * detailEntity, and most user actions return early until it is set. Comments are fetched page by
 * page through commentPresenter, with pageNo advancing only on successful pages. EventBus login
 * and font events redraw the page, and the pause and resume hooks stop and restart the read timer
 * and report reading statistics.
 */
package com.drabetro.client.ui.article;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.PosterRequest;
import com.drabetro.client.data.ShareRequest;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityArticleDetailBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.invoker.JsSdkFontSizeChangeEntity;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.comment.ReplyDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManuscriptDetailActivity extends BaseMvpActivity<ActivityArticleDetailBinding, ManuscriptDetailContract.IManuscriptDetailPresenter> implements CommentContract.ICommentView, ManuscriptDetailContract.IManuscriptDetailView {
    /**
     * Holds both top-level comments and the reply rows inserted under an expanded comment, so
     * positions shift when replies are added or removed.
     */
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    /**
     * Collects every top-level comment loaded so far; its size is compared with the server's count
     * to decide whether the "more comments" row stays visible.
     */
    private List<CommentEntity> mList;
    private CommentContract.ICommentPresenter commentPresenter;
    /**
     * Next comment page to request. It starts at 1 and is incremented only after a page that was
     * handled, so page 1 replaces the list and later pages append.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Reply paging is never advanced here: every expansion asks for page 1 with up to 100 replies.
     */
    private int subPageNo;
    private int subPageSize;
    protected WebView webView;
    protected BaseWebViewClient webViewClient;
    protected BaseWebChromeClient webChromeClient;
    protected WebViewJsManager webViewJsManager;
    private DetailParams detailParams;
    private NewsItemEntity newsItemEntity;
    /**
     * Set when collect is tapped while logged out; after login, getLikeState uses it to finish the
     * collect the user asked for. Comment and reply entry points clear it so an earlier tap does
     * not trigger later.
     */
    private boolean isCollectBtnClick;
    private NewsDetailEntity detailEntity;
    /**
     * Guards against sending a second reply request while one is pending; getSubCommentListResult
     * clears it.
     */
    private boolean isSubCommentListLoading;
    /**
     * Start of the current visible session, reset on each resume and read by readStatistics to
     * work out seconds read.
     */
    private long currentTime;
    /**
     * Platform code reported by ShareTj, set by shareThird just before a platform share starts: 5,
     * 3 or 4 for the three third-party platforms.
     */
    private int shareType;
    private boolean detailIsFollow;
    private Handler handler;
    /**
     * True while the pack-up tap removes reply rows, so the layout listener in
     * getSubCommentListResult does nothing during the removal.
     */
    private boolean isPackingUp = false;
    private Runnable runnable;
    /**
     * Base time for the read task timer. onResume moves it back by elapsedTime so the count
     * carries on across pauses instead of restarting.
     */
    private long startTime;
    private boolean isFullScreen = false;


    private void scrollToEnd() {
        // Posting defers the scroll until the scroll view has laid out, so fullScroll reaches the
        // real bottom, where the comments are; the comment composer then opens in plain text mode.
        viewBinding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                viewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                startCommentReplyActivity(0);
            }
        });
    }

    @Override
    protected ManuscriptDetailContract.IManuscriptDetailPresenter createPresenter() {
        return new ManuscriptDetailPresenter(activity);
    }
    private boolean isPaused = false; // 标志，检查应用是否在后台

    /**
     * A login opens the page again through initLoadEntity, which also reloads like and collect
     * state for the new user and finishes a collect tapped before login. The webViewJsManager
     * check skips events that arrive before afterInitView has set up the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent entity) {
        if (entity == null) return;
        if (entity.isLoggedIn) {
            if (webViewJsManager != null)
                initLoadEntity();
        }
    }

    /**
     * Pushes the current font category JSON into the page through its onFontsizeChange callback,
     * so text size follows the app setting without reloading the HTML.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent entity) {
        if (entity == null) return;
        new JsSdkFontSizeChangeEntity().callback(webView, "onFontsizeChange", FontUtils.getFontCategoryJson(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // readStatistics measures from this moment, so each resumed session reports only its own
        // reading time.
        currentTime = System.currentTimeMillis();
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
        isPaused = false;
        // 重置开始时间
        startTime = System.currentTimeMillis() - elapsedTime;
        // If the task already fired, the tick sees elapsedTime past the limit and stops itself at
        // once without reporting again, because hasTriggered stays true.
        handler.post(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports before the timer stops, so each visible session sends its own duration and
        // scroll progress.
        readStatistics();
        // 在 onPause() 中移除 Handler 的回调
        isPaused = true;
        handler.removeCallbacks(runnable);
    }

    /**
     * Reports whole seconds since the last resume and how far the reader got. For example, a
     * screen of 2000 px with a 150 px bottom menu and a 150 px title leaves 1700 px visible; at
     * scrollY 800 with the comment block at y 5000, progress is (800 + 1700) / 5000 = 0.5. The
     * value is capped at 1 once the block is on screen.
     */
    private void readStatistics() {
        if (detailEntity == null) return;
        long velocityTime = System.currentTimeMillis() - currentTime;
        long readTime = velocityTime / 1000;
        float hintScrollTopHeight = ScreenUtils.getScreenHeight(this) - viewBinding.llBottomMenu.getHeight() - viewBinding.titleView2.getHeight();
        float readProgress = (viewBinding.scrollView.getScrollY() + hintScrollTopHeight) / viewBinding.llBottom.getY();
        readProgress = readProgress > 1 ? 1 : readProgress;
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, detailEntity.trackId, readTime, readProgress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData and stops the read timer, so neither events nor
        // ticks reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (webView != null) {
            // Loading a blank page stops the article's scripts and media from running after the
            // activity goes away.
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存全屏状态和原始方向到Bundle
        outState.putBoolean("isFullScreen", isFullScreen);
        outState.putInt("originalOrientation", originalOrientation);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 从Bundle恢复全屏状态和原始方向
        isFullScreen = savedInstanceState.getBoolean("isFullScreen");
        originalOrientation = savedInstanceState.getInt("originalOrientation");
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers before any request starts, so login and font events are received for the whole
        // life of the activity.
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();
        pageNo = 1;
        pageSize = 20; // 评论的页大小
        subPageNo = 1;
        subPageSize = 100;
        detailIsFollow = false;
        isCollectBtnClick = false;
        // The comment presenter is separate from mPresenter. It is attached to this view and
        // observes the lifecycle so it can follow this activity's lifecycle events.
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.attachView(this);
        getLifecycle().addObserver(commentPresenter);
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
            newsItemEntity = (NewsItemEntity) intent.getSerializableExtra("newsItemEntity");
        }
        if (detailParams == null) {
            finish();
        }

        // Acts only while isFullScreen is true. Readings within 45 degrees of 0 or 180 request
        // landscape, and readings within 45 degrees of 90 or 270 request portrait; for example,
        // 300 requests portrait and 20 requests landscape.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (isFullScreen) {
                    if ((orientation >= 315 || orientation < 45) || (orientation >= 135 && orientation < 225)) {
                        // 设置为横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if ((orientation >= 45 && orientation < 135) || (orientation >= 225 && orientation < 315)) {
                        // 设置为竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        };
        // Keeps its own saved UI visibility and requested orientation, used for the WebView's
        // full-screen video view, apart from the activity's originalOrientation field.
        webChromeClient = new BaseWebChromeClient(this) {
            private View customView;
            private CustomViewCallback customViewCallback;
            private int originalSystemUiVisibility;
            private int originalOrientation;


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress, the current font size is sent to the page and the loading
                // overlay above the WebView is removed.
                if (newProgress >= 100) {
                    new JsSdkFontSizeChangeEntity().callback(webView, "onFontsizeChange", FontUtils.getFontCategoryJson(activity));
                    viewBinding.webLoadingView.setLoadSuccessLayout();
                    viewBinding.webLoadView.setVisibility(View.GONE);
                }

            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 如果已经处于全屏状态，则直接返回
                if (customView != null) {
                    // A second full-screen request while one is showing is refused by telling its
                    // callback it is already hidden.
                    callback.onCustomViewHidden();
                    return;
                }

                // 保存自定义视图和回调
                customView = view;
                customViewCallback = callback;

                // 保存原始系统UI可见性和屏幕方向
                originalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                // Saved before any change so that onHideCustomView can put the window back exactly
                // as it was.
                originalOrientation = activity.getRequestedOrientation();

                // 根据视频的方向设置屏幕方向
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                // 隐藏系统UI
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);

                // 设置全屏背景
                activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                // 设置全屏布局参数
                activity.getWindow().getDecorView().setLayoutParams(
                        new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT,
                                PixelFormat.TRANSLUCENT));

                // 将自定义视图添加到Activity的根布局中
                FrameLayout decor = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // The video view goes on top of the content root and covers the whole article
                // until onHideCustomView removes it.
                decor.addView(customView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                // 启用屏幕方向监听器
                if (orientationEventListener.canDetectOrientation()) {
                    orientationEventListener.enable();
                }
            }

            /**
             * 隐藏自定义视图
             */
            @Override
            public void onHideCustomView() {
                // Ignores hide calls when no full-screen view is showing, which also keeps
                // customViewCallback from being used after it was released.
                if (customView == null) {
                    return;
                }

                // 恢复原始系统UI可见性
                activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
                // 恢复原始屏幕方向
                activity.setRequestedOrientation(originalOrientation);

                // 移除全屏标志
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                // 从根布局中移除自定义视图
                FrameLayout decor = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                decor.removeView(customView);
                customView = null;
                // Tells the WebView the full-screen view is gone so it can return the video to its
                // inline place.
                customViewCallback.onCustomViewHidden();

                // 禁用屏幕方向监听器
                orientationEventListener.disable();
            }
        };
        webViewClient = new BaseWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors also hide the loading overlay, so the loading layout does not stay
                // over a page that will never finish.
                viewBinding.webLoadingView.setLoadSuccessLayout();
                viewBinding.webLoadView.setVisibility(View.GONE);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base client decides how to handle the SSL error; this override only clears
                // the loading layout.
                super.onReceivedSslError(view, handler, error);
                viewBinding.webLoadingView.setLoadSuccessLayout();
                viewBinding.webLoadView.setVisibility(View.GONE);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);// 这里的UNSPECIFIED,超过了父控件了也能显示完全
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // Measuring with unspecified size makes the WebView compute its full content
                // height, so it can sit inside the outer scroll view without its own scrolling.
                ManuscriptDetailActivity.this.webView.measure(width, height);// 自己计算宽高
                super.onPageFinished(webView, s);

            }
        };
    }

    private OrientationEventListener orientationEventListener;

    @Override
    protected void initStatusBar() {
        // Status bar text is dark unless night mode is on; keyboardEnable lets the layout adjust
        // when the soft keyboard opens for the comment input.
        ImmersionBar.with(this)
                .statusBarDarkFont(!NightModeUtil.isDark(activity))
                .keyboardEnable(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * Makes sure the read task reward is reported only once per activity, even though resumes
     * restart the timer.
     */
    private boolean hasTriggered = false;
    /**
     * Milliseconds counted toward the read task so far; it lets onResume continue the count after
     * a pause.
     */
    private long elapsedTime;

    @Override
    protected void afterInitView() {
        super.afterInitView();
        webView = viewBinding.webView;
        webViewJsManager = new WebViewJsManager(activity, webView);
        WebViewSettings.setWebViewSetting(webView);
        // A fixed text zoom of 100 stops the system font scale from resizing the HTML; the page
        // gets its font size from the $FONT_SIZE placeholder and onFontsizeChange instead.
        webView.getSettings().setTextZoom(100);

        // The page's scripts reach native features through the object named MediaClient.
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        webView.setWebViewClient(webViewClient);
        // Configuration orientation values differ from the requested-orientation constants; this
        // field is saved and restored with the instance state.
        originalOrientation = getResources().getConfiguration().orientation;
        webView.setWebChromeClient(webChromeClient);

        // The retry button on the detail error layout asks only for the full detail again, not for
        // the HTML.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        });

        // A cached detail for this postId lets the body render at once without the HTML request;
        // otherwise getDetailHtmlResult fills detailEntity and renders it.
        if (CloudBlobApplication.nDetailEntityMap.containsKey(detailParams.postId)) {
            detailEntity = CloudBlobApplication.nDetailEntityMap.get(detailParams.postId);
            initLoadEntity();
        } else {
            mPresenter.getDetailHtml(detailParams.isMp, detailParams.postId, detailParams.contentType);
        }
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item,
                R.layout.comment_item, new ArrayList<CommentSection>());
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);
        // Long pressing a child view of a comment row opens the reply dialog; returning true
        // consumes the event so no click follows.
        commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            reply(position);
            return true;
        });
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.rlLike) {
                like(position);
            } else if (id == R.id.tvReply) {
                openReplyActivity(position);
            } else if (id == R.id.llMoreComment) {
                getMoreComment(position);
            }
        });
        viewBinding.llCommentNextMore.setOnClickListener(v -> {
            // Requests the next page using the current pageNo, which getCommentListResult has
            // already advanced.
            commentPresenter.getCommentList(detailParams.isMp, detailParams.postId, pageNo, pageSize);
        });
        ViewUtils.setBackground(this, viewBinding.llCommentInput,
                0,
                R.color.sixLevelsBackground,
                R.color.sixLevelsBackground,
                getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
        viewBinding.llCommentInput.setOnClickListener(v -> {
            startCommentReplyActivity(0);
        });
        viewBinding.ivEmojiComment.setOnClickListener(view -> {
            startCommentReplyActivity(1);
        });
        viewBinding.ivVoiceComment.setOnClickListener(view -> {
            startCommentReplyActivity(2);
        });
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);// 关闭自动加载更多
        // Pulling up at the bottom opens the next article instead of loading more items, since the
        // layout has refresh and auto load disabled.
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            openNextActivity();
        });
        viewBinding.ivCommentIcon.setOnClickListener(v -> {
            // Does nothing until a detail has loaded.
            if (detailEntity == null) return;
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                return;
            }
            scrollToEnd();
        });
        ViewUtils.setBackground(activity, viewBinding.llLike, 1, R.color.quaternaryGapLineD3D3D3, R.color.fiveLevelsBackground, 24);
        viewBinding.llLike.setOnClickListener(view -> {
            if (detailEntity == null) return;
            // The like request sends the opposite of the current state; likeResult flips the state
            // and count only when the server reports success.
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailParams.postId, detailEntity.trackId);
        });
        viewBinding.ivBottomLikeIcon.setOnClickListener(view -> {
            if (detailEntity == null) return;
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailParams.postId, detailEntity.trackId);
        });

        viewBinding.llCollect.setOnClickListener(view -> {
            if (detailEntity == null) return;
            // A logged-out tap remembers the intent, so after login getLikeState collects the
            // article if it is not already collected.
            if (!AccountUtils.isLogin(activity)) {
                isCollectBtnClick = true;
                OneClickLoginHelper.login(activity);
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailParams.postId, detailEntity.trackId);
        });
        viewBinding.titleView2.setOnMoreBtnClickListener(view -> share());
        viewBinding.titleView2.setOnVoiceClickListener(v -> mPresenter.getPbVoice(detailParams.isMp, detailParams.postId));
        viewBinding.titleView2.setOnNextClickListener(view -> openNextActivity());
        viewBinding.llShare.setOnClickListener(view -> share());
        viewBinding.ivShareWeibo.setOnClickListener(view -> shareThird(SinaWeibo.NAME));
        viewBinding.ivShareWeiXin.setOnClickListener(view -> shareThird(Wechat.NAME));
        viewBinding.ivShareWechatMoments.setOnClickListener(view -> shareThird(WechatMoments.NAME));
        viewBinding.ivSharePoster.setOnClickListener(view -> sharePoster());

        // detailEntity is set at this point only on a cache hit; pages loaded through the HTML
        // request send their page view in getDetailHtmlResult.
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_PV, detailEntity.mpUserId, detailParams.postId);
        }
        // The full detail is always requested, even after a cache hit, so follow state, likes and
        // comments come from the server.
        mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        startTime = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        // 启动一个定时器，每100毫秒检查一次阅读时长
        runnable = new Runnable() {
            @Override
            public void run() {
                // While paused, a tick does nothing and does not reschedule, so the loop stays
                // stopped until onResume posts it again.
                if (!isPaused) {
                    // 计算已经经过的时间
                    elapsedTime = System.currentTimeMillis() - startTime;
                    // The read task rule is a number of seconds; for example, a rule of 30 fires
                    // once elapsedTime reaches 30000 ms.
                    if (elapsedTime >= AppData.getTaskRuleRead(activity) * 1000) {
                        // 达到阅读任务时长，只上报一次
                        if (!hasTriggered) {
                            DetailRequest.getInstance(activity).videoStatistics(
                                    false, AppData.getTaskRuleRead(activity), detailParams.postId, null);
                            hasTriggered = true;
                        }
                        // 停止计时，不再重复执行
                        handler.removeCallbacks(this);
                    } else {
                        // 继续每100毫秒执行一次
                        handler.postDelayed(this, 100);
                    }
                }
            }
        };
        // 启动计时
        handler.post(runnable);
    }

    @Override
    public void getPbVoiceResult(PbVoiceEntity pbVoiceEntity) {
        // Plays nothing unless both the voice content and the article detail are present, since
        // the voice entity is filled from detail fields.
        if (pbVoiceEntity != null && pbVoiceEntity.content != null && detailEntity != null) {
            pbVoiceEntity.mp = detailParams.isMp;
            pbVoiceEntity.postId = detailParams.postId;
            pbVoiceEntity.contentType = detailEntity.contentType;
            pbVoiceEntity.brief = detailEntity.brief;
            pbVoiceEntity.summary = detailEntity.summary;
            pbVoiceEntity.readCount = detailEntity.readCount;
            pbVoiceEntity.publishAt = detailEntity.publishAt;
            pbVoiceEntity.style = detailEntity.style;
            pbVoiceEntity.source = detailEntity.sourceAlias;
            // Articles with a text-to-speech track play that audio, using its URL and duration;
            // every other case uses the detail's own payload.
            if ("article".equals(detailEntity.contentType) && detailEntity.tTsAudio != null && !StringUtils.isEmpty(detailEntity.tTsAudio.url)) {
                PayLoad payLoad = new PayLoad();
                payLoad.url = detailEntity.tTsAudio.url;
                payLoad.length = detailEntity.tTsAudio.duration;
                pbVoiceEntity.payload = payLoad;
            } else {
                pbVoiceEntity.payload = detailEntity.payload;
            }
            // Kept so that onActivityResult can start playback after the overlay permission screen
            // returns.
            currPbVoiceEntity = pbVoiceEntity;
            // The floating player needs permission to draw over other apps; without it, the user
            // is sent to the system settings screen under request code 1112, which
            // onActivityResult handles.
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(this, getString(R.string.currently_not_authorized_please_authorize));
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 1112);
                return;
            }
            Intent intent = new Intent(activity, FloatingXfService.class);
            intent.putExtra("voiceList", newsItemEntity);
            intent.putExtra("entity", pbVoiceEntity);
            activity.startService(intent);
        }
    }

    private PbVoiceEntity currPbVoiceEntity;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1112 comes only from the overlay permission prompt in getPbVoiceResult; a
        // grant starts the floating player with the saved voice entity.
        if (1112 == requestCode) {
            if (!Settings.canDrawOverlays(this)) {
                CustomToastUtils.show(this, R.string.authorization_fail);
                // 权限没有开启
            } else {
                CustomToastUtils.show(this, R.string.authorization_successful);

                Intent intent = new Intent(activity, FloatingXfService.class);
                intent.putExtra("voiceList", newsItemEntity);
                intent.putExtra("entity", currPbVoiceEntity);
                activity.startService(intent);
            }
        }
    }

    @Override
    public void getDetailResult(int code, NewsDetailEntity entity) {
        // A missing detail shows the no-content layout and hides the more and voice buttons, so
        // share and voice cannot be used on an empty page.
        if (entity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            viewBinding.titleView2.getMoreView().setVisibility(View.GONE);
            viewBinding.titleView2.getIvVoiceView().setVisibility(View.GONE);
            return;
        } else {
            viewBinding.loadingView.setLoadSuccessLayout();
        }
        detailIsFollow = (true == entity.isFollow);
        // Stores the follow state in preferences and, 200 ms later, asks the page to run
        // jsGetUserInfo so it can pick up the new state.
        setFollowStyle();
        // Only media-platform details replace detailEntity here; for other content, detailEntity
        // stays as set by the HTML result or the cache.
        if (entity.mp) {
            detailEntity = entity;
            setLikeStyle();
            if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
                StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
            }
        }
        // The next-article guide is offered only when a next article exists.
        if (entity.nextPubMedia != null && !StringUtils.isEmpty(entity.nextPubMedia.postId)) { //下一篇引导教程
            GuideHelper.showDetailNewsGuideDialog(activity);
        }

        //  常规评论
        commentPresenter.getCommentList(detailParams.isMp, detailParams.postId, pageNo, pageSize);
    }

    /**
     * Requires detailEntity to be set. It loads the HTML with the $FONT_SIZE placeholder replaced
     * by the current font category, using a null base URL and about:blank as the history entry. It
     * then refreshes like and collect state, requests posters, and shows or hides the journalist,
     * hot content and comment sections.
     */
    void initLoadEntity() {
        if (!StringUtils.isEmpty(detailEntity.html))
            webView.loadDataWithBaseURL(null,
                    detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity)),
                    "text/html", "UTF-8", "about:blank");
        getLikeState(detailEntity);

        getPoster();

        // A null or empty list hides the section instead of binding nothing.
        if (detailEntity.relateJournalists == null || detailEntity.relateJournalists.size() == 0) {
            viewBinding.detailRelateJournalistsView.setVisibility(View.GONE);
        } else {
            viewBinding.detailRelateJournalistsView.bindData(detailEntity.relateJournalists);
            viewBinding.detailRelateJournalistsView.setVisibility(View.VISIBLE);
        }
        if (detailEntity.hotContents == null || detailEntity.hotContents.size() == 0) {
            viewBinding.detailHotRecommendView.setVisibility(View.GONE);
        } else {
            viewBinding.detailHotRecommendView.bindData(detailEntity.hotContents);
            viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);

        }
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
            viewBinding.rlComment.setVisibility(View.VISIBLE);

        } else {
            // With comments closed, the input shows the closed hint centered and the emoji, voice
            // and comment-count parts are hidden.
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.rlComment.setVisibility(View.GONE);

            viewBinding.tvCommentCount.setText("    ");
            viewBinding.tvCommentNum.setText("");

        }
        viewBinding.tvRecordChannel.bindData(detailEntity);
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.titleView2.showNextView();
        } else {
            viewBinding.titleView2.hideNextView();
            // Without a next article, pull-up loading is turned off so the bottom gesture does
            // nothing.
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Posts a body of the form {"contents":[{"content_type":..., "uid":postId}]} to the
     * related-content path chosen by isMp, and reads the user's like and collect flags from
     * data.contents[0]. A non-zero code or a failure leaves the current state unchanged.
     */
    private void getLikeState(NewsDetailEntity detailEntity) {
        JSONObject jo = new JSONObject();
        JSONArray jsArrays = new JSONArray();
        JSONObject newsJson = new JSONObject();
        newsJson.put("content_type", detailEntity.contentType);
        newsJson.put("uid", detailEntity.postId);
        jsArrays.add(newsJson);
        jo.put("contents", jsArrays);
        CloudBlobRequest.getInstance().postJsonData(detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", jo.toJSONString(),
                String.class, new CmsSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String str) {
                        if (JSON.parseObject(str).getIntValue("code") == 0) {
                            JSONObject jsObject = JSON.parseObject(str).getJSONObject("data");
                            JSONArray jsonArray = jsObject.getJSONArray("contents");
                            UserRelated mUserRelated = UserRelated.createUserRelatedFromJson(jsonArray.getJSONObject(0));
                            detailEntity.isLiked = mUserRelated.isLike;
                            setLikeStyle();
                            detailEntity.isCollection = mUserRelated.isCollect;
                            setCollectStyle();
                            // Finishes a collect tapped before login: it runs only when that tap
                            // happened and the fresh state shows the article is not yet collected,
                            // so an article already collected is not toggled back.
                            if (isCollectBtnClick && !detailEntity.isCollection) {
                                mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailParams.postId, detailEntity.trackId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String string) {
                    }
                });
    }

    @Override
    public void getDetailHtmlResult(int code, NewsDetailEntity entity) {
        if (entity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        } else {
            viewBinding.loadingView.setLoadSuccessLayout();
        }
        // Replaces any cached detail with the server copy before rendering.
        detailEntity = entity;
        initLoadEntity();
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_PV, detailEntity.mpUserId, detailEntity.postId);
        }
    }

    private void setLikeStyle() {
        // A zero count leaves the top label empty and puts four spaces in the bottom label; both
        // labels and icons follow isLiked.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvZan.setText(detailEntity.likeCount + "");
            viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
        } else {
            viewBinding.tvZan.setText("");
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
    }

    private void setFollowStyle() {
        SharedPreferencesHelper.getInstance(activity).saveKey("detail_is_follow", detailIsFollow);
        webView.postDelayed(() -> {
            String userInfoJs = "javascript:jsGetUserInfo()";
            // The result of the script is not used; the call only prompts the page to read user
            // info again.
            webView.evaluateJavascript(userInfoJs, value -> {
            });
        }, 200);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    @Override
    public void likeResult(boolean success, TaskTip tip) {
        // Only a successful request flips the state. For example, 5 likes and not liked becomes 6
        // and liked. On failure the old state is drawn again and the icon still plays its scale
        // animation.
        if (success) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_LIKE, detailEntity.mpUserId, detailEntity.postId);
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount = detailEntity.likeCount + 1;
            } else {
                detailEntity.likeCount = detailEntity.likeCount - 1;
            }
        }
        setLikeStyle();
        AnimationUtil.scale(viewBinding.ivLikeIcon);
    }

    @Override
    public void collectResult(boolean success, TaskTip tip) {
        if (success) {
            // A failed request keeps the current state; the icon is animated and redrawn either
            // way.
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Opens the full-screen reply editor for the comment at this adapter position. Logging in
     * clears any pending collect; closed comments show a toast instead.
     */
    private void openReplyActivity(int position) {
        if (!AccountUtils.isLogin(activity)) {
            isCollectBtnClick = false;
            OneClickLoginHelper.login(activity);
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        final CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        final CommentEntity commentEntity = commentSection.comment;
        CommentEntity entity = createParam(commentEntity);
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        // Replying to a top-level comment (type 0) creates a type 1 reply; replying to any other
        // row creates a type 2 reply.
        if (commentEntity.commentType == 0) {
            entity.commentType = 1;
        } else {
            entity.commentType = 2;
        }
        intent.putExtra("CommentEntity", entity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Builds a fresh reply target from the article ids and the target comment's gid, alias and
     * user, so the adapter's own comment object is not changed.
     */
    private CommentEntity createParam(CommentEntity commentEntity) {
        CommentEntity entity = new CommentEntity();
        entity.commentType = 0;
        entity.contentId = detailEntity.postId;
        entity.trackId = detailEntity.trackId;
        entity.isMp = detailEntity.mp;
        entity.gid = commentEntity.gid;
        entity.alias = commentEntity.alias;
        entity.user = commentEntity.user;
        return entity;
    }

    private void like(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity commentEntity = commentSection.comment;
        // Sends the inverse of the current star; likeResult with a position updates the row only
        // after success.
        boolean isStar = !commentEntity.star;
        commentPresenter.like(detailParams.isMp, isStar, commentEntity.gid, detailParams.postId, position);
    }

    private void reply(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity commentEntity = commentSection.comment;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Unlike openReplyActivity, this writes the article ids straight onto the adapter's
        // comment object before handing it to the dialog.
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        ReplyDialog replyDialog = new ReplyDialog(activity,
                commentEntity
        ).setCanComment(detailEntity.enableComment);
        replyDialog.show();
    }

    private void getMoreComment(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity commentEntity = commentSection.comment;
        if (isSubCommentListLoading) return;
        // Set before the request and cleared in getSubCommentListResult, so repeated taps on
        // "more" send one request at a time.
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList(detailParams.isMp, detailParams.postId, commentEntity.gid, subPageNo, subPageSize, position);
    }

    @Override
    public void getCommentListResult(CommentDetailEntity entity) {
        // When pageNo is above 1, this branch runs even if the page is empty; a failed later page
        // (null entity) changes nothing.
        if (entity == null && pageNo != 1) return;
        if ((entity != null && entity.comments != null && entity.comments.size() != 0) || pageNo != 1) {
            // Every comment row gets the article's trackId, or an empty string when no detail or
            // trackId is known, so actions on the row can be reported.
            for (CommentSection commentSection : entity.sections) {
                CommentEntity commentEntity = commentSection.comment;
                commentEntity.trackId = detailEntity == null || detailEntity.trackId == null ? "" : detailEntity.trackId;
            }
            // Page 1 replaces the adapter contents and sets the comment header; later pages
            // append.
            if (pageNo == 1) {
                commentSectionQuickAdapter.setList(entity.sections);
                if (entity.total == 0) {
                    viewBinding.tvComment.setText(getString(R.string.comment));
                    viewBinding.tvCommentCount.setText("    ");
                } else {
                    viewBinding.commentLoading.setLoadSuccessLayout();
                    viewBinding.tvCommentCount.setText(Common.friendlyPv(entity.total));
                    viewBinding.tvComment.setText(getString(R.string.comment));
                    viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(entity.total) + ")");
                }
                viewBinding.tvComment.getPaint().setFakeBoldText(true);
            } else {
                commentSectionQuickAdapter.addData(entity.sections);
            }
            mList.addAll(entity.comments);
            // For example, with a count of 45 and page size 20, the row stays visible after pages
            // 1 and 2 (40 comments) and hides after page 3 (45).
            if (mList.size() == entity.count) {
                viewBinding.llCommentNextMore.setVisibility(View.GONE);
            } else {
                viewBinding.llCommentNextMore.setVisibility(View.VISIBLE);

            }
            pageNo++;
        } else {
            // An empty first page shows the comment placeholder, and tapping it opens the comment
            // composer.
            viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
            viewBinding.commentLoading.setLoadClickListener(type -> startCommentReplyActivity(0));
        }
    }

    private int originalOrientation;

    @Override
    public void getSubCommentListResult(CommentDetailEntity entity, int position) {
        // Cleared before any check so a failed or empty reply fetch does not block later taps.
        isSubCommentListLoading = false;
        if (entity == null || entity.comments == null || entity.comments.size() == 0) {
            return;
        } else {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            commentSection.isExpand = true;
            commentSectionQuickAdapter.notifyItemChanged(position);
            for (CommentSection commentSectionNew : entity.sections) {
                CommentEntity commentEntity = commentSectionNew.comment;
                commentEntity.trackId = detailEntity.trackId;
            }

            // Replies are inserted directly below their parent. For example, a parent at position
            // 3 with 4 replies fills positions 4 to 7.
            commentSectionQuickAdapter.addData(position + 1, entity.sections);

            // Rows only exist after layout, so the listener waits until the last inserted reply is
            // bound, shows its pack-up control and then removes itself.
            viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                if (isPackingUp) {
                    return;
                }
                // position + sections.size() is the index of the last inserted reply, the row that
                // holds the pack-up control.
                LinearLayout llPackUp = ((LinearLayout) commentSectionQuickAdapter.getViewByPosition(position + entity.sections.size(), R.id.llPackUp));
                if (llPackUp != null) {// 只有 itemView存在才继续
                    viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    llPackUp.setVisibility(View.VISIBLE);
                    TextView tvPackUp = (TextView) commentSectionQuickAdapter.getViewByPosition(position + entity.sections.size(), R.id.tvPackUp);
                    if (tvPackUp != null) {
                        tvPackUp.setOnClickListener(view -> {
                            isPackingUp = true;
                            llPackUp.setVisibility(View.GONE);
                            commentSectionQuickAdapter.getItem(position).isExpand = false;
                            commentSectionQuickAdapter.notifyDataSetChanged();
                            // Removes rows from the last reply back to the first, so each removal
                            // leaves the lower indices unchanged; with the parent at 3 and 4
                            // replies, positions 7, 6, 5 and 4 are removed.
                            for (int i = position + entity.sections.size(); i > position; i--) {
                                commentSectionQuickAdapter.removeAt(i);
                                commentSectionQuickAdapter.notifyDataSetChanged();
                            }
                            isPackingUp = false; // 重置折叠状态
                        });
                    }
                }
                }
            });
        }
    }

    @Override
    public void likeResult(boolean success, int position, TaskTip tip) {
        // Flips the row's star and moves its count by one in the matching direction; for example,
        // starred with 10 becomes unstarred with 9. Failures leave the row unchanged.
        if (success) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            boolean isStar = commentSection.comment.star;
            int starCount = commentSection.comment.starCount;
            if (isStar) {
                starCount = starCount - 1;
            } else {
                starCount = starCount + 1;
            }
            commentSection.comment.star = !isStar;
            commentSection.comment.starCount = starCount;
            commentSectionQuickAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Reports a share to Matomo, using the media-platform user id or the normal user id as isMp
     * selects, and to the share request, using the shareType set by shareThird.
     */
    private void ShareTj(){
        if (detailParams != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, detailParams.isMp ?
                    AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailParams.postId);
            ShareRequest.getInstance(activity).share(
                    detailParams.postId, detailEntity.title, 2, shareType, detailParams.isMp);
        }
    }

    public void share() {
        if (detailEntity == null) return;
        // Opens the app's share dialog with the article's link, summary, thumbnail and ids, and
        // with a report button.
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
    }

    /**
     * Moves to the next article and closes this one, so each next step replaces the page instead
     * of stacking another on it. With no next article, it shows the end toast and ends the pull-up
     * animation.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null
                || detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams params = new DetailParams();
        params.url = detailEntity.nextPubMedia.url;
        params.postId = detailEntity.nextPubMedia.postId;
        params.isMp = detailEntity.mp;
        // The next item's content type "eqxiu" is opened as "h5"; any other type is passed through
        // unchanged.
        params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
        // Marks the next article as read in preferences under postId + "isRed", and broadcasts a
        // ReadEvent so other screens can update.
        SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(params.postId));
        if ("audio_album".equals(params.contentType)) {
            params.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), params);
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    public void sharePoster() {
        if (detailEntity == null) return;
        // Same parameters as share, but with isDefaultPoster set so the dialog starts from the
        // poster option.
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
                .isDefaultPoster(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    /**
     * Shares straight to one platform, chosen by its platform name constant, and sets shareType
     * first so the listener reports the right code. The two messaging-app paths check that the app
     * is installed and stop with a toast otherwise; an unknown name does nothing.
     */
    private void shareThird(String platform) {
        if (detailEntity == null) return;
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
        if (SinaWeibo.NAME.equals(platform)) {
            shareType = 5;
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareSinaWeibo(weibo, shareParams);
        } else if (Wechat.NAME.equals(platform)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 3;
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechat(wechat, shareParams);
        } else if (WechatMoments.NAME.equals(platform)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 4;
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechatMoments(wechatMoments, shareParams);
        }
    }

    /**
     * type selects the composer mode: 0 from the input box or comment icon, 1 from the emoji
     * button, 2 from the voice button. A closed-comments check comes before the login check, so a
     * logged-out user is not sent to login for an article that cannot take comments.
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) return;
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            isCollectBtnClick = false;
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        CommentEntity entity = new CommentEntity();
        entity.commentType = 0;
        entity.isMp = detailEntity.mp;
        entity.contentId = detailEntity.postId;
        entity.trackId = detailEntity.trackId;
        entity.type = type;
        intent.putExtra("CommentEntity", entity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    private void getPoster() {
        // Asks for this post's posters; addPoster receives the result.
        PosterRequest.getInstance(activity).getPoster(2, null, detailParams.postId, this::addPoster);
    }

    private void addPoster(PosterEntity entity) {
        if (entity == null || entity.detail == null || entity.detail.size() == 0) {
            return;
        }
        // Clears earlier posters before adding new ones, so a second load through initLoadEntity
        // does not duplicate them. Null or empty results return before clearing.
        viewBinding.llPoster.removeAllViews();
        List<Poster> detailList = entity.detail;
        for (int j = 0; j < detailList.size(); j++) {
            insertAd(detailList.get(j));
        }
    }

    private void insertAd(Poster poster) {
        if (poster == null) return;
        // AdHelper decides per post and poster whether to show it; the view's callback passes the
        // same post and poster ids to AdHelper.saveAd.
        if (!AdHelper.isAdShow(activity, detailParams.postId, poster.posterId)) return;
        viewBinding.llPoster.addView(PosterStyle.getPosterView(activity, poster, entity -> AdHelper.saveAd(activity, detailParams.postId, poster.posterId)));
    }

    /**
     * Completion, error and cancel all report the share the same way, so a share attempt is
     * counted whatever its outcome.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ManuscriptDetailActivity.this.ShareTj();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ManuscriptDetailActivity.this.ShareTj();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ManuscriptDetailActivity.this.ShareTj();
        }
    };


}
