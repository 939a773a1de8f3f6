/*
 * Collects analytics records (page views, custom events, page attributes and SDK lifecycle events)
 * and uploads them to the server URL given to init. init checks its arguments, fills shared static
 * state (DAO, HTTP service, session indexes, open time) and registers a connectivity receiver.
 * When a page stops, a page record goes to BaseFactory, which calls back onFinished. onFinished
 * stamps duration and location, gives queued custom and page-attribute events that page's pv and
 * vt, and passes every list to baseDistribute. While online, records collect in an in-memory cache
 * that is sent once ten page records are counted; offline, they go to the database by type. On
 * reconnect, each stored type is uploaded and deleted by id in a loop.
 */
package com.calbedor.tasdk.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calbedor.tasdk.base.BaseFactory;
import com.calbedor.tasdk.base.CustomEventBaseUtils;
import com.calbedor.tasdk.base.utils.BaseInfoUtil;
import com.calbedor.tasdk.base.utils.NetWorkUtil;
import com.calbedor.tasdk.entity.Base;
import com.calbedor.tasdk.entity.CustomEventBase;
import com.calbedor.tasdk.entity.PageCustomEventBase;
import com.calbedor.tasdk.httpservice.HttpStringRequestListener;
import com.calbedor.tasdk.httpservice.HttpUtils;
import com.calbedor.tasdk.httpservice.NetStateReceiver;
import com.calbedor.tasdk.httpservice.TAHttpServiceImpl;
import com.calbedor.tasdk.storage.BaseInfoDao;
import com.calbedor.tasdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All public entry points are static and share one lazily created instance. That instance is the
 * listener for connectivity changes and for BaseFactory results, so the static fields act as
 * process-wide state for every caller.
 */
public class TAController implements NetStateReceiver.NetChangeEvent, BaseFactory.CreateBaseFinishListener {
    private static final String TAG = "TASDK---TAController";

    /**
     * 数据库版本号
     */
    public static final int DATABASE_VERSION = 4;
    // 生命周期对应的代号
    private static final String APPRESUME = "bas_resume";
    /**
     * Lifecycle event keys, recorded only by the private customEventRecord, with SDKEVENT as their
     * event type.
     */
    private static final String APPSTARTUP = "bas_startup";
    private static final String APPSUSPEND = "bas_suspend";
    private static final String SDKEVENT = "bas_sdk_event";

    /**
     * Appended to the directory part of mUrl by sendDeviceId.
     */
    private static final String METHODDEVICEID = "openapi/appDeviceId";

    public static String mUUID;

    private static TAHttpServiceImpl mTAHttpService;
    private static BaseInfoUtil mBaseInfoUtil;
    private static BaseInfoDao mBaseInfoDao;
    private static Context mContext;
    private static TAController mInstance = null;
    /**
     * Kept as strings and copied onto every page record in onFinished; they stay empty until
     * setLocation is called.
     */
    private static String mLat = "";
    private static String mLng = "";
    private static String mView;
    private static String mTitle;
    public static String mAppKey;
    private static String mUrl;
    /**
     * Set by startcustomEventRecord and cleared by the first custom-event record that uses it, so
     * one start mark times only one record.
     */
    private static String customEventStartTime;
    /**
     * Incremented on each page stop and each public customEventRecord call; passed to
     * BaseFactory.makeBase and CustomEventBaseUtils.makeSession.
     */
    private static int index = 0;
    /**
     * Sequence number of custom events within the current page: pageStartRecord resets it to 0,
     * and each public customEventRecord call adds one. Every attribute record from one call shares
     * the same number.
     */
    private static int evnId = 0;
    /**
     * Starts true and is set false only when init rejects its input, so calls made before init are
     * not stopped by this flag.
     */
    private static boolean initFinish = true;
    /**
     * Queues filled between page stops; onFinished gives them the finished page's pv and vt,
     * distributes them and empties them.
     */
    private static List<Object> customBases = new ArrayList<Object>();
    private static List<Object> pageCustomBases = new ArrayList<Object>();
    private static int appResumeIndex = 0;
    private BroadcastReceiver mNetStateReceiver;
    int aaa = 0;
    /**
     * Mixed record types waiting for upload, guarded by the instance lock together with cacheSize.
     */
    private List<Object> cacheBase = new ArrayList<>();
    /**
     * Counts only page records in cacheBase, so custom and page-attribute records never trigger a
     * send by themselves.
     */
    private int cacheSize = 0;
    private static String appOpenTime = "";
    private static String pageStartTime;
    /**
     * Read from the DAO once during init; together with appOpenTime they make up the session
     * string of lifecycle events.
     */
    private static String mOpenIdex;
    private static String mSumIndex;
    private static String mpid;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    private static synchronized TAController getInstance() {
        if (mInstance == null) {
            mInstance = new TAController();
        }
        return mInstance;
    }

