/*
 * Hosts a LiveHomeFragment subclass in the common layout's content frame, with a title bar whose
 * back button finishes the screen. The subclass sends both first-page and later-page requests to
 * the booking list endpoint and keeps all the loading, paging and tap handling of
 * LiveHomeFragment.
 */
package com.drabetro.client.ui.live.reserve;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.client.ui.live.home.LiveHomeFragment;

/**
 * The user's booked live broadcasts, page by page; a tapped one opens its room.
 */
public class MyBookingActivity extends BaseActivity<ActivityCommonBinding> {

    @Override
    protected void initView() {
        super.initView();
        viewBinding.titleView.setTitle(R.string.my_booking);
        viewBinding.titleView.getBackView().setOnClickListener(v -> finish());
        // After the activity is recreated, the restored fragment is still in the frame, so a
        // second one is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.flContent) == null) {
            // The commit runs at once, and state loss is allowed so it still runs after the state
            // has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new BookingListFragment()).commitNowAllowingStateLoss();
        }
    }

    /** The live list, read from the user's bookings. */
    public static class BookingListFragment extends LiveHomeFragment {

        @Override
        protected String homePath() {
            return APIConfig.API_LIVE_BOOKING_LIST;
        }

        @Override
        protected String listPath() {
            return APIConfig.API_LIVE_BOOKING_LIST;
        }
    }
}
