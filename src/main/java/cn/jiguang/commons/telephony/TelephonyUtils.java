/*
 * Reads device and network telephony data (IMEI, IMSI, MEID, cell lists, operator, network type
 * and SIM slot count) through one lazily cached system TelephonyManager. Public getters first pass
 * a gate: getCheckedTelephonyManager needs location permission and reports a status on refusal,
 * getManagerForFeature adds an optional API 29 cutoff and needs read-phone permission, and a few
 * getters check inline or not at all. They then choose a platform call by SDK level and turn
 * refusals and caught exceptions into a logged fallback ("", null, "Unknown" or 0). getSimInfo
 * combines the parts: it counts slots with getSimSlotCount, then calls getImei and getImsi for
 * each slot, gated by two feature flags.
 */
package cn.jiguang.commons.telephony;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.commons.config.FeatureConfig;
import cn.jiguang.commons.log.Logger;
import cn.jiguang.commons.report.StatusReporter;

/**
 * Holds only static members, so callers use it through the class and never need an instance.
 */
public abstract class TelephonyUtils {

    /**
     * Cache shared by every getter. It is null until getTelephonyManager first obtains a non-null
     * service. If the lookup yields null or throws, it stays null and the next call tries again.
     */
    private static TelephonyManager telephonyManager;

    /**
     * 获取经过定位权限和可用性检查的 TelephonyManager 实例
     *
     * @return 可用的 TelephonyManager 实例，如果不可用则返回 null
     */
    private static TelephonyManager getCheckedTelephonyManager() {
        // Only getCellInfo uses this gate. It differs from getManagerForFeature by requiring
        // location permission instead of read-phone permission, and by reporting a status code on
        // each refusal as well as logging it.
        final TelephonyManager tm = getTelephonyManager();
        if (tm == null) {
            Logger.w("TelephonyUtils", "tm:null");
            StatusReporter.getInstance().report(3020);
            return null;
        }
        // Below API 23 the runtime check is skipped, because permissions there are granted at
        // install time.
        if (android.os.Build.VERSION.SDK_INT >= 23 && !PermissionUtils.hasLocationPermission()) {
            Logger.w("TelephonyUtils", "perm:denied:location");
            StatusReporter.getInstance().report(3018);
            return null;
        }
        return tm;
    }

    /**
     * 获取经过不同可用性检查的 TelephonyManager 实例。
     *
     * @param feature      调用方要访问的特征类型，例如 "imei"、"imsi"、"ncell" 等，用于日志上下文。
     * @param requiresApi29 为 true 时，在 Android 10+ (API 29) 上视为受限，直接返回 null。
     * @return 可用的 TelephonyManager 实例，如果不可用则返回 null。
     */
    private static TelephonyManager getManagerForFeature(String feature, boolean requiresApi29) {
        // The checks run in a fixed order: manager present, then the API cutoff, then the
        // permission. On API 29+ a restricted feature is therefore refused without consulting
        // permissions. The feature text appears only in the cutoff log line, so getSimSlotCount
        // can pass "" with false.
        final TelephonyManager tm = getTelephonyManager();
        if (tm == null) {
            Logger.w("TelephonyUtils", "tm:null");
            return null;
        }

        // 如果是在 Android 10 (API 29) 及以上，并且该特征受限，则在此跳过该调用
        if (requiresApi29 && android.os.Build.VERSION.SDK_INT >= 29) {
            Logger.w("TelephonyUtils", feature + ":restricted:api29+");
            return null;
        }

        // 对于Android 6.0及以上，检查是否已获得 READ_PHONE_STATE 权限（PermissionUtils 中实现）
        if (android.os.Build.VERSION.SDK_INT >= 23 && !PermissionUtils.hasReadPhonePermission()) {
            Logger.w("TelephonyUtils", "perm:denied:read_phone");
            return null;
        }

        return tm;
    }