    /**
     * SDK初始化
     *
     * @param appKey   客户端统计
     * @param appId    在后台添加APP配置后得到的APPID
     * @param deviceId 设备ID信息
     * @param channel  应用发布渠道名称
     * @param url      服务器地址
     */
    public static void init(@NonNull String appKey, @NonNull String appId, @NonNull String deviceId, String uid, @NonNull String channel,
                            @NonNull String url, @NonNull Context context) {
        // Any exception is swallowed here, which can leave the static state partly filled.
        try {
            if (context == null) {
                initFinish = false;
                return;
            }
            mContext = context;
            LogUtils.init(mContext);
            // Required arguments are checked in this order; the first empty one is logged, marks
            // init as failed and stops the method. uid is optional and becomes an empty string.
            if (appKey == null || TextUtils.isEmpty(appKey) || appKey.equals("")) {
                LogUtils.TALog(TAG, "appKey不允许为空");
                initFinish = false;
                return;
            } else if (appId == null || TextUtils.isEmpty(appId) || appId.equals("")) {
                LogUtils.TALog(TAG, "appId不允许为空");
                initFinish = false;
                return;
            } else if (channel == null || TextUtils.isEmpty(channel) || channel.equals("")) {
                LogUtils.TALog(TAG, "发布渠道不允许为空");
                initFinish = false;
                return;
            } else if (deviceId == null || TextUtils.isEmpty(deviceId) || deviceId.equals("")) {
                LogUtils.TALog(TAG, "设备ID不允许为空");
                initFinish = false;
                return;
            } else if (url == null || url.equals("")) {
                LogUtils.TALog(TAG, "URL不允许为空");
                initFinish = false;
                return;
            }
            if (uid == null) {
                uid = "";
            }
            getInstance().registReceiver();
            ActivityLifeListener.registActivityLife(context);
            mUrl = url;
            mAppKey = appKey;
            // 数据库版本号添加
            mBaseInfoDao = new BaseInfoDao(mContext, DATABASE_VERSION);
            // The open index is updated before both indexes are read, so mOpenIdex holds the value
            // for this launch.
            mBaseInfoDao.updateIndex();
            mOpenIdex = mBaseInfoDao.getIndex();
            mSumIndex = mBaseInfoDao.getloadIndex();
            mpid = appId;
            mTAHttpService = new TAHttpServiceImpl(context);
            mUUID = new BaseInfoUtil(mContext).getOnly();
            // 向后台发送设备ID
            getInstance().sendDeviceId(appId, new BaseInfoUtil(mContext).getOnly(),
                    deviceId);
            // Created only once and reused by every method that needs the current time string.
            if (mBaseInfoUtil == null) {
                mBaseInfoUtil = new BaseInfoUtil(mContext);
            }
            appOpenTime = mBaseInfoUtil.getTime();
            BaseFactory.makeSystemBase(mContext, appKey, uid, appId, channel, mOpenIdex, mSumIndex, appOpenTime);
            // The startup event depends on mOpenIdex, mSumIndex and appOpenTime, so it must come
            // after they are set.
            customEventRecord(APPSTARTUP);

        } catch (Exception e) {

        }
    }

    /**
     * 设置当前位置的经纬度,发送数据时会带上该经纬度
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static void setLocation(double latitude, double longitude) {
        try {
            // String concatenation uses Java's double formatting, so 31.5 becomes "31.5".
            mLat = latitude + "";
            mLng = longitude + "";
        } catch (Exception e) {
        }
    }

    /**
     * 记录页面开始时间，为后面页面浏览时长做计算
     */
    public static void autoPageStartTimeRecord() {
        try {
            // Before a successful init mBaseInfoUtil is null; the exception is swallowed and
            // pageStartTime keeps its old value.
            pageStartTime = mBaseInfoUtil.getTime();
        } catch (Exception e) {
        }
    }

