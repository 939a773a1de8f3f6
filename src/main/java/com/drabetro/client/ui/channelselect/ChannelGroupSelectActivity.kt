/*
 * Lets the user pick channel groups before reaching the main screen. afterInitView wires the
 * buttons, starts the channel load on an IO coroutine and observes the view model: channelList
 * installs a ChannelGroupAdapter, and selectNum refreshes the OK label and its tint. OK (only with
 * at least one selection), Skip and Back all go through clickJump. It stores channel ID lists in
 * shared preferences and opens MainActivity, plus a detail screen over it when detail content is
 * pending from the intent or from preferences, then closes this screen.
 */
package com.drabetro.client.ui.channelselect

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.drabetro.client.R
import com.drabetro.client.base.BaseActivity
import com.drabetro.client.config.AppData
import com.drabetro.client.data.model.DetailParams
import com.drabetro.client.databinding.ActivityChannelGroupSelectBinding
import com.drabetro.client.ui.main.MainActivity
import com.drabetro.client.utils.ActivityUtils
import com.drabetro.client.utils.AnimationUtil
import com.drabetro.client.utils.SwitchServerUtils
import com.drabetro.client.utils.TypefaceUtils
import com.drabetro.common.SharedPreferencesHelper
import com.drabetro.common.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelGroupSelectActivity : BaseActivity<ActivityChannelGroupSelectBinding>() {

    /**
     * Content to open after this screen, read from the intent extra in initData; clickJump may
     * instead fill it from preferences.
     */
    var detailParams: DetailParams? = null

    val viewModel: ChannelGroupSelectViewModel by lazy {
        ViewModelProvider(this)[ChannelGroupSelectViewModel::class.java]
    }

    override fun initData() {
        detailParams = intent?.getSerializableExtra("detailParams") as DetailParams?
    }

    override fun afterInitView() {
        viewBinding.textView2.typeface = TypefaceUtils.getMediumTypeface(this)
        viewBinding.loadingView.setLoadingLayout()
        viewModel.initSelect()
        viewBinding.tvOK.setOnClickListener {
            // OK does nothing until at least one group is selected; Skip proceeds with any count,
            // including zero.
            if(viewModel.selectNum.value != null && viewModel.selectNum.value!!>0){
               clickJump()
            }
        }
        viewBinding.tvSkip.setOnClickListener {
            clickJump()
        }
        if (this@ChannelGroupSelectActivity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL){
            viewBinding.tvSkip.background =  ResourcesCompat.getDrawable(resources, R.drawable.channel_select_skip_bg_rtl, null)
        } else {
            viewBinding.tvSkip.background = ResourcesCompat.getDrawable(resources, R.drawable.channel_select_skip_bg, null)
        }

        // Start with the faded OK background; the selectNum observer switches it once a count
        // arrives.
        changeOKColor(false)
        val itemLayoutManager = GridLayoutManager(this,2)
        viewBinding.rlChannelList.layoutManager = itemLayoutManager
        viewModel.channelList.observe(this){
            viewBinding.loadingView.setLoadSuccessLayout()
            // An empty list leaves the grid without an adapter, though the loading view has
            // already switched to its success layout.
            if (it.isEmpty()) return@observe
            viewBinding.rlChannelList.adapter = ChannelGroupAdapter(this,viewModel,viewModel.channelList.value!!)
        }
        // The fetch runs off the main thread; its result reaches the grid through the channelList
        // observer registered above.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.getChannelList(activity)
        }
        viewModel.selectNum.observe(this){
            if(it == null)return@observe
            viewBinding.tvOK.text = viewModel.getOKText(this)
            if(it>0){
                changeOKColor(true)
            } else {
                changeOKColor(false)
            }
        }
    }

    private fun clickJump(){
        SharedPreferencesHelper.getInstance(this@ChannelGroupSelectActivity)
            .saveKey(SwitchServerUtils.getLocalDomain(this),true)
        // The key joins the local domain, the binding of the home-screen personal nav and a fixed
        // suffix, so lists are kept per domain and per nav; the non-null assertion throws if that
        // nav is absent.
        SharedPreferencesHelper.getInstance(this@ChannelGroupSelectActivity)
            .saveKey(SwitchServerUtils.getLocalDomain(this@ChannelGroupSelectActivity)+viewModel.getHomeScreenPersonalNav(this@ChannelGroupSelectActivity)!!.binding+"inherentChannelList",viewModel.getInherentChannelIDs(this@ChannelGroupSelectActivity))
        // The selected list is written only when there are inherent channel IDs.
        if(!viewModel.getInherentChannelIDs(this).isEmpty()){
            SharedPreferencesHelper.getInstance(this@ChannelGroupSelectActivity)
                .saveKey(SwitchServerUtils.getLocalDomain(this@ChannelGroupSelectActivity)+viewModel.getHomeScreenPersonalNav(this@ChannelGroupSelectActivity)!!.binding+"selectedChannelList",viewModel.getSelectedChannelIDs(this@ChannelGroupSelectActivity))
        }
        // MainActivity is started before any detail screen, so the detail screen opens on top of
        // it.
        AnimationUtil.setActivityAnimation(
            activity,
            Intent(activity, MainActivity::class.java),
            0)
        if(detailParams!=null) {
            ActivityUtils.startDetailActivity(activity, Intent(), detailParams)
        }else {
            // Fallback: a detail request saved as JSON under "detailParams". It is cleared to an
            // empty string after launch, so it opens only once.
            val detailParmasString = SharedPreferencesHelper.getInstance(activity)
                .getKeyStringValue("detailParams", null)
            if (!StringUtils.isEmpty(detailParmasString)) {
                detailParams = DetailParams.createDetailParamsFromJson(detailParmasString)
                // Audio albums get cposition -1 before the detail screen opens.
                if ("audio_album" == detailParams!!.contentType) {
                    detailParams!!.cposition = -1
                }
                ActivityUtils.startDetailActivity(activity, Intent(), detailParams)
                SharedPreferencesHelper.getInstance(this@ChannelGroupSelectActivity)
                    .saveKey("detailParams", "")
            }
        }
        this@ChannelGroupSelectActivity.finish()
    }

    private fun changeOKColor(ok:Boolean){
        val tvokbg = ContextCompat.getDrawable(this, R.drawable.channel_select_ok_bg)!!
        // Tinting goes to this wrapper, which then becomes the OK background: true uses the theme
        // colour, false the colour from getThemeColorWithAlpha40.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(tvokbg)
        if(ok){
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(
                AppData.getThemeColor(this)))
        }else{
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(
                AppData.getThemeColorWithAlpha40(this)))
        }
        viewBinding.tvOK.background = wrappedDrawable
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Stores the inherent channel IDs under the same key clickJump uses, without the selected
        // list.
        SharedPreferencesHelper.getInstance(this@ChannelGroupSelectActivity)
            .saveKey(SwitchServerUtils.getLocalDomain(this@ChannelGroupSelectActivity)+viewModel.getHomeScreenPersonalNav(this@ChannelGroupSelectActivity)!!.binding+"inherentChannelList",viewModel.getInherentChannelIDs(this@ChannelGroupSelectActivity))
    }

    /**
     * Back acts like Skip: it saves, navigates and finishes this screen instead of running the
     * default back handling.
     */
    override fun onBackPressed() {
        clickJump()
    }
}
