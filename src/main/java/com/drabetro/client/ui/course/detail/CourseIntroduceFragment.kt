/*
 * Renders a course's HTML brief in a WebView, replacing the $FONT_SIZE placeholder with the
 * current font category from FontUtils. initData registers with EventBus and copies the "postID"
 * argument into the view model. afterInitView requests the detail, configures the WebView and
 * exposes a WebViewJsManager to page scripts under the name "MediaClient". It then loads the brief
 * when courseDetailEntity emits, or shows the no-data view if the brief is empty. onDestroyView
 * unregisters from EventBus and destroys the WebView.
 */
package com.drabetro.client.ui.course.detail

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.drabetro.client.base.BaseFragment
import com.drabetro.client.databinding.FragmentCourseIntroduceBinding
import com.drabetro.client.manager.WebViewJsManager
import com.drabetro.client.utils.WebViewSettings
import com.drabetro.common.FontUtils
import com.drabetro.common.StringUtils
import com.drabetro.ctmediacloud.config.RecreateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseIntroduceFragment : BaseFragment<FragmentCourseIntroduceBinding>() {

    val viewModel: CourseIntroduceViewModel by lazy { ViewModelProvider(this)[CourseIntroduceViewModel::class.java] }

    override fun initView() {
    }

    override fun initData() {
        EventBus.getDefault().register(this)

        if (arguments != null) {
            val courseID = arguments!!.getString("postID", "")
            viewModel.courseID = courseID
        }
    }

    override fun afterInitView() {
        if (!StringUtils.isEmpty(viewModel.courseID)) {
            viewModel.getDetail(this.requireContext())
        }
        WebViewSettings.setWebViewSetting(viewBinding.webView)
        viewModel.webViewJsManager = WebViewJsManager(activity, viewBinding.webView, this)
        viewBinding.webView.settings.setSupportZoom(false)
        // A fixed 100 percent text zoom ignores the system font scale, so the page's text size
        // follows the substituted font category.
        viewBinding.webView.settings.textZoom = 100
        // The non-null assertion depends on the manager being assigned three lines above and
        // stored in the view model.
        viewBinding.webView.addJavascriptInterface(viewModel.webViewJsManager!!, "MediaClient")

        viewModel.courseDetailEntity.observe(this) { entity ->
            if (!StringUtils.isEmpty(entity.brief)) {
                // A null base URL with "about:blank" as the history URL means relative links in
                // the brief have no origin to resolve against.
                viewBinding.webView.loadDataWithBaseURL(null, entity.brief!!.replace("\$FONT_SIZE", FontUtils.getFontCategory(activity)),
                    "text/html", "UTF-8", "about:blank")
            } else {
                viewBinding.clNoData.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // The WebView is destroyed after super.onDestroyView, so the binding must still be
        // reachable at this point.
        viewBinding.webView.destroy()
    }

    // Keeps a subscriber method so EventBus registration succeeds; the event itself needs no handling here.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RecreateEvent) {
    }
}