    /**
     * 记录页面开始时间，为后面页面浏览时长做计算
     *
     * @param isAppResume 为true时，从第二次调用起记录应用恢复事件
     */
    public static void autoPageStartTimeRecord(boolean isAppResume) {
        try {
            // The first call with true only counts, because init already recorded startup. From
            // the second call on, a resume event is recorded: calls 1, 2 and 3 give events on
            // calls 2 and 3.
            if (isAppResume) {
                appResumeIndex++;
                if (appResumeIndex > 1) {
                    customEventRecord(APPRESUME);
                }
            }
            pageStartTime = mBaseInfoUtil.getTime();
        } catch (Exception e) {
        }
    }

    /**
     * ● 创建Activity和Fragement时，调用方法，表示页面开始统计【p_name】
     *
     * @param view：   页面注册后的名称
     * @param title：  根据具体业务要求，可传入页面标题或页面所展示的内容等
     * @param newsId：  需要统计的数据                                                        【p_key】【p_value】
     * @param customContent ：约定字段+内容 或一对多字段+内容      【i_key】【i_item】
     */
    public static void pageStartRecord(String view, String title, Map<String, String> newsId, Map<String, String> customContent) {
        try {
            if (!initFinish) {
                LogUtils.TALog(TAG, "初始化未完成");
                return;
            }
            // The view and title are kept until pageStopRecord builds the page record from them.
            mView = view == null ? "" : view;
            if (title == null) {
                mTitle = "";
            } else {
                mTitle = title;
            }
            // A new page restarts the custom-event sequence numbering.
            evnId = 0;
            // The page-attribute records take whatever pageStartTime currently holds; onFinished
            // later replaces their vt anyway.
            getInstance().saveCustomEvent(newsId, customContent);
        } catch (Exception e) {
        }

    }

    /**
     * 在Activity和fragment离开时调用
     */
    public static void pageStopRecord() {
        try {
            // Builds a single page record from the last start time, view and title; BaseFactory
            // fills in the rest.
            Base b = new Base();
            b.setVt(pageStartTime);
            b.setView(mView);
            b.setTitle(mTitle);
            // Clearing the title means a second stop without a new start sends an empty title but
            // the old view.
            mTitle = "";
            List<Base> bases = new ArrayList<Base>();
            bases.add(b);
            index++;
            // The stored load index grows by one per call.
            int oldIndex = Integer.parseInt(mBaseInfoDao.getloadIndex());
            mBaseInfoDao.updateLoadIndex(oldIndex + 1);
            // Type 2 is passed through to BaseFactory.makeBase; the finished records come back
            // through onFinished.
            getInstance().createBase(2, bases);
        } catch (Exception e) {
        }
    }

    /**
     * 在Activity和fragment离开时调用
     *
     * @param isAppSuspend 为true时记录应用终止事件
     */
    public static void pageStopRecord(boolean isAppSuspend) {
        try {
            if (isAppSuspend) {
                // The suspend event is distributed before the page record is built, so it reaches
                // the cache or database first.
                customEventRecord(APPSUSPEND);
            }
            // The remaining steps are the same as in pageStopRecord().
            Base b = new Base();
            b.setVt(pageStartTime);
            b.setView(mView);
            b.setTitle(mTitle);
            mTitle = "";
            List<Base> bases = new ArrayList<Base>();
            bases.add(b);
            index++;
            int oldIndex = Integer.parseInt(mBaseInfoDao.getloadIndex());
            mBaseInfoDao.updateLoadIndex(oldIndex + 1);
            getInstance().createBase(2, bases);
        } catch (Exception e) {
        }
    }

    /**
     * 自定义事件统计：开始记时
     */
    public static void startcustomEventRecord() {
        try {
            if (!initFinish) {
                LogUtils.TALog(TAG, "初始化未完成");
                return;
            }
            // The start mark is a time string that customEventRecord later parses in radix 36.
            customEventStartTime = mBaseInfoUtil.getTime();
        } catch (Exception e) {
        }
    }

