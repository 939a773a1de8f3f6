/*
 * Plays one class of a course at a time in a video player above two tabs, an introduction and a
 * contents list. initData copies the intent extras into the view model and seeds the tabs.
 * afterInitView asks the view model for details and observes entity, then current. Each new
 * current releases the player, rebuilds it through initPlayer and starts or blocks playback by the
 * class status. The timer LiveData drives progress reports every five ticks, and the player's play
 * states pause or resume that timer. A CourseChangeCurrentEvent loads another class. onDestroy
 * reports the last partial block and unregisters from EventBus, which initData registered.
 */
package com.drabetro.client.ui.course.learn

import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.drabetro.client.R
import com.drabetro.client.base.BaseActivity
import com.drabetro.client.data.model.ClassDetail
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.databinding.ActivityCourseLearnBinding
import com.drabetro.client.event.CourseChangeCurrentEvent
import com.drabetro.client.event.CourseChangeStudyPercentEvent
import com.drabetro.client.event.CourseRefreshEvent
import com.drabetro.client.player.CompleteView
import com.drabetro.client.player.CoursePrepareView
import com.drabetro.client.player.CourseVodControlView
import com.drabetro.client.player.ErrorView
import com.drabetro.client.player.GestureView
import com.drabetro.client.player.IControlStateChange
import com.drabetro.client.player.StandardVideoController
import com.drabetro.client.player.TitleView
import com.drabetro.client.ui.course.CoursePagesAdapter
import com.drabetro.client.ui.share.ShareParams
import com.drabetro.client.utils.ShareHelper
import com.drabetro.client.view.viewpager.CustomViewPager
import com.drabetro.common.DeviceUtils
import com.drabetro.common.NetworkUtil
import com.drabetro.common.SharedPreferencesHelper
import com.drabetro.common.StringUtils
import com.gyf.immersionbar.ImmersionBar


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.doikki.videoplayer.player.BaseVideoView

