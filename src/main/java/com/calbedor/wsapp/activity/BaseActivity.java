/*
 * Base for the app's activities. onCreate inflates the layout that a subclass returns from
 * getLayoutID and then calls the init hook, so subclasses look up their views inside init. It also
 * adds a class-based startActivity and an unchecked generic findView, and it cancels any ToastUtil
 * toast whenever the activity pauses.
 */
package com.calbedor.wsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.calbedor.library.activity.TRSFragmentActivity;
import com.calbedor.library.util.ToastUtil;

/**
 * 基类 封装一些通用方法
 *
 */
public abstract class BaseActivity extends TRSFragmentActivity {

    /**
     * 获取布局文件
     */
    protected abstract @LayoutRes
    int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        init();
    }

    /**
     * 初始化
     */
    public void init() {
    }

    public void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtil.getInstance().cancelToast();
    }

}
