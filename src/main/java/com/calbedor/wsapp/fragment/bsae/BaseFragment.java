/*
 * Base fragment: the subclass names its layout, this class inflates it, and init runs once the
 * view exists, so subclasses set up views in init. getUrl lets the "url" argument take priority
 * over the address set through setUrl.
 */
package com.calbedor.wsapp.fragment.bsae;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.library.fragment.TRSFragment;

/**
 * 基类 封装一些通用方法：布局由 getLayoutID 给出，视图建好后调用 init
 */
public abstract class BaseFragment extends TRSFragment {
    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 获取布局文件
     */
    protected abstract @LayoutRes
    int getLayoutID();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the base class so init runs on a fully prepared view.
        init();
    }

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * 参数 "url"（如直播列表）优先，否则为 setUrl 设置的地址
     */
    @Override
    public String getUrl() {
        // A Bundle that lacks "url", or holds null under it, falls through to the address set by
        // setUrl.
        if (getArguments() != null && getArguments().getString("url") != null) {
            return getArguments().getString("url");
        }
        return super.getUrl();
    }

    public void startActivity(Class cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        // Uses getView(), so it works only from init onward; before onCreateView returns,
        // getView() is null and this throws.
        return (T) getView().findViewById(id);
    }
}
