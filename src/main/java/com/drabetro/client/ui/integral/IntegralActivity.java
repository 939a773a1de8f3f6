/*
 * Shows the user's points: the total, a header background, a note about points that will expire,
 * and a paged log of point changes. On start it asks the presenter for the summary and for page 1
 * of the log. Results come back through the view callbacks. Further pages are requested only by
 * load-more, because pull-to-refresh is disabled. pageNo is shared between the request and result
 * paths and always holds the next page to fetch.
 */
package com.drabetro.client.ui.integral;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.model.IntegralDetail;
import com.drabetro.client.data.model.IntegralEntity;
import com.drabetro.client.databinding.ActivityIntegralBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.StatusBarHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class IntegralActivity extends BaseMvpActivity<ActivityIntegralBinding, IntegralContract.IIntegralPresenter>
        implements IntegralContract.IIntegralView, OnLoadMoreListener {

    /**
     * This starts at 1 and advances only after a non-null page arrives, so a failed page is
     * requested again on the next load-more.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private IntegralAdapter mAdapter;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected IntegralContract.IIntegralPresenter createPresenter() {
        return new IntegralPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

        viewBinding.titleView.setThemeColor(R.color.white);
        viewBinding.titleView.setTitle(R.string.my_integral);
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(this);

        mAdapter = new IntegralAdapter(R.layout.integral_log_item);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(mAdapter);
        ViewUtils.setBackground(activity, viewBinding.recyclerView,
                0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 8);

        //处理状态栏被遮挡的问题
        viewBinding.scrollView.setPadding(0, StatusBarHelper.getStatusBarHeight(activity) + getResources().getDimensionPixelSize(R.dimen.qb_px_54), 0, 0);

        // The summary and the first log page are requested independently; their results may arrive
        // in either order.
        mPresenter.getIntegral();

        mPresenter.getIntegralDetails(pageNo, pageSize);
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

    @Override
    public void getIntegralResult(IntegralEntity data) {
        if (data == null) {
            return;
        }
        // The number is turned into a string because setText(int) would treat it as a resource id.
        viewBinding.tvTotalIntegral.setText(data.integral + "");
        Glide.with(activity).load(data.background)
                .placeholder(R.mipmap.task_center_top_bg)
                .error(R.mipmap.task_center_top_bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewBinding.ivTopBg);
        // INVISIBLE rather than GONE keeps the space the note would occupy.
        if (data.expireIntegral == 0) {
            viewBinding.tvExpiredIntegral.setVisibility(View.INVISIBLE);
        } else {
            viewBinding.tvExpiredIntegral.setVisibility(View.VISIBLE);
            String expiredIntegral = String.format(getResources().getString(R.string.integral_expired), data.expireIntegral, data.date);
            viewBinding.tvExpiredIntegral.setText(expiredIntegral);
        }
    }

    @Override
    public void getIntegralDetailsResult(IntegralDetail data) {
        // Both spinners are stopped before the null check, so a failed response still ends the
        // loading state.
        viewBinding.smartRefreshLayout.finishRefresh();
        viewBinding.smartRefreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }
        // Page 1 replaces the list; later pages are appended.
        if (pageNo == 1) {
            mAdapter.setList(data.logs);
        } else {
            mAdapter.addData(data.logs);
        }
        // With count 45 and 20 items per page, the item totals go 20, 40, 45, and load-more is
        // switched off after the third page.
        if (mAdapter.getItemCount() == data.count) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        pageNo++;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo was already advanced by the previous result, so this fetches the following page.
        mPresenter.getIntegralDetails(pageNo, pageSize);
    }
}
