/*
 * Builds a BroadcastReceiver that acts only once the caller registers netReceiver. It turns each
 * CONNECTIVITY_ACTION into a callback: false on every broadcast without a usable network, and true
 * only on the first broadcast that finds one after being offline. The offline flag and the
 * callback are static and shared by all instances, and isNetConnected reports that flag.
 */
package com.calbedor.tasdk.httpservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @description: 网络变化监听类
 */
public class NetStateReceiver {
    /**
     * 连接变化事件
     */
    private static NetChangeEvent mNetChangeEvent;
    /**
     * 当前是否是断网状态
     */
    private static boolean isDisConnected = false;
    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
    private static NetStateReceiver mInstance;
    private Context mContext;
    /**
     * 创建广播接收器
     */
    public BroadcastReceiver netReceiver;

    /**
     * 保证唯一性
     * @param context 句柄
     * @param netChangeEvent 当前状态的回调
     * @return NetStateReceiver
     */
    public synchronized static NetStateReceiver getInstance(Context context, NetChangeEvent netChangeEvent) {
        // Synchronized so only the first call's context and callback build the instance; later
        // arguments are ignored.
        if (mInstance == null) {
            mInstance = new NetStateReceiver(context, netChangeEvent);
        }
        return mInstance;

    }

    /**
     * 添加连接变化的监听事件
     */
    public NetStateReceiver(final Context context, NetChangeEvent netChangeEvent) {
        this.mContext = context;
        // Assigns a static field, so constructing another instance directly replaces the callback
        // used by every receiver.
        this.mNetChangeEvent = netChangeEvent;
        // 创建广播接收器
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 如果相等的话就说明网络状态发生了变化
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    mConnectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when no network is active, which the next
                    // check treats as offline.
                    netInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isAvailable()) {
                        /**网络连接*/

                        // 网络恢复[处理]
                        if (isDisConnected) {
                            // Fires only on the offline-to-online transition, so repeated online
                            // broadcasts stay silent.
                            mNetChangeEvent.onNetStateChange(true);
                            isDisConnected = false;
                        }

                        isDisConnected = false;
                    } else {
                        /**无网络状态*/

                        // 网络不可用[处理业务]
                        isDisConnected = true;
                        // Unlike recovery, this fires on each offline broadcast, even when already
                        // offline.
                        mNetChangeEvent.onNetStateChange(false);
                    }
                }
            }
        };
    }

    /**
     * Returns true while the last broadcast found no usable network, and false before any
     * broadcast has arrived.
     */
    public static boolean isNetConnected() {
        return isDisConnected;
    }

    public interface NetChangeEvent {
        void onNetStateChange(boolean type);
    }
}