    /**
     * ● SDK自动生成的，不许客户端手动调用
     * 记录SDK生命周期事件（启动、恢复、终止）
     *
     * @param eventKey 事件代号
     */
    private static void customEventRecord(String eventKey) {
        try {
            // Lifecycle events skip the queue and go straight to baseDistribute, using the session
            // string as pv instead of a page's pv.
            List<Object> bases = new ArrayList<>();
            String time = mBaseInfoUtil.getTime();
            CustomEventBase customEventBase = new CustomEventBase();
            customEventBase.setVt(time);
            String session = CustomEventBaseUtils.makeSession(index, mOpenIdex, mSumIndex, appOpenTime);
            customEventBase.setE_key(eventKey).setE_type(SDKEVENT).setMpId(mpid).setPv(session);
            bases.add(customEventBase);
            getInstance().baseDistribute(bases);
        } catch (Exception e) {
        }
    }

    /**
     * 自定义事件开始统计
     *
     * @param eventId     事件标识（必传）
     * @param eventType   事件类型
     * @param attributes  事件属性(属性名：属性值)，可以有多个
     */
    public static void customEventRecord(@NonNull String eventId, String eventType, Map<String, String> attributes) {
        try {
            if (!initFinish) {
                LogUtils.TALog(TAG, "初始化未完成");
                return;
            }
            // Events without an id are dropped after logging, and no counter is changed.
            if (eventId == null || TextUtils.isEmpty(eventId) || eventId.equals("")) {
                LogUtils.TALog(TAG, "事件ID不允许为空");
                return;
            }
            if (eventType == null) {
                eventType = "";
            }
            // The counters and the stored load index grow even though the records wait in
            // customBases until the next page stop.
            evnId++;
            index++;
            int oldIndex = Integer.parseInt(mBaseInfoDao.getloadIndex());
            mBaseInfoDao.updateLoadIndex(oldIndex + 1);
            String time = mBaseInfoUtil.getTime();
            // Without attributes, exactly one record is queued.
            if (attributes == null || attributes.size() == 0) {
                CustomEventBase customEventBase = new CustomEventBase();
                // Without a start mark, both times are now and the duration is "0".
                if (customEventStartTime == null) {
                    customEventBase.setVt(time).setE_vt(time).setE_dur("0");
                } else {
                    // Times are radix-36 strings, so duration is their numeric difference: start
                    // "a" (10) and now "z" (35) give "25".
                    long start = Long.valueOf(customEventStartTime, 36);
                    long end = start;
                    // An empty current time leaves end equal to start, so the duration is 0.
                    if (time != null && (!time.isEmpty())) {
                        end = Long.valueOf(time, 36);
                    }
                    long dur = end - start;
                    customEventBase.setVt(customEventStartTime).setE_vt(customEventStartTime).setE_dur(dur + "");
                    // The mark is consumed, so the next event needs a new startcustomEventRecord
                    // call to be timed.
                    customEventStartTime = null;
                }
                customEventBase.setE_no(evnId + "");
                customEventBase.setE_key(eventId);
                customEventBase.setE_type(eventType);
                customEventBase.setMpId(mpid);
                customBases.add(customEventBase);
            } else {
                // One record is made per attribute, with the attribute name in e_itn and its value
                // in e_item. The mark is cleared after the first entry, so with three attributes
                // only the first gets the measured duration; the other two get "0" and the current
                // time.
                Set<Map.Entry<String, String>> set = attributes.entrySet();
                Iterator<Map.Entry<String, String>> iter = set.iterator();
                while (iter.hasNext()) {
                    CustomEventBase customEventBase = new CustomEventBase();
                    Map.Entry<String, String> entry = iter.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    customEventBase.setE_no(evnId + "");
                    customEventBase.setE_item(value);
                    customEventBase.setE_itn(key);
                    // In this branch an empty mark counts as no mark.
                    if (customEventStartTime == null || customEventStartTime.isEmpty()) {
                        customEventBase.setVt(time).setE_vt(time).setE_dur("0");
                    } else {
                        long start = Long.valueOf(customEventStartTime, 36);
                        long end = start;
                        if (time != null && (!time.isEmpty())) {
                            end = Long.valueOf(time, 36);
                        }
                        long dur = end - start;
                        customEventBase.setVt(customEventStartTime).setE_vt(customEventStartTime).setE_dur(dur + "");
                        customEventStartTime = null;
                    }
                    customEventBase.setE_key(eventId);
                    customEventBase.setE_type(eventType);
                    customEventBase.setMpId(mpid);
                    customBases.add(customEventBase);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the last newsId entry in the map's iteration order survives as the page key and value,
     * because each pass overwrites newsKey and newValue.
     */
    private void saveCustomEvent(Map<String, String> newsId, Map<String, String> customContent) {
        try {
            String newsKey = "";
            String newValue = "";
            if (newsId != null && newsId.size() != 0) {
                Set<String> idSet = newsId.keySet();
                Iterator<String> iterator = idSet.iterator();
                while (iterator.hasNext()) {
                    newsKey = iterator.next();
                    newValue = newsId.get(newsKey);
                }
            }

            // Without customContent, one record carries just the page key and value. Otherwise
            // there is one record per content entry, each repeating that key and value.
            if (customContent == null || customContent.size() == 0) {
                PageCustomEventBase pageCustomEventBase = new PageCustomEventBase();
                pageCustomEventBase.setI_key(newsKey).setI_value(newValue).setMpId(mpid).setVt(pageStartTime);
                pageCustomBases.add(pageCustomEventBase);
            } else {
                Set<String> set = customContent.keySet();
                Iterator<String> iter = set.iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = customContent.get(key);
                    PageCustomEventBase pageCustomEventBase = new PageCustomEventBase();
                    pageCustomEventBase.setI_itn(key).setI_item(value).setI_key(newsKey).setI_value(newValue)
                            .setMpId(mpid).setVt(pageStartTime);
                    pageCustomBases.add(pageCustomEventBase);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Errors from BaseFactory are swallowed, so no record is sent for that stop.
     */
    private void createBase(int type, List<Base> b) {
        try {
            BaseFactory.makeBase(type, b, index, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinished(List<Object> bases) {
        try {
            String time = mBaseInfoUtil.getTime();
            Base ba = (Base) bases.get(0);
            String pv = ba.getPv();
            String vt = ba.getVt();
            for (int i = 0; i < bases.size(); i++) {
                Base base = (Base) bases.get(i);
                // st falls back to the current time, and dur = st − vt in radix 36. A missing vt
                // counts as 0, and so does a missing st.
                if (base.getSt() == null) {
                    base.setSt(time);
                }
                long start = 0;
                long end = 0;
                if (base.getVt() != null && (!base.getVt().isEmpty())) {
                    start = Long.valueOf(base.getVt(), 36);
                }
                if (base.getSt() != null && (!base.getSt().isEmpty())) {
                    end = Long.valueOf(base.getSt(), 36);
                }
                long dut = end - start;
                base.setDur(dut + "");
                base.setLat(mLat);
                base.setLng(mLng);
            }
            // Queued page-attribute records take the page's pv and vt, replacing the vt set in
            // saveCustomEvent.
            for (int a = 0; a < pageCustomBases.size(); a++) {
                PageCustomEventBase pageCustomEventBase = (PageCustomEventBase) pageCustomBases.get(a);
                pageCustomEventBase.setPv(pv);
                pageCustomEventBase.setVt(vt);
            }
            // Distribution order is page attributes, custom events, then page records. While
            // online, only the final call adds to cacheSize, so the queued events ride along in
            // the same upload.
            if (pageCustomBases.size() > 0) {
                baseDistribute(pageCustomBases);
                pageCustomBases.clear();
            }
            for (int b = 0; b < customBases.size(); b++) {
                CustomEventBase customEventBase = (CustomEventBase) customBases.get(b);
                customEventBase.setPv(pv);
                customEventBase.setVt(vt);
            }
            if (customBases.size() > 0) {
                baseDistribute(customBases);
                customBases.clear();
            }
            baseDistribute(bases);
        } catch (Exception e) {
        }
    }

    /**
     * The first element decides the type of the whole list, so a list must hold one type; an empty
     * list throws and is swallowed. Example: cacheSize 8 plus 3 page records gives 11 ≥ 10, so the
     * whole cache is sent, custom records included.
     */
    private synchronized void baseDistribute(List<Object> bases) {
        try {
            Object obj = bases.get(0);
            if (NetWorkUtil.isNetworkAvailable()) {
                for (Object base : bases) {
                    cacheBase.add(base);
                }
                if (obj instanceof Base) {
                    cacheSize += bases.size();
                    if (cacheSize >= 10) {
                        sendTaData(cacheBase);
                    }
                }
            } else {
                // Offline records go to the DAO table that matches their type; records already in
                // cacheBase stay in memory.
                if (obj instanceof Base) {
                    mBaseInfoDao.addBase(bases);
                } else if (obj instanceof CustomEventBase) {
                    mBaseInfoDao.addCustomBase(bases);
                } else if (obj instanceof PageCustomEventBase) {
                    mBaseInfoDao.addPageCustomBase(bases);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the app id, the device's unique id and the caller's device id to a path next to the
     * data URL.
     */
    private void sendDeviceId(String mpid, String uuid, String deviceId) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("mpId", mpid);
            params.put("uvCookie", uuid);
            params.put("deviceId", deviceId);
            // The URL is cut after its last slash: "a/b/c" gives "a/b/" + METHODDEVICEID. A URL
            // without a slash gives the path alone.
            String deivceIdUrl = mUrl.substring(0, mUrl.lastIndexOf("/") + 1);
            mTAHttpService.sendDeviceId(params, deivceIdUrl + METHODDEVICEID);
        } catch (Exception e) {
        }
    }

    /**
     * The cache and counter are reset when a batch is handed to the upload, and a failed upload
     * puts the batch back at the front of the cache.
     */
    private synchronized void sendTaData(List<Object> bases) {
        // The caller passes cacheBase itself, so it is copied before clearing; without the copy
        // the batch would be emptied before upload.
        final List<Object> sending = new ArrayList<>(bases);
        cacheSize = 0;
        cacheBase.clear();
        mTAHttpService.sendTaDate(HttpUtils.getParamter(sending), HttpUtils.createHeaders(sending), mUrl, new HttpStringRequestListener() {
            @Override
            public void onCompletion(String response, Exception e) {
                // Only a response of exactly "ok" with no exception counts as success.
                if (e == null && response.equals("ok")) {
                    LogUtils.TALog(TAG, "数据上传成功");
                } else {
                    // Restored under the same lock as baseDistribute. The counter is rebuilt from
                    // page records only, and the batch goes back at the front so it stays ahead of
                    // newer records.
                    synchronized (TAController.this) {
                        cacheBase.addAll(0, sending);
                        for (Object o : sending) {
                            if (o instanceof Base) {
                                cacheSize++;
                            }
                        }
                    }
                    if (e != null) {
                        LogUtils.TALog(TAG, "数据上传失败：" + e.getMessage());
                    } else if (!response.equals("ok")) {
                        LogUtils.TALog(TAG, "数据上传失败：" + response);
                    }
                }
            }
        });
    }

    /**
     * Uploads stored page records. On success their ids are deleted and the method runs again from
     * the delete callback, until the DAO returns none. A failure ends the loop, and the records
     * stay stored until the next connect.
     */
    private void sendTaDataOnNetConnect() {
        try {
            final List<Object> bases = mBaseInfoDao.findBaseData();
            if (bases != null && bases.size() != 0) {
                mTAHttpService.sendTaDate(HttpUtils.getParamter(bases), HttpUtils.createHeaders(bases), mUrl, new HttpStringRequestListener() {
                    @Override
                    public void onCompletion(String response, Exception e) {
                        if (e == null && response.equals("ok")) {
                            LogUtils.TALog(TAG, "数据上传成功");
                            int[] ids = new int[bases.size()];
                            for (int i = 0; i < bases.size(); i++) {
                                // Every stored item must be a Base with its database id, or the
                                // cast fails inside the callback.
                                Base b = (Base) bases.get(i);
                                ids[i] = b.getId();
                            }
                            mBaseInfoDao.removeTaById(ids, new BaseInfoDao.onDeleteDataListener() {
                                @Override
                                public void onComplet(String done) {
                                    sendTaDataOnNetConnect();
                                }
                            });
                        } else {
                            if (e != null) {
                                LogUtils.TALog(TAG, "数据上传失败：" + e.getMessage());
                            } else if (!response.equals("ok")) {
                                LogUtils.TALog(TAG, "数据上传失败：" + response);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.TALog(TAG, "Base处理异常：" + e.getMessage());
        }
    }

    /**
     * Same upload-delete-repeat loop as sendTaDataOnNetConnect, applied to stored custom events.
     */
    private void sendCustomDataOnNetConnect() {
        try {
            final List<Object> bases = mBaseInfoDao.findCustomBaseData();
            if (bases != null && bases.size() != 0) {
                mTAHttpService.sendTaDate(HttpUtils.getParamter(bases), HttpUtils.createHeaders(bases), mUrl, new HttpStringRequestListener() {
                    @Override
                    public void onCompletion(String response, Exception e) {
                        if (e == null && response.equals("ok")) {
                            LogUtils.TALog(TAG, "数据上传成功");
                            int[] ids = new int[bases.size()];
                            for (int i = 0; i < bases.size(); i++) {
                                CustomEventBase b = (CustomEventBase) bases.get(i);
                                ids[i] = b.getId();
                            }
                            mBaseInfoDao.removeCustomEventById(ids, new BaseInfoDao.onDeleteDataListener() {
                                @Override
                                public void onComplet(String done) {
                                    sendCustomDataOnNetConnect();
                                }
                            });
                        } else {
                            if (e != null) {
                                LogUtils.TALog(TAG, "数据上传失败：" + e.getMessage());
                            } else if (!response.equals("ok")) {
                                LogUtils.TALog(TAG, "数据上传失败：" + response);
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            LogUtils.TALog(TAG, "CustomBase处理异常：" + e.getMessage());
        }
    }

    /**
     * Same loop, applied to stored page-attribute records.
     */
    private void sendPageCustomDataOnNetConnect() {
        try {
            final List<Object> bases = mBaseInfoDao.findPageCustomBaseData();
            if (bases != null && bases.size() != 0) {
                mTAHttpService.sendTaDate(HttpUtils.getParamter(bases), HttpUtils.createHeaders(bases), mUrl, new HttpStringRequestListener() {
                    @Override
                    public void onCompletion(String response, Exception e) {
                        if (e == null && response.equals("ok")) {
                            LogUtils.TALog(TAG, "数据上传成功");
                            int[] ids = new int[bases.size()];
                            for (int i = 0; i < bases.size(); i++) {
                                PageCustomEventBase b = (PageCustomEventBase) bases.get(i);
                                ids[i] = b.getId();
                            }
                            mBaseInfoDao.removePageCustomEventById(ids, new BaseInfoDao.onDeleteDataListener() {
                                @Override
                                public void onComplet(String done) {
                                    sendPageCustomDataOnNetConnect();
                                }
                            });
                        } else {
                            if (e != null) {
                                LogUtils.TALog(TAG, "数据上传失败：" + e.getMessage());
                            } else if (!response.equals("ok")) {
                                LogUtils.TALog(TAG, "数据上传失败：" + response);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.TALog(TAG, "PageCustomBase处理异常：" + e.getMessage());
        }
    }

    /**
     * The receiver comes from NetStateReceiver.getInstance with this controller as listener, so
     * connectivity broadcasts arrive at onNetStateChange.
     */
    private void registReceiver() {
        try {
            mNetStateReceiver = NetStateReceiver.getInstance(mContext, this).netReceiver;
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mNetStateReceiver, mFilter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNetStateChange(boolean connect) {
        // Only a connect acts: the three upload loops start one after another, each running its
        // own callback chain. A disconnect does nothing.
        if (connect) {
            try {
                sendTaDataOnNetConnect();
                sendCustomDataOnNetConnect();
                sendPageCustomDataOnNetConnect();
            } catch (Exception e) {
            }

        }
    }

    /**
     * 注销网络状态监听
     */
    public static void reset() {
        // Only stops connectivity updates; cached records, queues and static state are kept.
        try {
            if (!initFinish) {
                LogUtils.TALog(TAG, "初始化未完成");
                return;
            }
            getInstance().unregisteReceiver();
        } catch (Exception e) {
        }
    }

    private void unregisteReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered; it is
            // swallowed here, so a second reset is harmless.
            mContext.unregisterReceiver(mNetStateReceiver);
        } catch (Exception e) {
        }
    }

}
