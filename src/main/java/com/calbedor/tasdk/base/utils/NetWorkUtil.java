/*
 * Network details for the SDK. The constructor stores the application Context in a static field
 * that both the static isNetworkAvailable and the instance methods read, so until one instance
 * exists isNetworkAvailable returns false.
 */
package com.calbedor.tasdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络信息；isNetworkAvailable 用最近一次构造时的 Context
 */
public class NetWorkUtil {
    private static Context mContext;

    public NetWorkUtil(Context context) {
        // The application context keeps no Activity in the static field; each new instance
        // replaces the stored context.
        mContext = context.getApplicationContext();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork() {
        if (mContext == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Connections other than WIFI report the subtype name, such as "LTE" for mobile data,
        // which can be empty for types without subtypes.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }

    public String getSimOperatorInfo() {
        // An empty string when the device has no telephony service.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public String getIp() {
        try {
            // Returns the first non-loopback 4-byte (IPv4) address; 16-byte IPv6 addresses are
            // skipped. Any exception, including a null interface list, leads to an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
