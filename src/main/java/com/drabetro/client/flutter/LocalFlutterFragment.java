/*
 * Hosts a Flutter screen inside a tab. initData reads the arguments, picks a Dart entrypoint name
 * from the channel name, starts a new FlutterEngine on it and caches the engine under a key built
 * from postId. afterInitView then adds a child FlutterFragment bound to that cached engine and
 * registers a FlutterPluginJump on it; tab pause and resume are forwarded to Flutter through that
 * plugin. initData must therefore run before afterInitView. onDestroy removes the cache entry and
 * destroys the engine unless the activity is only changing configuration.
 */
package com.drabetro.client.flutter;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.databinding.LocalFlutterFragmentBinding;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;

import java.util.Objects;

/**
 * Implements ExclusiveAppComponent so the Flutter embedding can get the host activity and ask this
 * fragment to detach from the engine.
 */
public class LocalFlutterFragment extends BaseFragment<LocalFlutterFragmentBinding> implements ExclusiveAppComponent<Activity> {
    /**
     * Lets afterInitView find a child FlutterFragment already held by the child fragment manager
     * instead of adding a second one.
     */
    private static final String TAG_FLUTTER_FRAGMENT  = "flutter_fragment";
    private FragmentManager fragmentManager;
    private FlutterFragment flutterFragment;
    private String channelName;
    /**
     * Read from the "menuLevel" argument and passed on to FlutterUtils.initInfo.
     */
    private String topStyle = "0";
    private String postId;
    private String title;
    private FlutterPluginJump flutterPluginJump;
    /**
     * Last token sent to Flutter. It starts as null, so the first resume always differs from the
     * trimmed token, even an empty one, and triggers a refresh.
     */
    private String token;
    /**
     * Cache key set in initFlutterEngine, used by withCachedEngine in afterInitView and by the
     * cleanup in onDestroy.
     */
    private String engineName;
    private String firstRoutePath = "/";
    /**
     * Name of the Dart entrypoint function that the engine runs.
     */
    private String module = "main";
    /**
     * Engine created and owned by this fragment; it is destroyed and cleared in onDestroy.
     */
    private FlutterEngine flutterEngine;
    /**
     * Kept as a field so onDestroy can cancel the delayed task-description call.
     */
    private final Handler taskDescriptionHandler = new Handler();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without arguments every field keeps its default; channelName then stays null and falls
        // to the "report" branch below.
        if (getArguments() != null) {
            channelName = getArguments().getString("channelName", "");
            title = getArguments().getString("title", "");
            postId = getArguments().getString("postId", "");
            firstRoutePath = getArguments().getString("firstRoutePath", "/");
            topStyle = getArguments().getString("menuLevel", "0");
        }
        // Maps the channel to an entrypoint name; any other channel, including empty or null, gets
        // "report", the same as the report channel.
        if ("circle.flutter.module.method.channel/plugin".equals(channelName)) {
            module = "circle";
        } else if ("com.st.app/ask_politics".equals(channelName)) {
            module = "askPolitics";
        } else if ("com.st.app/legal_aid".equals(channelName)) {
            module = "legalAid";
        } else if ("com.st.app/report".equals(channelName)) {
            module = "report";
        } else {
            module = "report";
        }