class CourseLearnActivity : BaseActivity<ActivityCourseLearnBinding>(),BaseVideoView.OnStateChangeListener,
    IControlStateChange {

    /**
     * Rebuilt by every initPlayer call and null until the first class arrives, so every use
     * outside initPlayer goes through a safe call.
     */
    private var prepareView: CoursePrepareView? = null
    private var titleView: TitleView? = null
    private var vodControlView: CourseVodControlView? = null

    /**
     * Obtained through ViewModelProvider, so the instance is scoped to this activity's
     * ViewModelStore rather than created per access.
     */
    val viewModel: CourseLearnViewModel by lazy {
        ViewModelProvider(this).get(CourseLearnViewModel::class.java)
    }

    /**
     * Passed as the Context when initPlayer builds the player's control components.
     */
    val context = this

    /**
     * The EventBus registration made here is undone only in onDestroy. A missing extra turns into
     * the text "null" through toString(), not into an empty value.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        try {
            viewModel.courseID = intent.getStringExtra("courseID").toString()
            viewModel.currentID =intent.getStringExtra("current").toString()
            // Clearing first keeps the list at exactly these two tabs. afterInitView rebuilds them
            // once the entity carries a postId.
            viewModel.tabList.clear()
            var menu = MenuEntity()
            menu.id = "class_introduce"
            menu.name = resources.getString(R.string.introduce)
            menu.type = "class_introduce"
            viewModel.tabList.add(menu)
            var menu1 = MenuEntity()
            menu1.id = "class_list"
            menu1.name = resources.getString(R.string.contents)
            menu1.type = "class_list"
            viewModel.tabList.add(menu1)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(activity).statusBarColor(R.color.black).fitsSystemWindows(true)
            .init()
    }

    override fun afterInitView() {
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
        if(!StringUtils.isEmpty(viewModel.courseID)) {
            viewModel.getDetail(this)
        }
        else {
           viewModel.getDetailLearn(this)
        }
        viewBinding.ivMoreWhite.setOnClickListener {
            share()
        }
        // A null entity, which onDestroy sets, returns early, so nothing is rebuilt during
        // teardown.
        viewModel.entity.observe(this, Observer {
            if(it == null) {
                return@Observer
            }

            viewModel.current.observe(this, Observer {
                viewModel.canPlay=true
                // A running player is paused and its timer stopped before release, so the old
                // class stops counting before the new controller is built.
                if(viewBinding.player.isPlaying){
                    viewBinding.player.pause()
                    viewModel.setPauseTimer(true)
                }
                viewBinding.player.release()
                initPlayer()
                // Status 1 is playable: the timer is reset and started around playerStart. Status
                // 0 shows the start time and status 2 shows an ended message, both with controls
                // hidden. Any other status matches no branch and keeps canPlay true from above.
                when(it.status){
                    1->{
                        viewModel.canPlay=true
                        vodControlView?.visibility = View.VISIBLE
                        titleView?.visibility = View.VISIBLE
                        prepareView?.setCanPlay()
                        viewModel.resetTimer()
                        playerStart()
                        viewModel.startTimer()
                    }
                    0->{
                        viewModel.canPlay=false
                        vodControlView?.visibility = View.GONE
                        titleView?.visibility = View.VISIBLE
                        prepareView?.setCannotPlay(resources.getString(R.string.course_start_time) + "：" + it.startTimeStr)
                    }
                    2->{
                        viewModel.canPlay=false
                        vodControlView?.visibility = View.GONE
                        titleView?.visibility = View.VISIBLE
                        prepareView?.setCannotPlay(resources.getString(R.string.course_learn_has_ended))
                    }
                }
            })

            // Picks the class whose postId matches the ID from the intent. The break leaves only
            // the inner loop, so later sections are still scanned. A null sections or classes list
            // throws here.
            if(!StringUtils.isEmpty(viewModel.currentID)) {
                for (section in it.sections!!) {
                    for (current in section.classes!!) {
                        if (current.postId == viewModel.currentID) {
                            viewModel.updateCurrent(current)
                            break
                        }
                    }
                }
            }

            // Both tabs now carry the course postId and the selected class ID for the pages the
            // adapter builds.
            viewModel.tabList.clear()
            var menu = MenuEntity()
            menu.id = "class_introduce"
            menu.name = resources.getString(R.string.introduce)
            menu.type = "class_introduce"
            menu.postId = it.postId
            menu.currentID = viewModel.currentID
            viewModel.tabList.add(menu)
            var menu1 = MenuEntity()
            menu1.id = "class_list"
            menu1.name = resources.getString(R.string.contents)
            menu1.type = "class_list"
            menu1.postId = it.postId
            menu1.currentID = viewModel.currentID
            viewModel.tabList.add(menu1)


            // A fresh pager replaces the old one on every entity. Each rebuild gets a newly
            // generated view id, because the pager is created in code and has no id from a layout.
            viewBinding.viewPagerFrame.removeAllViews()
            val pagerAdapter = CoursePagesAdapter(
                activity,
                supportFragmentManager, viewModel.tabList
            )
            val viewPager = CustomViewPager(activity)
            viewPager.adapter = pagerAdapter
            viewPager.id = View.generateViewId()


            viewBinding.magicIndicator.init(activity, viewModel.tabList, viewPager, 16, 16)
            viewBinding.magicIndicator.setListener(
                PageSelectListener(
                    this,
                    pagerAdapter
                )
            )

            viewBinding.viewPagerFrame.addView(viewPager)
            if(StringUtils.isEmpty(viewModel.courseID)){
                viewBinding.magicIndicator.setCurrentItem(1)
            }
        })

        // Progress is reported only when the tick count is a non-zero multiple of 5, passing 5 and
        // the playback position in whole seconds. For example, 10 reports and 12 does not.
        viewModel.timer.observe(this, Observer {
            if (it == null || it == 0L) {

            } else {
                if (it != 0L && it % 5 == 0L) {
                    viewModel.reportCourseProgress(
                        this,
                        5,
                        viewBinding.player.currentPosition / 1000,
                        { postID: String, result: Int ->
                            if(result!=0||viewBinding.player.isPlaying) {
                                // Integer percentage of the class, for example 90 s into a
                                // duration of 600 gives 90*100/600 = 15. It is sent only when the
                                // report result is non-zero or playback is running. A null
                                // duration throws.
                                var percent =
                                    (viewBinding.player.currentPosition / 1000).toInt() * 100 / viewModel.current.value?.duration!!

                                EventBus.getDefault().post(CourseChangeStudyPercentEvent(postID,percent))
                            }

                        })

                }
            }
        })

        viewBinding.player.setOnStateChangeListener(object :BaseVideoView.OnStateChangeListener{
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    BaseVideoView.STATE_ERROR -> {
                        // Retry once; an error that follows a replay before preparing leaves the
                        // error view shown.
                        if (!viewModel.isFromReplay) {
                            viewModel.isFromReplay = true
                            viewBinding.player.replay(false)
                        }
                    }

                    // The first prepare seeks to the saved progress: studyPercent 15 with duration
                    // 600 gives 15*10*600 = 90000, which is 15% of 600 scaled by 1000. A prepare
                    // that follows a replay skips the seek, and the flag is reset so the next load
                    // seeks again.
                    BaseVideoView.STATE_PREPARED -> {
                        if(!viewModel.isFromReplay){
                            viewBinding.player.seekTo((viewModel.current.value?.studyPercent!!*10 * viewModel.current.value?.duration!!).toLong())
                        }
                        viewModel.isFromReplay = false
                    }

                    BaseVideoView.STATE_PAUSED -> {
                        viewModel.setPauseTimer(true)
                    }

                    BaseVideoView.STATE_PLAYING -> {
                        viewModel.setPauseTimer(false)
                    }

                    // Marks the next prepare as a replay so it starts from the beginning. The
                    // ticks left over since the last multiple of 5 are reported here, for example
                    // a timer at 23 reports 3.
                    BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                        viewModel.isFromReplay = true
                        viewModel.setPauseTimer(true)
                        if (viewModel.timer.value != null && viewModel.timer.value!! % 5 != 0L) {
                            viewModel.reportCourseProgress(
                                this@CourseLearnActivity,
                                (viewModel.timer.value!! % 5).toInt(),
                                viewBinding.player.currentPosition / 1000,
                                { _: String, _: Int ->
                                })

                        }
                    }
                }
            }

        })
    }

    /**
     * Another name for viewModel, returning the same instance.
     */
    val courseActivityDetailViewModel: CourseLearnViewModel get() {
        return viewModel
    }

    /**
     * Autoplay follows the stored setting. "WIFI_AND_NET" always starts, with a toast when off
     * Wi-Fi, and "ONLY_WIFI" starts only on Wi-Fi. Any other value, including the "" default,
     * leaves the player stopped, and showNetView runs in every case.
     */
    fun playerStart() {
        if ("WIFI_AND_NET" == SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detail_autoplay_setting", "")) {
            if (!NetworkUtil.isWifi(activity)) {
                vodControlView?.showWifiToast()
            }
            viewBinding.player.start()
            viewModel.setPauseTimer(false)
        } else if ("ONLY_WIFI" == SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detail_autoplay_setting", "")) {
            if (NetworkUtil.isWifi(activity)) {
                viewBinding.player.start()
                viewModel.setPauseTimer(false)
            }
        }
        prepareView?.showNetView()
    }

    /**
     * Sizes the player to the screen width at 16:9, for example 1080 wide gives 1080*9/16 = 607
     * high. A new controller and new components replace the previous ones on each call.
     */
    fun initPlayer(){
        val layoutParams: RelativeLayout.LayoutParams = viewBinding.player.layoutParams as RelativeLayout.LayoutParams

        layoutParams.width = DeviceUtils.getScreenWidth(activity)
        layoutParams.height = layoutParams.width*9/16
        val controller =
            StandardVideoController(this@CourseLearnActivity)
        controller.setEnableOrientation(false)
        controller.setGestureEnabled(false)

        prepareView = CoursePrepareView(context)
        prepareView!!.setClickStart()
        controller.addControlComponent(prepareView)
        vodControlView = CourseVodControlView(context)
        controller.addControlComponent(vodControlView)
        controller.addControlComponent(CompleteView(context))
        controller.addControlComponent(ErrorView(context))
        controller.addControlComponent(GestureView(context))
        // Returning true consumes the touch, so the seek bar cannot be dragged while the class's
        // defenseMethod is "forbid_dragging". A null defenseMethod compares unequal and lets the
        // touch through.
        vodControlView!!.findViewById<SeekBar>(R.id.seekBar)?.setOnTouchListener { _, _ ->
            if(viewModel.current.value?.defenseMethod.equals("forbid_dragging")){
                var forbidden=resources.getString(R.string.course_cannot_skip_hint)
                showForbiddenToast(forbidden)
                return@setOnTouchListener  true
            }
            return@setOnTouchListener false

        }

        titleView = TitleView(context)
        titleView!!.setControlStateChange(this)
        controller.addControlComponent(titleView)
        viewBinding.player.setVideoController(controller)
        // The URL and thumbnail come from the current class and stay null if it has no payload.
        viewBinding.player.setUrl(viewModel.current.value?.payload?.url)

        prepareView!!.setThumb(viewModel.current.value?.payload?.thumb)


    }

    /**
     * Called by the TitleView that initPlayer hands this activity to, so the title row above the
     * player shows and hides along with the player's controls.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        viewBinding.rlTitle.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the share dialog with its report button on and third-party sharing off for course
     * content.
     */
    fun share(){
        var builder =
            ShareParams.Builder().hasReportBtn(true).noThirdShare(true).contentType("course").build()

        ShareHelper.getInstance(activity).showShareDialog(activity,builder)
    }

    /**
     * Resumes only once an entity is loaded and the class is playable, so classes with status 0 or
     * 2 stay stopped.
     */
    override fun onResume() {
        super.onResume()
        if(viewModel.entity.value!=null&&viewModel.canPlay) {
            viewBinding.player.resume()
            viewModel.setPauseTimer(false)
        }
    }

    override fun onPause() {
        super.onPause()
        if(viewModel.entity.value!=null&&viewModel.canPlay) {
            viewBinding.player.pause()
            viewModel.setPauseTimer(true)
            // A player still preparing when the activity pauses is released instead of being left
            // mid-load.
            if (viewBinding.player.currentPlayState == BaseVideoView.STATE_PREPARING) {
                viewBinding.player.release()
            }
        }
    }

    override fun onDestroy() {
        if (viewModel.timer.value != null && viewBinding.player.currentPlayState != BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            // The final remainder is reported before the player is released and the class cleared
            // below. applicationContext is passed so the destroyed activity is not held.
            viewModel.reportCourseProgress(
                applicationContext,
                (viewModel.timer.value!! % 5).toInt(),
                viewBinding.player.currentPosition / 1000,
                { _: String, _: Int ->
                })
        }

        // Posted before unregistering so other subscribers can refresh. It is sent even when no
        // entity was loaded.
        EventBus.getDefault().post(CourseRefreshEvent())
        EventBus.getDefault().unregister(this)
        // Clearing entity and current makes the entity observer return early. The player is
        // released and the timer destroyed only when an entity was loaded.
        if(viewModel.entity.value!=null) {
            viewBinding.player.release()
            viewModel.destroyTimer()
            viewModel.updateEntity(null)
            viewModel.updateCurrent(null)
        }

        supportFragmentManager.fragments
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 优先返回播放器
        if (!viewBinding.player.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Delivered on the main thread, including events this activity posts through changeCurrent. It
     * loads a class only when its postId is non-null and differs from the one already current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CourseChangeCurrentEvent) {
        if(event.current.postId!=viewModel.current.value?.postId&&event.current.postId!=null) {
            viewModel.getCurrentDetail(this, event.current.postId!!)
        }
    }

    /**
     * Broadcasts the chosen class, so this activity and any other registered subscriber receive
     * it.
     */
    fun changeCurrent(current: ClassDetail){
        EventBus.getDefault().post(CourseChangeCurrentEvent(current))
    }

    /**
     * Does nothing until initPlayer has created the control view.
     */
    fun showForbiddenToast(toast:String){
        vodControlView?.showForbiddenToast(toast)
    }

    /**
     * The player's real state listener is the object set in afterInitView. These interface methods
     * are left empty.
     */
    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
    }
}
