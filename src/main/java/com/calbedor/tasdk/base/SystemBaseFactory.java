/*
 * Collects device, OS, network, screen, locale and app details into a new Base on each call;
 * BaseFactory then copies these into event records. The BaseInfoUtil and NetWorkUtil helpers are
 * created on the first call and reused afterwards, bound to the context passed at that time. Any
 * exception is swallowed, so the caller still gets the object with whatever fields were set before
 * the failure.
 */
package com.calbedor.tasdk.base;

import android.content.Context;
import android.os.Build;

import com.calbedor.tasdk.base.utils.BaseInfoUtil;
import com.calbedor.tasdk.base.utils.NetWorkUtil;
import com.calbedor.tasdk.entity.Base;
import com.calbedor.tasdk.entity.SystemBase;

public class SystemBaseFactory {

    private static BaseInfoUtil mBaseInfoUtil;
    private static NetWorkUtil mNetWorkUtil;

    private static Context mContext;
    private static SystemBaseFactory mInstance;

    private static final String OSVERSION = "Android " + Build.VERSION.RELEASE;
    private static final String OS = "Android";
    private static final String MODELNAME = Build.MODEL;
    private static final String SDKVERSION="1.2.0";

    private static synchronized SystemBaseFactory getInstance() {

        if (mInstance == null) {
            mInstance = new SystemBaseFactory();
        }
        return mInstance;
    }


    /**
     * Synchronized on the class, so concurrent callers cannot race while creating the shared
     * helper fields.
     */
    public static synchronized SystemBase makeSystemBaseInfo(Context context) {
        SystemBase mSystemBase = new Base();
        try {


            mContext = context;

            if (mBaseInfoUtil == null) {
                mBaseInfoUtil = new BaseInfoUtil(mContext);
            }

            if (mNetWorkUtil == null) {

                mNetWorkUtil = new NetWorkUtil(mContext);

            }
            mSystemBase.setNt(mNetWorkUtil.getNetworkType());
            mSystemBase.setCarrier(mNetWorkUtil.getSimOperatorInfo());
            mSystemBase.setIp(mNetWorkUtil.getIp());

            mSystemBase.setOs(OS);

            mSystemBase.setOv(OSVERSION);
            mSystemBase.setSv(SDKVERSION);
            // The helper's array is read by position: element 0 is stored as sh and element 1 as
            // sw. A shorter array throws and ends the fill early.
            String[] widthAndHeight = mBaseInfoUtil.getWidthAndHight();

            mSystemBase.setSh(widthAndHeight[0]);
            mSystemBase.setSw(widthAndHeight[1]);
            mSystemBase.setLang(mBaseInfoUtil.getLanguage());
            mSystemBase.setCountry(mContext.getResources().getConfiguration().locale.getCountry());

            mSystemBase.setAn(mBaseInfoUtil.getApplicationName());
            mSystemBase.setAv(mBaseInfoUtil.getVersionName());
            mSystemBase.setTz(mBaseInfoUtil.getTimeZone());
            if (mBaseInfoUtil.isRoot()) {
                mSystemBase.setJb("1");
            } else {
                mSystemBase.setJb("0");
            }

            mSystemBase.setBid(mContext.getPackageName());
            mSystemBase.setDm(MODELNAME);
            // UUID is set last, so any earlier exception leaves it unset.
            mSystemBase.setUUID(mBaseInfoUtil.getOnly());
        } catch (Exception e) {
        }

        return mSystemBase;
    }


}
