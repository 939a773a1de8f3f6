/*
 * Hosts ShortVideoFragment full screen and hands it the launch params through a VideoViewModel
 * scoped to this activity. initData fills the model once, initView adds the fragment once, and
 * onStart turns the fragment's back button into the activity's exit.
 */
package com.drabetro.client.ui.shotvideo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.data.viewmodel.VideoViewModel;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.common.StatusBarHelper;

/**
 * Full-screen short-video player opened from an item (extra "videoParams"). The params go into
 * the activity's VideoViewModel, where ShortVideoFragment reads the list to play (or the single
 * post when they have no data type); openComment opens the comments on arrival.
 */
public class ShortVideoActivity extends BaseActivity<ActivityCommonBinding> {

    @Override
    protected void initData() {
        super.initData();
        VideoViewModel videoViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(VideoViewModel.class);
        // The model outlives a configuration change, so the params are read from the intent only
        // on first creation. After that, positionToComment is not reset from openComment again.
        if (videoViewModel.params == null) {
            videoViewModel.params = (VideoParams) getIntent().getSerializableExtra("videoParams");
            if (videoViewModel.params == null) {
                // Without params there is nothing to play, so the screen closes at once.
                finish();
                return;
            }
            videoViewModel.positionToComment = videoViewModel.params.openComment;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.titleView.setVisibility(View.GONE);
        // After recreation the fragment manager has already restored the fragment into flContent,
        // and adding another would stack two players. An activity that is already finishing gets
        // no fragment.
        if (!isFinishing() && getSupportFragmentManager().findFragmentById(R.id.flContent) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new ShortVideoFragment()).commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With the title view hidden, the back is the fragment's own rlBack (its view exists from
        // here on), shown below the status bar as ShortVideoChannelFragment shows it.
        View back = findViewById(R.id.rlBack);
        if (back != null) {
            ((FrameLayout.LayoutParams) back.getLayoutParams()).topMargin = StatusBarHelper.getStatusBarHeight(this);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(v -> finish());
        }
    }
}
