/*
 * FrameLayout whose children from the layout are the content. Loading, empty and error views are
 * added on first use, centered, and reused; show keeps exactly one of them visible, or for
 * showContent all other children. Taps on the error view go to the listener set with
 * setOnRetryListener.
 */
package com.calbedor.library.widget.statusviewlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表页的根布局：在内容、加载中、空数据、加载失败（点击重试）之间切换
 */
public class StatusViewLayout extends FrameLayout {
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private OnRetryListener mOnRetryListener;

    public StatusViewLayout(Context context) {
        super(context);
    }

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    /**
     * Created once; later calls only change visibility.
     */
    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = addStatusView(new ProgressBar(getContext()));
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addStatusView(text("暂无内容"));
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStatusView(text("加载失败，点击重试"));
            // The listener is read at click time, so setting it after showError still works;
            // without one a tap does nothing.
            mErrorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryListener != null) {
                        mOnRetryListener.OnRetry();
                    }
                }
            });
        }
        show(mErrorView);
    }

    public void showContent() {
        show(null);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    private View addStatusView(View view) {
        // Added after the content, so it draws on top, though show also hides the content.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /**
     * status 为 null 时显示内容
     */
    private void show(View status) {
        // Status views are recognised by identity against the three fields; every other child
        // counts as content. Example: with content and loading shown, showError adds the error
        // view and shows only it; showContent then shows the content and hides both. Content
        // children set to GONE in the layout become VISIBLE on showContent.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == mLoadingView || child == mEmptyView || child == mErrorView;
            child.setVisibility((status == null ? !isStatus : child == status) ? VISIBLE : GONE);
        }
    }

    public interface OnRetryListener {
        void OnRetry();
    }
}