    /**
     * Never returns null. Gate refusal, a caught exception, a null platform result and an
     * unsupported slot all end as "". Example: on SDK 24, slot 1 calls getDeviceId(1); on SDK 21,
     * slot 1 makes no call and returns "".
     */
    public static String getImei(int slot) {
        // 获取经过安全检查的 TelephonyManager 实例
        TelephonyManager tm = getManagerForFeature("imei", true);
        if (tm == null) return ""; // 检查未通过，直接返回空字符串

        String imei = null;
        try {
            // Newest branch first, so a device matching several SDK thresholds always uses the
            // highest applicable API.
            if (android.os.Build.VERSION.SDK_INT >= 26) { // Android 8.0 (API 26) 及以上
                // 直接使用 TelephonyManager.getImei(int)
                imei = tm.getImei(slot);
                if (TextUtils.isEmpty(imei)) {
                    Logger.w("TelephonyUtils", "imei:empty:slot" + slot + ":api26_getImei");
                } else {
                    Logger.d("TelephonyUtils", "imei:success:slot" + slot + ":api26_getImei");
                }
            } else if (android.os.Build.VERSION.SDK_INT >= 23) { // Android 6.0 (API 23) 及以上
                // 使用 TelephonyManager.getDeviceId(int)
                imei = tm.getDeviceId(slot);
                if (TextUtils.isEmpty(imei)) {
                    Logger.w("TelephonyUtils", "imei:empty:slot" + slot + ":api23_getDeviceId_slot");
                } else {
                    Logger.d("TelephonyUtils", "imei:success:slot" + slot + ":api23_getDeviceId_slot");
                }
            } else { // Android 5.1 (API 22) 及以下
                // 仅支持单卡槽，直接使用 TelephonyManager.getDeviceId()
                if (slot == 0) {
                    imei = tm.getDeviceId();
                    if (TextUtils.isEmpty(imei)) {
                        Logger.w("TelephonyUtils", "imei:empty:slot" + slot + ":api_legacy_getDeviceId");
                    } else {
                        Logger.d("TelephonyUtils", "imei:success:slot" + slot + ":api_legacy_getDeviceId");
                    }
                } else {
                    Logger.w("TelephonyUtils", "imei:unsupported:slot" + slot + ":api_legacy_single_slot_only");
                }
            }

        } catch (Exception e) {
            Logger.e("TelephonyUtils", "imei:err:slot" + slot + ":" + e.getMessage());
            return "";
        }
        return (imei != null) ? imei : ""; // 确保返回 null 安全结果
    }

    /**
     * 简单判定 MEID：去除首尾空白后长度为 14 位即视为 MEID。
     */
    private static boolean isValidMeid(String s) {
        // Only the trimmed length is tested, not the characters. Example: a 14-character id
        // passes, while a 15-digit id returns false and getMeid then yields "".
        if (TextUtils.isEmpty(s)) return false;
        String t = s.trim();
        // 如果长度为 14 则基本可视为 MEID（很多 MEID 是十六进制 14 位）
        return t.length() == 14;
    }

    /**
     * Slot 0 always reads the default subscriber. On SDK 22+, other slots are mapped to a
     * subscription and read through a reflective call. The inner catches only log, so any failure
     * falls through to the final emptiness check and the method returns "" rather than null.
     */
    public static String getImsi(int cardId) {
        // 检查是否允许获取 IMSI
        TelephonyManager tm = getManagerForFeature("imsi", true);
        if (tm == null) return ""; // 检查未通过，直接返回空字符串

        String finalImsi = (String) null; // 初始化
        try {
            try {
                if (android.os.Build.VERSION.SDK_INT >= 22) { // Android 5.1 (API 22) 及以上
                    if (cardId == 0) {
                        // 针对主卡（slot 0），使用 TelephonyManager.getSubscriberId()
                        finalImsi = tm.getSubscriberId();
                        if (!TextUtils.isEmpty(finalImsi)) {
                            Logger.d("TelephonyUtils", "imsi:success:slot" + cardId + ":api22_telephonyManager_getSubscriberId");
                        } else {
                            Logger.w("TelephonyUtils", "imsi:empty:slot" + cardId + ":api22_telephonyManager_getSubscriberId");
                        }
                    } else {
                        // 针对非主卡（slot 1 等），使用 TelephonyManager.getSubscriberId(int)，通过反射调用
                        SubscriptionInfo subInfo = SubscriptionManager.from(ContextHolder.getContext()).getActiveSubscriptionInfoForSimSlotIndex(cardId);
                        // The int passed is the subscription id taken from subInfo, not the slot
                        // index. Any non-String result, including null, is treated as empty.
                        Object result = subInfo == null ? null : ReflectUtils.invokeMethod(tm, "getSubscriberId", new Object[]{subInfo.getSubscriptionId()}, new Class[]{int.class});
                        if (result instanceof String) {
                            finalImsi = (String) result;
                        } else {
                            finalImsi = "";
                        }
                        if (!TextUtils.isEmpty(finalImsi)) {
                            Logger.d("TelephonyUtils", "imsi:success:slot" + cardId + ":api22_telephonyManager_getSubscriberId_slot");
                        } else {
                            Logger.w("TelephonyUtils", "imsi:empty:slot" + cardId + ":api22_telephonyManager_getSubscriberId_slot");
                        }
                    }
                } else { // Android 5.1 (API 22) 以下
                    // 仅针对主卡（slot 0），且API版本低于22，仅支持单卡槽，直接使用 TelephonyManager.getSubscriberId()
                    if (cardId == 0) {
                        finalImsi = tm.getSubscriberId();
                        if (!TextUtils.isEmpty(finalImsi)) {
                            Logger.d("TelephonyUtils", "imsi:success:slot" + cardId + ":api_legacy_telephonyManager_getSubscriberId");
                        } else {
                            Logger.w("TelephonyUtils", "imsi:empty:slot" + cardId + ":api_legacy_telephonyManager_getSubscriberId");
                        }
                    } else {
                        Logger.w("TelephonyUtils", "imsi:unsupported:slot" + cardId + ":api_legacy_single_slot_only");
                    }
                }
            } catch (SecurityException e) {
                Logger.w("TelephonyUtils", "imsi:telephonyManager:security:err:slot" + cardId + ":" + e.getMessage());
            } catch (Exception e) {
                Logger.w("TelephonyUtils", "imsi:telephonyManager:err:slot" + cardId + ":" + e.getMessage());
            }

            // A non-empty value is returned exactly as read. The trimmed length is used only in
            // the log line.
            if (finalImsi != null && !TextUtils.isEmpty(finalImsi)) {
                Logger.d("TelephonyUtils", "imsi:final:success:slot" + cardId + ":length:" + finalImsi.trim().length());
                return finalImsi;
            } else {
                Logger.w("TelephonyUtils", "imsi:final:empty:slot" + cardId);
            }
        } catch (Exception e) {
            Logger.e("TelephonyUtils", "imsi:err:slot" + cardId + ":" + e.getMessage());
        }
        return ""; // 默认返回空字符串，确保不返回 null 字符串
    }

