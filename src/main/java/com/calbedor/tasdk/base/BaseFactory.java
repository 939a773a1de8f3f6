/*
 * Builds per-event Base records by copying shared device and app fields from one cached
 * SystemBase, then hands them to a listener. makeSystemBase supplies that SystemBase, along with
 * the index, load index and app open time used in each record's pv. Until makeSystemBase has run,
 * makeBase only stores its list, index and listener in static fields. makeSystemBase then replays
 * that stored request through createBase. All state is static, so a second makeBase before system
 * info is ready replaces the first stored request.
 */
package com.calbedor.tasdk.base;

import android.content.Context;

import com.calbedor.tasdk.entity.Base;
import com.calbedor.tasdk.entity.SystemBase;

import java.util.ArrayList;
import java.util.List;

public class BaseFactory {
    private static SystemBase mSystemBase;
    /**
     * Type value for which createBase also copies view, title and docID from the input entries.
     */
    public static final int PAGE = 2;
    private static CreateBaseFinishListener listener;
    private static int mType = 0;
    private static List<Base> mBases = new ArrayList<Base>();
    private static int myIndex = 0;

    private static String mIndex = null;
    private static String mLoadIndex = null;
    /**
     * Output buffer shared across calls; createBase empties it right after onFinished returns.
     */
    private static List<Object> finalBases = new ArrayList<Object>();
    private static String mAppOpenTime = "";

    public static void makeBase(int type, List<Base> baseList, int index, CreateBaseFinishListener createBaseFinishListener) {
        try {

            mType = type;
            // 系统信息未就绪时先缓存，待makeSystemBase完成后再生成
            if (mSystemBase == null) {
                listener = createBaseFinishListener;
                mBases = baseList;
                myIndex = index;
            } else {
                createBase(baseList, index, createBaseFinishListener);
            }

        } catch (Exception e) {
        }

    }

    private static void createBase(List<Base> baseList, int index, CreateBaseFinishListener createBaseFinishListener) {

        try {
            for (int i = 0; i < baseList.size(); i++) {
                Base base;

                base = new Base();

                base.setOs(mSystemBase.getOs());
                base.setOv(mSystemBase.getOv());
                base.setUUID(mSystemBase.getUUID());
                base.setSv(mSystemBase.getSv());
                base.setSh(mSystemBase.getSh());
                base.setSw(mSystemBase.getSw());
                base.setLang(mSystemBase.getLang());
                base.setCountry(mSystemBase.getCountry());
                base.setAv(mSystemBase.getAv());
                base.setAn(mSystemBase.getAn());
                base.setJb(mSystemBase.getJb());
                base.setTz(mSystemBase.getTz());
                base.setDm(mSystemBase.getDm());
                base.setCarrier(mSystemBase.getCarrier());
                base.setIp(mSystemBase.getIp());
                base.setNt(mSystemBase.getNt());
                base.setAk(mSystemBase.getAk());
                base.setMpId(mSystemBase.getMpId());
                base.setBid(mSystemBase.getBid());
                base.setUid(mSystemBase.getUid());
                base.setChannel(mSystemBase.getChannel());
                base.setVt(baseList.get(i).getVt());
                // With mLoadIndex "3" and index 2, loadidx is 5 and pv becomes
                // appOpenTime_mIndex_2_5_UUID. index is the method argument, not i, so every entry
                // in one call gets the same pv. A null or non-numeric mLoadIndex throws here, and
                // the catch then skips the callback.
                int loadidx = Integer.parseInt(mLoadIndex) + index;
                String pageView = mAppOpenTime + "_" + mIndex + "_" + index + "_" + loadidx + "_" + base.getUUID();
                base.setPv(pageView);

                switch (mType) {
                    case PAGE:
                        base.setView(baseList.get(i).getView());
                        base.setTitle(baseList.get(i).getTitle());
                        base.setDocID(baseList.get(i).getDocID());
                        break;
                }
                Base mbase = base;
                finalBases.add(mbase);
            }
            // The listener receives the shared list itself, which is cleared as soon as this call
            // returns, so it must copy anything it keeps.
            createBaseFinishListener.onFinished(finalBases);
            finalBases.clear();
        } catch (Exception e) {
        }

    }

    public static void makeSystemBase(Context context, String appKey, String uid, String mpid, String channle, String index, String loadIndex, String appOpenTime) {

        try {

            SystemBase mbase = SystemBaseFactory.makeSystemBaseInfo(context);
            mbase.setAk(appKey);
            mbase.setUid(uid);
            mbase.setMpId(mpid);
            mbase.setChannel(channle);
            mIndex = index;
            mLoadIndex = loadIndex;
            mAppOpenTime = appOpenTime;
            // Set after the index fields, so later makeBase calls that build immediately already
            // see them.
            mSystemBase = mbase;
            // Replays the request stored by an earlier makeBase.
            if (listener != null) {
                createBase(mBases, myIndex, listener);
            }
        } catch (Exception e) {
        }

    }

    public interface CreateBaseFinishListener {
        void onFinished(List<Object> finalBases);
    }

}
