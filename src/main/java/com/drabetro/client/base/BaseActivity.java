/*
 * Base screen that finds its ViewBinding class by reflection on the subclass's generic
 * superclasses, inflates it, and runs fixed setup hooks. BaseFragment reuses bindingClass for the
 * same lookup.
 */
package com.drabetro.client.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.drabetro.common.NightModeUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the screens. The binding named by the type argument is inflated and set as the content
 * view, then the hooks run in this order: initData, initStatusBar, initView, afterInitView.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected AppCompatActivity activity;
    protected VB viewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks so that subclasses can use activity inside them.
        activity = this;
        // getClass() is the concrete subclass, so the lookup starts at the type arguments that
        // subclass declares.
        viewBinding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(viewBinding.getRoot());
        initData();
        initStatusBar();
        initView();
        afterInitView();
    }

    protected void initData() {
    }

    /**
     * Dark status bar icons in day mode, light ones in night mode.
     */
    protected void initStatusBar() {
        // statusBarDarkFont(true) gives dark icons, which suit a light background.
        ImmersionBar.with(this).statusBarDarkFont(!NightModeUtil.isDark(this)).init();
    }

    protected void initView() {
    }

    protected void afterInitView() {
    }

    /**
     * Calls the static inflate(LayoutInflater) of the first ViewBinding class found among the type
     * arguments of the class's generic superclasses.
     */
    @SuppressWarnings("unchecked")
    static <T> T inflateBinding(Class<?> cls, LayoutInflater inflater) {
        try {
            Method inflate = bindingClass(cls).getMethod("inflate", LayoutInflater.class);
            // The receiver is null because inflate is static on binding classes.
            return (T) inflate.invoke(null, inflater);
        } catch (Exception e) {
            // Any reflection failure, including a missing binding, becomes one
            // IllegalStateException with the cause attached.
            throw new IllegalStateException("cannot inflate the view binding of " + cls.getName(), e);
        }
    }

    static Class<?> bindingClass(Class<?> cls) {
        // Walks up from the concrete class, so a binding named on an intermediate base is found
        // too. The walk stops at Object.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Type variables and parameterized arguments are skipped; only a concrete
                    // class counts. Example: for X extends BaseMvpActivity<XBinding, XPresenter>,
                    // XBinding is returned and XPresenter is never reached.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(cls.getName() + " names no ViewBinding class");
    }
}