    /**
     * Returns the platform list unchanged, which may itself be null or empty. It returns null on
     * gate refusal, below API 17, or after any exception. Both catch branches report the same
     * status code.
     */
    public static List getCellInfo() {
        try {
            TelephonyManager tm = getCheckedTelephonyManager();
            if (tm == null) return null;

            // Android 4.2 (API 17) 及以上才有 getAllCellInfo()
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                // The count log treats a null list as 0 but still returns that null to the caller.
                List<CellInfo> cellInfos = tm.getAllCellInfo();
                Logger.d("TelephonyUtils", "cell:count:" + (cellInfos != null ? cellInfos.size() : 0));
                return cellInfos;
            } else {
                Logger.w("TelephonyUtils", "cell:unavailable:api<17");
                StatusReporter.getInstance().report(3021);
            }
        } catch (SecurityException e) {
            Logger.w("TelephonyUtils", "cell:err:security:" + e.getMessage());
            StatusReporter.getInstance().report(3002);
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "cell:err:" + e.getMessage());
            StatusReporter.getInstance().report(3002);
        }
        return null;
    }

    /**
     * Slot 0 shortcut. It shares all of getImei's gates, including the API 29 cutoff.
     */
    public static String getDefaultImei() {
        return getImei(0);
    }

    /**
     * 根据网络类型返回代。
     *
     * @param networkType 网络类型
     * @return 网络代，如 "2G", "3G", "4G", "5G", "Unknown"
     */
    private static String networkTypeToGeneration(int networkType) {
        // Used by getNetworkGeneration. IWLAN is grouped with LTE as "4G". Any value not listed,
        // including NETWORK_TYPE_UNKNOWN, maps to "Unknown". Case labels must be distinct
        // constants, so adding a type already listed elsewhere in the switch will not compile.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";

            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";

            default:
                return "Unknown";
        }
    }

    /**
     * Slot 0 shortcut. It shares getImsi's gates and its "" fallback.
     */
    public static String getDefaultImsi() {
        return getImsi(0);
    }

    /**
     * 根据数字网络类型返回名称。
     *
     * @param networkType 网络类型 常量值
     * @return 网络类型名称
     */
    private static String networkTypeToName(int networkType) {
        // Groups types differently from networkTypeToGeneration: TD_SCDMA joins the WCDMA names
        // and IDEN keeps its own name. Unlisted values keep their number, e.g. 99 becomes
        // "UNKNOWN_99", while NETWORK_TYPE_UNKNOWN itself gives "UNKNOWN".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "GSM";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "WCDMA";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "IDEN";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "UNKNOWN";
            default:
                return "UNKNOWN_" + networkType;
        }
    }

    /**
     * 获取设备的 MEID。
     * 取卡槽 0 的设备 ID，长度为 14 位时视为 MEID。
     *
     * @return MEID，如果无法获取则为空字符串。
     */
    public static String getMeid() {
        // Because it reuses the slot 0 IMEI path, it returns "" whenever that path is refused,
        // including on API 29+. A passing value is returned untrimmed, exactly as getImei produced
        // it.
        try {
            String meid = getDefaultImei();
            if (isValidMeid(meid)) {
                return meid;
            } else {
                Logger.d("TelephonyUtils", "meid:invalid");
                return "";
            }
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "meid:err:" + e.getMessage());
            return "";
        }
    }

    /**
     * 获取当前网络类型的通用描述，如 "2G", "3G", "4G", "5G"。
     *
     * @return 网络类型描述，失败或无权限时返回 "Unknown"。
     */
    public static String getNetworkGeneration() {
        // Repeats the read-phone check inline instead of using getManagerForFeature, so there is
        // no API 29 cutoff here. Every refusal or exception yields "Unknown", the same text as an
        // unrecognised type.
        try {
            final TelephonyManager tm = getTelephonyManager();
            if (tm == null) {
                Logger.w("TelephonyUtils", "tm:null");
                return "Unknown";
            }
            if (android.os.Build.VERSION.SDK_INT >= 23 && !PermissionUtils.hasReadPhonePermission()) {
                Logger.w("TelephonyUtils", "perm:denied:read_phone");
                return "Unknown";
            }
            // The raw int goes straight to the mapping. Generation is derived from getNetworkType,
            // not from any cell list.
            int networkType = tm.getNetworkType();
            return networkTypeToGeneration(networkType);
        } catch (SecurityException e) {
            Logger.w("TelephonyUtils", "net:err:security:" + e.getMessage());
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "net:err:" + e.getMessage());
        }
        return "Unknown";
    }

    /**
     * 获取邻近小区信息 (仅 Android 12 (API 31) 以下)。
     *
     * @return List<NeighboringCellInfo> 对象。
     */
    @SuppressWarnings("deprecation")
    public static List getNeighboringCellInfo() {
        // On API 31+ it returns null before any gate runs. Otherwise the no-argument method is
        // invoked reflectively and cast to a raw List. A non-List result throws
        // ClassCastException, which the generic catch turns into null.
        try {
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                return null;
            }
            TelephonyManager tm = getManagerForFeature("ncell", false);
            if (tm == null) return null;

            // Passing null for both argument arrays selects the parameterless overload.
            Object result = ReflectUtils.invokeMethod(tm, "getNeighboringCellInfo", null, null);
            return (List) result;
        } catch (SecurityException e) {
            Logger.w("TelephonyUtils", "ncell:err:security:" + e.getMessage());
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "ncell:err:" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取网络运营商的 MCC 和 MNC 组合 (Mobile Country Code + Mobile Network Code)。
     * 例如 "46000" (中国移动)。
     *
     * @return MCC 和 MNC 的字符串组合，失败或未注册时返回空字符串。
     */
    public static String getNetworkOperator() {
        // No permission gate. A null operator string becomes "", so callers cannot tell "not
        // registered" from failure.
        try {
            final TelephonyManager tm = getTelephonyManager();
            if (tm == null) {
                Logger.w("TelephonyUtils", "tm:null");
                return "";
            }
            String op = tm.getNetworkOperator();
            return op != null ? op : "";
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "op:err:" + e.getMessage());
        }
        return "";
    }

    /**
     * 获取网络运营商的名称，例如 "China Mobile"。
     *
     * @return 运营商名称，失败或未注册时返回空字符串。
     */
    public static String getNetworkOperatorName() {
        // Same pattern as getNetworkOperator: no permission gate, and null or exception becomes
        // "".
        try {
            final TelephonyManager tm = getTelephonyManager();
            if (tm == null) {
                Logger.w("TelephonyUtils", "tm:null");
                return "";
            }
            String name = tm.getNetworkOperatorName();
            return name != null ? name : "";
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "op:name:err:" + e.getMessage());
        }
        return "";
    }

    /**
     * 获取当前基带网络的无线电类型名称，例如 "LTE", "WCDMA"。
     *
     * @return 网络类型名称，失败或无权限时返回空字符串。
     */
    public static String getRadioType() {
        // Same inline gate as getNetworkGeneration, but refusal returns "" instead of "Unknown".
        // The raw type number is logged before it is mapped.
        try {
            final TelephonyManager tm = getTelephonyManager();
            if (tm == null) {
                Logger.w("TelephonyUtils", "tm:null");
                return "";
            }
            if (android.os.Build.VERSION.SDK_INT >= 23 && !PermissionUtils.hasReadPhonePermission()) {
                Logger.w("TelephonyUtils", "perm:denied:read_phone");
                return "";
            }
            int type = tm.getNetworkType();
            Logger.d("TelephonyUtils", "radio:type:" + type);
            return networkTypeToName(type);
        } catch (SecurityException e) {
            Logger.w("TelephonyUtils", "radio:err:security:" + e.getMessage());
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "radio:err:" + e.getMessage());
        }
        return "";
    }

    /**
     * Always returns a fresh array, never null. It is empty when both flags are off, when no slot
     * is counted, or when an exception occurs before any entry is added.
     */
    public static JSONArray getSimInfo() {
        JSONArray simInfoArray = new JSONArray();
        try {
            // Each flag only decides whether that identifier is fetched. A disabled one is still
            // written as "" in every entry.
            boolean isImeiEnabled = FeatureConfig.getInstance().isEnabled(2004);
            boolean isImsiEnabled = FeatureConfig.getInstance().isEnabled(2005);

            if (!isImeiEnabled && !isImsiEnabled) {
                return simInfoArray;
            }

            // getSimSlotCount returns 0 when its own gate refuses, so missing read-phone
            // permission ends here with an empty array.
            int simSlotCount = getSimSlotCount();
            if (simSlotCount <= 0) {
                Logger.w("TelephonyUtils", "sl count <= 0 ");
                return simInfoArray;
            }

            for (int slot = 0; slot < simSlotCount; slot++) {
                JSONObject simObject = new JSONObject();

                String currentImei = "";
                String currentImsi = "";

                if (isImeiEnabled) {
                    currentImei = getImei(slot);
                }
                if (isImsiEnabled) {
                    currentImsi = getImsi(slot);
                }

                // A slot with both values empty is skipped, so array positions need not match slot
                // numbers. Example: with 2 slots, where slot 0 yields only an IMSI and slot 1
                // yields nothing, the result is one object with "imei" "" and that IMSI.
                if (!TextUtils.isEmpty(currentImei) || !TextUtils.isEmpty(currentImsi)) {
                    simObject.put("imei", currentImei);
                    simObject.put("imsi", currentImsi);

                    simInfoArray.put(simObject);
                }
            }
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "siminfo:err:" + e.getMessage());
        }
        return simInfoArray;
    }

    /**
     * Tries the reflective getPhoneCount first, then getSimCount, then defaults to 1. It returns 0
     * only when the read-phone gate refuses or an exception escapes the outer try. Without the API
     * 29 cutoff it still runs on newer devices.
     */
    public static int getSimSlotCount() {
        try {
            TelephonyManager tm = getManagerForFeature("", false);
            if (tm == null) return 0;

            int slotCount = 0;

            try {
                Object result = ReflectUtils.invokeMethod(tm, "getPhoneCount", null, null);
                if (result instanceof Integer) {
                    slotCount = (Integer) result;
                }
            } catch (Exception e) {
                Logger.w("TelephonyUtils", "sim:slot:reflection:err:" + e.getMessage());
            }

            // Only a positive count is accepted, so a 0 or negative reflective result falls
            // through to the next source.
            if (slotCount > 0) {
                Logger.d("TelephonyUtils", "sim:slot:reflection:" + slotCount);
                return slotCount;
            }

            try {
                Object result = ReflectUtils.invokeMethod(tm, "getSimCount", null, null);
                if (result instanceof Integer) {
                    slotCount = (Integer) result;
                }
            } catch (Exception e) {
                Logger.w("TelephonyUtils", "sim:slot:simcount:err:" + e.getMessage());
            }

            if (slotCount > 0) {
                Logger.d("TelephonyUtils", "sim:slot:simcount:" + slotCount);
                return slotCount;
            }

            // Reached when neither reflective call gives a positive Integer. One slot is assumed
            // so that getSimInfo still queries slot 0.
            Logger.d("TelephonyUtils", "sim:slot:default:1");
            return 1;

        } catch (Exception e) {
            Logger.w("TelephonyUtils", "sim:slot:err:" + e.getMessage());
        }
        return 0;
    }

    /**
     * Fills the shared cache on first success and returns the cached instance afterwards. The
     * context comes from ContextHolder. Any exception is logged and gives null with the cache
     * untouched, so a later call can still succeed.
     */
    public static TelephonyManager getTelephonyManager() {
        try {
            if (null == telephonyManager) {
                telephonyManager = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            }
            return telephonyManager;
        } catch (Exception e) {
            Logger.w("TelephonyUtils", "tm:err:init:" + e.getMessage());
        }
        return null;
    }

}