        // The engine must be in the cache before afterInitView builds the FlutterFragment with
        // withCachedEngine.
        initFlutterEngine();
        fragmentManager = getChildFragmentManager();
        // Runs one second later; onDestroy removes it if the fragment goes away first.
        taskDescriptionHandler.postDelayed(this::setProperTaskDescription, 1000);
    }

    /**
     * Applies black mode to fragBgView from the first theme check that matches: under the list
     * theme for any mournStyle except 2, under the unspecific theme only for mournStyle 1.
     */
    private void setBlackMode() {
        if (AppData.isBlackThemeAll(activity)) {
            ViewUtils.setBlackMode(viewBinding.fragBgView);
        } else if (AppData.isBlackThemeList(activity)) {
            if (2 != mournStyle) {
                ViewUtils.setBlackMode(viewBinding.fragBgView);
            }
        } else if (AppData.isBlackThemeUnspecific(activity)) {
            if (1 == mournStyle) {
                ViewUtils.setBlackMode(viewBinding.fragBgView);
            }
        }
    }

    private void initFlutterEngine() {
        // A new engine per fragment, so two fragments never share Dart state.
        FlutterEngine engine = new FlutterEngine(activity);
        flutterEngine = engine;
        FlutterLoader loader = FlutterInjector.instance().flutterLoader();
        // Runs the function named by module in that Dart file from the app bundle; for example,
        // channel "com.st.app/legal_aid" starts the "legalAid" entrypoint.
        engine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(loader.findAppBundlePath(),
                "package:news_module_circle_report_ask_legal/main.dart", module));
        // For postId "42" the key is "drabetro42". An empty postId gives the same key for every
        // such fragment, and a later put replaces the earlier entry.
        engineName = "drabetro" + postId;
        FlutterEngineCache.getInstance().put(engineName, engine);
    }

    private void setProperTaskDescription() {
        ActivityManager.TaskDescription taskDesc;
        // From API 28 the label and icon are passed as a resource id. Older versions need the icon
        // decoded to a Bitmap, plus a red primary colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            taskDesc = new ActivityManager.TaskDescription("文山发布", R.mipmap.ic_launcher);
        } else {
            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(),  R.mipmap.ic_launcher);
            taskDesc = new ActivityManager.TaskDescription("文山发布", iconBitmap, Color.RED);
        }
        activity.setTaskDescription(taskDesc);
    }

    /**
     * Chooses the height from menuEntity. With no entity it is the status-bar height, with
     * isShowMain 0 it is zero, and with isShowMain 1 it is the status bar plus the header. Any
     * other value also adds the two-row navigation height.
     */
    private void setHeaderBgHeight() {
        ViewGroup.LayoutParams params = viewBinding.headerBgView.getLayoutParams();
        int height;
        if (menuEntity == null) {
            height = StatusBarHelper.getStatusBarHeight(activity);
        } else if(menuEntity != null && menuEntity.isShowMain == 0){
            height = 0;
        }else if((menuEntity != null && menuEntity.isShowMain == 1)){
            height = StatusBarHelper.getStatusBarHeight(activity) +
                    UIUtil.getHeaderViewHeight(activity);
        }else {
            height = StatusBarHelper.getStatusBarHeight(activity) +
                    UIUtil.getHeaderViewHeight(activity) +
                    UIUtil.getTwoRowNavigationHeight(activity);
        }
        ((LinearLayout.LayoutParams) params).height = height;
    }

    @Override
    protected void afterInitView() {
        setBlackMode();
        setHeaderBgHeight();

        // Reads the arguments without a null check, so the fragment has to be created with
        // arguments; bottom padding is added only when it is opened from the main fragment.
        if (true == getArguments().getBoolean("isFromMainFragment",false)){
            viewBinding.fragBgView.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.qb_px_50));
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A child restored by the fragment manager is reused; a new one is built on the cached
        // engine only when none exists.
        flutterFragment = (FlutterFragment) fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        if (flutterFragment == null) {
            transaction.add(R.id.flutter_container, flutterFragment = FlutterFragment.withCachedEngine(engineName)
                    .renderMode(RenderMode.texture)
                    .build(), TAG_FLUTTER_FRAGMENT);
            // Committed synchronously so that flutterFragment is attached before getFlutterEngine
            // is called below.
            transaction.commitNowAllowingStateLoss();
        }
        flutterPluginJump = new FlutterPluginJump(activity, activity.getSupportFragmentManager(), 0, channelName);
        // Registers the plugin on the engine the child FlutterFragment actually uses.
        flutterPluginJump.registerWith(flutterFragment.getFlutterEngine());

        // Initial info is sent 300 ms later, after the child fragment has been added.
        new Handler().postDelayed(() -> FlutterUtils.initInfo(activity, flutterPluginJump, topStyle,title), 300);

        // The ad is requested only when a menu entity is present, using its id.
        if (menuEntity != null) {
            AdHelper.getAd(activity, false, menuEntity.id, viewBinding.floatDialogView);
        }
    }

    @Override
    public void detachFromFlutterEngine() {
        // Delegates detaching to the child FlutterFragment, which holds the engine attachment.
        flutterFragment.detachFromFlutterEngine();
    }

    @Override
    public Activity getAppComponent() {
        return activity;
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        Log.d("xjs", "onTabPauseFragment: =========>");
        // Does nothing if afterInitView never created the child fragment.
        if (flutterFragment == null) {
            return;
        }
        // Tells Flutter to pause after 200 ms.
        new Handler().postDelayed(() -> {
            FlutterUtils.pauseFlutterFragment(flutterPluginJump, channelName);
        }, 200);
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        Log.d("xjs", "onTabResumeFragment: =========>");
        if (flutterFragment == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FlutterUtils.resumeFlutterFragment(flutterPluginJump, channelName);
                String tempToken = AccountUtils.getToken(activity);
                String trimToken = "";
                // For example, "Bearer abc " becomes "abc"; a null token leaves the empty string.
                if (tempToken != null) {
                    trimToken = AccountUtils.getToken(activity).replace("Bearer ", "").trim();
                }
                // Objects.equals handles the initial null token; a refresh is sent only when the
                // value changes.
                if (!Objects.equals(token, trimToken)) {
                    token = trimToken;
                    FlutterUtils.refreshToken(activity, flutterPluginJump);
                }
            }
        }, 200);

        // A click statistic is recorded only when the menu has a non-empty trackId.
        if (menuEntity != null && menuEntity.trackId != null && !StringUtils.isEmpty(menuEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("xjs", "onDestroy: =========>");
        // Cancels the pending task-description call so it cannot run after destruction.
        taskDescriptionHandler.removeCallbacksAndMessages(null);
        // Keeps the engine through a configuration change; a null activity still leads to
        // destruction.
        if (flutterEngine != null && (activity == null || !activity.isChangingConfigurations())) {
            // Removes the entry only if it still holds this engine, so an engine cached by another
            // fragment under the same key stays.
            if (FlutterEngineCache.getInstance().get(engineName) == flutterEngine) {
                FlutterEngineCache.getInstance().remove(engineName);
            }
            flutterEngine.destroy();
            // Cleared so a later call skips the destroy.
            flutterEngine = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("xjs", "onDestroyView: =========>");
    }
}
