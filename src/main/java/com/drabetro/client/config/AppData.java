/*
 * Loads the app's remote configuration (an AppInfoEntity kept as JSON under the "app_info"
 * preference) into a static cache and exposes it through getters that fall back to defaults or
 * null when values are absent. Theme helpers derive color strings from one primary color by
 * stripping or replacing the alpha byte. saveAppPersonalise reconciles personalised channel lists
 * per navigation binding. It compares the incoming list with the one stored last time and writes
 * several preference keys, each prefixed by the local server domain. That method reads the cached
 * entity's bottom navigation items, so the configuration must be loaded or saved first. Smaller
 * helpers store a task-rule read count and decide whether a live start time can still be reserved.
 */
package com.drabetro.client.config;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.model.AppInfoEntity;
import com.drabetro.client.data.model.ApplicationEntity;
import com.drabetro.client.data.model.BottomNavigationBarEntity;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.HotSetting;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NniaSetting;
import com.drabetro.client.data.model.SearchBarEntity;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.client.data.model.TabBarEntity;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.FileUtils;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps its configuration in static fields shared by every caller; static getters and the instance
 * from getInstance read and write the same cached entity.
 */
public class AppData {
    /**
     * Component identifiers; the tabBar_ and bottomNavigationBar_ values equal the literals that
     * getTabBar, getTabBarStyle users and bottomNavigationBarisRudderNavigation compare against
     * componentId.
     */
    public static final String topNews_FrByg2 = "topNews_FrByg2";
    public static final String topNews_doRP3V = "topNews_doRP3V";
    public static final String topNews_4 = "topNews_4";
    public static final String horizontallySlidingArticles_Guexcn = "horizontallySlidingArticles_Guexcn";
    public static final String horizontallySlidingArticles_EeitWo = "horizontallySlidingArticles_EeitWo";
    public static final String horizontallySlidingArticles_7 = "horizontallySlidingArticles_7";
    public static final String horizontallySlidingShortVideos_veDrnm = "horizontallySlidingShortVideos_veDrnm";
    public static final String horizontallySlidingShortVideos_5 = "horizontallySlidingShortVideos_5";
    public static final String tabBar_HOItxQ = "tabBar_HOItxQ";
    public static final String tabBar_7sdZwc = "tabBar_7sdZwc";
    public static final String tabBar_ya8JEn = "tabBar_ya8JEn";
    public static final String bottomNavigationBar_GUQwnP = "bottomNavigationBar_GUQwnP";
    public static final String bottomNavigationBar_NrImQz= "bottomNavigationBar_NrImQz";
    public static final String carousel_16 = "carousel_16";
    public static final String carousel_15 = "carousel_15";
    /**
     * The constant name and its value differ here and in the next two lines, so code matching
     * configuration must use the value, not the name.
     */
    public static final String carousel_duidie = "carousel_LiMartin";
    public static final String carousel_imageRight = "carousel_DyzNb";
    public static final String carousel_narrow = "carousel_zhaitu";
    /**
     * These four values do not follow the prefix_ pattern of the other constants and must be
     * matched exactly as written.
     */
    public static final String carousel_shiliuyun_1= "special-shiliuyun-1";
    public static final String carousel_shiliuyun_2= "special-shiliuyun-2";
    public static final String carousel_shiliuyun_3= "special-shiliuyun-3";
    public static final String carousel_shiliuyun_4= "special-shiliuyun-4";
    public static final String carousel_g7fiJi= "carousel_g7fiJi";

    public static final String carousel_hiKDE3= "carousel_hiKDE3";
    public static final String carousel_LdaLOb= "carousel_LdaLOb";
    public static final String carousel_zN6mOw= "carousel_zN6mOw";
    public static final String carousel_Wn6Ozq= "carousel_Wn6Ozq";
    public static final String carousel_QuBw0a= "carousel_QuBw0a";
    public static final String carousel_YChFPJ= "carousel_YChFPJ";

    public static final String news_letter_4 = "news_letter_4";
    public static final String news_letter_5 = "news_letter_5";
    public static final String news_letter_t1Q0I6= "news_letter_t1Q0I6";
    public static final String news_letter_j4Xj5Y= "news_letter_j4Xj5Y";
    public static final String news_letter_pwFfsn= "news_letter_pwFfsn";

    public static final String newsflash_t1Q0I6= "newsflash_t1Q0I6";
    public static final String newsflash_j4Xj5Y= "newsflash_j4Xj5Y";
    public static final String newsflash_pwFfsn= "newsflash_pwFfsn";


    /**
     * Possible mournLevel values; getBlackThemeType returns MournLevelOrigin when no configuration
     * is loaded, and the isBlackTheme* checks compare against these with equals.
     */
    public static final String MournLevelOrigin = "origin";// 没有限制
    public static final String MournLevelAll = "all";//所有列表
    public static final String MournLevelList = "list";//部分列表
    public static final String MournLevelUnspecific = "unspecific";//具体页面


    /**
     * 10 × 60 × 1000 = 600000 ms; isCanReserve refuses any start time closer than this.
     */
    public static final long LIVE_COUNTDOWN_TIME = 10 * 60 * 1000;//毫秒 10分钟

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static AppData appData;
    /**
     * Filled by getAppInfoEntity from preferences or by saveAppInfo; once non-null,
     * getAppInfoEntity returns it without rereading storage, so saveAppInfo is the way to replace
     * it.
     */
    private static AppInfoEntity appInfoEntity;
    /**
     * Last list passed to saveAppPersonalise or parsed by getAppPersonaliseNav.
     */
    private static List<MenuListEntity.PersonaliseNav> personaliseNav;

    public static AppData getInstance() {
        if (appData == null) {
            appData = new AppData();
        }
        return appData;
    }

    /**
     * Reads the object cached under "login_setting_cache"; returns null when nothing is stored,
     * and also when the stored object is not a SettingEntity, because the ClassCastException is
     * caught and settings stays null.
     */
    public SettingEntity getLoginSettings(Context context) {
        SettingEntity settings = null;
        Object obj = FileUtils.loadDataFromLocate(context, "login_setting_cache");
        if (obj == null)
            return null;
        try {
            settings = (SettingEntity) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * Each of these three accessors reloads the settings from the cache file on every call and
     * returns null when none are stored.
     */
    public String getRecommendText(Context context) {
        SettingEntity settings = getLoginSettings(context);
        if (settings == null)
            return null;
        return settings.recommendText;
    }

    public HotSetting getHotSetting(Context context) {
        SettingEntity settings = getLoginSettings(context);
        if (settings == null)
            return null;
        return settings.hot_setting;
    }

    public NniaSetting getNniaSetting(Context context) {
        SettingEntity settings = getLoginSettings(context);
        if (settings == null)
            return null;
        return settings.nniaSetting;
    }


    /**
     * Returns the cached entity when present; otherwise parses the "app_info" JSON. A parse
     * exception is swallowed and leaves the cache null, so the next call tries storage again.
     */
    public static AppInfoEntity getAppInfoEntity(Context context) {
        if (appInfoEntity != null)
            return appInfoEntity;
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        String data = helper.getKeyStringValue("app_info", null);
        try {
            appInfoEntity = FastJsonTools.createJsonBean(data, AppInfoEntity.class);
        } catch (Exception e) {
        }
        return appInfoEntity;
    }

    /**
     *            应用主题色
     */
    public static String getThemeColor(Context context) {
        // Starts from the string form of the themeColor resource and replaces it with the
        // configured primaryColor only when that is non-empty.
        String themeColor = context.getResources().getString(R.color.themeColor);
        if (getAppInfoEntity(context) != null && !StringUtils.isEmpty(getAppInfoEntity(context).primaryColor)) {
            themeColor = getAppInfoEntity(context).primaryColor;
        }
        return themeColor;
    }

    /**
     * 激活态文字颜色,字体按钮
     *
     * @param context
     * @return
     */
    public static String getThemeColorWithValue(Context context) {
        // Strips '#' and, for an 8-digit AARRGGBB value, drops the alpha byte: "#FF3366CC" gives
        // "3366CC". A 6-digit value passes through, and any other length is returned as is; the
        // result never has a leading '#'.
        String color = getThemeColor(context).replace("#", "");
        if (color.length() == 8) {
            color = "" + color.substring(2, color.length());
        } else if (color.length() == 6) {
            color = "" + color;
        }
        return color;
    }

    /**
     * 选中背景
     *
     * @param context
     * @return
     */
    public static String getThemeColorWithAlpha10(Context context) {
        // Same pattern as the other alpha helpers: strip '#', drop an existing alpha byte, then
        // prefix 1A (26/255, about 10% opacity). "#3366CC" and "#FF3366CC" both give "#1A3366CC";
        // other lengths come back without '#'.
        String color = getThemeColor(context).replace("#", "");
        if (color.length() == 8) {
            color = "#1A" + color.substring(2, color.length());
        } else if (color.length() == 6) {
            color = "#1A" + color;
        }
        return color;
    }

    /**
     * 选中描边
     *
     * @param context
     * @return
     */
    public static String getThemeColorWithAlpha5(Context context) {
        // Prefix 0D is 13/255, about 5% opacity; "#3366CC" gives "#0D3366CC".
        String color = getThemeColor(context).replace("#", "");
        if (color.length() == 8) {
            color = "#0D" + color.substring(2, color.length());
        } else if (color.length() == 6) {
            color = "#0D" + color;
        }
        return color;
    }

    /**
     * 分割线颜色
     *
     * @param context
     * @return
     */
    public static String getThemeColorWithAlpha50(Context context) {
        // Prefix 08 is 8/255, about 3% opacity, whatever the method name says; "#3366CC" gives
        // "#083366CC".
        String color = getThemeColor(context).replace("#", "");
        if (color.length() == 8) {
            color = "#08" + color.substring(2, color.length());
        } else if (color.length() == 6) {
            color = "#08" + color;
        }
        return color;
    }

    /**
     * 加评论内容区域背景
     *
     * @param context
     * @return
     */
    public static String getThemeColorWithAlpha75(Context context) {
        // Prefix 3f is 63/255, about 25% opacity; "#3366CC" gives "#3f3366CC".
        String color = getThemeColor(context).replace("#", "");
        if (color.length() == 8) {
            color = "#3f" + color.substring(2, color.length());
        } else if (color.length() == 6) {
            color = "#3f" + color;
        }
        return color;
    }

    /**
     * 选中颜色遮罩
     *
     * @param context
     * @return
     */
    public static String getThemeColorWithAlpha90(Context context) {
        // Prefix 1a is about 10% opacity, the same value as getThemeColorWithAlpha10 in lower
        // case.
        String color = getThemeColor(context).replace("#", "");
        if (color.length() == 8) {
            color = "#1a" + color.substring(2, color.length());
        } else if (color.length() == 6) {
            color = "#1a" + color;
        }
        return color;
    }

    /**
     * 激活态背景底色
     *
     * @param context
     * @return
     */
    public static String getThemeColorWithAlpha40(Context context) {
        // Prefix 99 is 153/255, 60% opacity; "#3366CC" gives "#993366CC".
        String color = getThemeColor(context).replace("#", "");
        if (color.length() == 8) {
            color = "#99" + color.substring(2, color.length());
        } else if (color.length() == 6) {
            color = "#99" + color;
        }
        return color;
    }

    /**
     * The cache is updated to appInfo even if serialization throws; in that case data stays null
     * and null is what gets saved under "app_info".
     */
    public void saveAppInfo(Context context, AppInfoEntity appInfo) {
        String data = null;
        try {
            data = FastJsonTools.createJsonString(appInfo);
        } catch (Exception e) {
        }
        this.appInfoEntity = appInfo;
        SharedPreferencesHelper.getInstance(context).saveKey("app_info", data);
    }

    //设置个性订阅导航
    public void saveAppPersonalise(Context context, List<MenuListEntity.PersonaliseNav> personaliseNavList) {
        // A null list only clears the stored personalise list; no per-binding channel keys or
        // cache are touched.
        if (personaliseNavList == null) {
            SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + "app_personalise_nav", (String) null);
            return;
        }
        // Per binding, keys are formed as domain + binding + suffix: "showedChannel" holds the
        // group ids known at the last reset, "newChannel" holds ids added since, "isChannelReset"
        // is a flag, and "selectedChannelList" holds the user's chosen ids.
        String data = null;
        try {
            data = FastJsonTools.createJsonString(personaliseNavList);
        } catch (Exception e) {
        }
        this.personaliseNav = personaliseNavList;
        // Reads the list stored by the previous call before it is overwritten at the end; null
        // means no previous call, which takes the first-time branch.
        String ChannelRules = SharedPreferencesHelper.getInstance(context).getKeyStringValue(SwitchServerUtils.getLocalDomain(context) + "app_personalise_nav", null);
        if (ChannelRules != null) {
            List<MenuListEntity.PersonaliseNav> list= new ArrayList<>();
            try {
                // A parse exception leaves list as the empty ArrayList, so every incoming binding
                // is then treated as new.
                list = FastJsonTools.createJsonArray(ChannelRules, MenuListEntity.PersonaliseNav.class);
            } catch (Exception e) {
            }
            // For each incoming binding, isther records whether the previous list had the same
            // binding. The inner loop does not break, so a binding repeated in the old list is
            // processed once per repeat.
            for (int i = 0; i < personaliseNavList.size(); i++) {
                boolean isther = false;
                if (list != null && !list.isEmpty()){
                    for (int l = 0; l < list.size(); l++) {
                        if (StringUtils.isEqual(list.get(l).getBinding(), personaliseNavList.get(i).getBinding())) {
                            isther = true;//新数据有这个栏目了
                            // The showed list is the set of group ids recorded at the binding's
                            // last reset; ids in the current bottom-item groups but not in it are
                            // treated as new.
                            List<String> hideChannelList = SharedPreferencesHelper.getInstance(context).getArrayListStringValue(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "showedChannel");
                            //新版本栏目接口可能有隐藏栏目
                            if (hideChannelList != null && !hideChannelList.isEmpty()){
                                // Reads the cached entity's bottom items directly, so
                                // appInfoEntity must already be loaded with a bottomNavigationBar.
                                for (int m = 0; m < appInfoEntity.bottomNavigationBar.navigationItems.size(); m++) {
                                    if (StringUtils.isEqual(appInfoEntity.bottomNavigationBar.navigationItems.get(m).binding, personaliseNavList.get(i).getBinding())) {
                                        List<MenuEntity> groupss = appInfoEntity.bottomNavigationBar.navigationItems.get(m).groups;
                                        ArrayList<String> oldList = new ArrayList<>();
                                        if (groupss != null && !groupss.isEmpty()){
                                            for (int n = 0; n < groupss.size(); n++) {
                                                oldList.add(groupss.get(n).id);//新版本栏目接口所有id
                                            }
                                        }
                                        // A HashSet gives constant-time lookups when checking each
                                        // current group id against the showed list.
                                        HashSet<String> set = new HashSet<>(hideChannelList);
                                        // Example: showed [a, b] and current groups [a, b, c] give
                                        // newChangeList [c].
                                        ArrayList<String> newChangeList = new ArrayList<>();//区别值：新版本栏目接口比旧版本多出来的：相当于新增
                                        for (int n = 0; n < oldList.size(); n++) {
                                            boolean isthertExitHide = set.contains(oldList.get(n));
                                            if (!isthertExitHide){//新版本栏目接口没有这个栏目：相当于用户隐藏了
                                                newChangeList.add(oldList.get(n));
                                            }
                                        }
                                        // Saved only when something is new; otherwise any earlier
                                        // "newChannel" value stays unchanged.
                                        if (newChangeList != null && !newChangeList.isEmpty()){
                                            Log.d("xjs", "saveAppPersonalise: ++++++++66666666666666666666666");
                                            SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "newChannel", newChangeList);
                                        }
                                    }
                                }
                            }else {//如果旧版本栏目隐藏
                                // No showed list recorded: every current group id of the matching
                                // bottom item is stored as new.
                                for (int m = 0; m < appInfoEntity.bottomNavigationBar.navigationItems.size(); m++) {
                                    if (StringUtils.isEqual(appInfoEntity.bottomNavigationBar.navigationItems.get(m).binding, personaliseNavList.get(i).getBinding())) {
                                        List<MenuEntity> groupss = appInfoEntity.bottomNavigationBar.navigationItems.get(m).groups;
                                        ArrayList<String> oldList = new ArrayList<>();
                                        if (groupss != null && !groupss.isEmpty()){
                                            for (int n = 0; n < groupss.size(); n++) {
                                                oldList.add(groupss.get(n).id);//新版本栏目接口所有id
                                            }
                                        }
                                        SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "newChannel", oldList);
                                    }
                                }
                            }
                            // Bindings already known from the previous call are flagged as reset.
                            SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "isChannelReset", true);
                            // getMenus reads group ids from MenuStyle's supported bottom items,
                            // not from appInfoEntity.
                            ArrayList<String> selectedChannelList = SharedPreferencesHelper.getInstance(context).getArrayListStringValue(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "selectedChannelList");
                            List<String> newDefaultMobileList = new ArrayList<>();
                            newDefaultMobileList.addAll(getMenus(context,personaliseNavList.get(i).getBinding()));//最新的默认订阅栏目
                            if (selectedChannelList != null && !selectedChannelList.isEmpty()){
                                //需要判断之前订阅的数据是否还存在：不存在：就删除
                                for (int m = selectedChannelList.size()-1; m >=0; m--) {
                                    if (!newDefaultMobileList.contains(selectedChannelList.get(m))){
                                        selectedChannelList.remove(m);
                                    }
                                }
                            }else {
                                // With nothing selected yet, every current menu id becomes
                                // selected.
                                selectedChannelList = new ArrayList<>();
                                selectedChannelList.addAll(newDefaultMobileList);
                            }
                            SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "selectedChannelList", selectedChannelList);//选中的数组
                        }
                    }
                }

                // The binding is new compared with the previous call, so pending new channels are
                // cleared and the current groups become the showed baseline.
                if (!isther){//新版本栏目：被删了
                    SharedPreferencesHelper.getInstance(context).removeKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "newChannel");
                    for (int j = 0; j < appInfoEntity.bottomNavigationBar.navigationItems.size(); j++) {
                        if (StringUtils.isEqual(appInfoEntity.bottomNavigationBar.navigationItems.get(j).binding, personaliseNavList.get(i).getBinding())) {
                            List<MenuEntity> groupss = appInfoEntity.bottomNavigationBar.navigationItems.get(j).groups;
                            ArrayList<String> oldList = new ArrayList<>();
                            if (groupss != null && !groupss.isEmpty()){
                                for (int k = 0; k < groupss.size(); k++) {
                                    oldList.add(groupss.get(k).id);//新版本栏目接口所有id
                                }
                            }
                            SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "showedChannel", oldList);//桌面的默认订阅模块
                        }
                    }
                    SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "isChannelReset", false);
                    ArrayList<String> selectedChannelList = SharedPreferencesHelper.getInstance(context).getArrayListStringValue(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "selectedChannelList");
                    // Copies the defaults so appending merged ids does not change the entity's own
                    // list.
                    ArrayList<String> newDefaultMobileList = new ArrayList<>(personaliseNavList.get(i).getDefaultMobileLists());//最新的默认订阅栏目
                    // Previous selections missing from the defaults are appended in order:
                    // defaults [a, b] with selected [b, c] give [a, b, c].
                    for (int j = 0; j < selectedChannelList.size(); j++) {
                        boolean isthertExit = false;//新订阅栏目中有被选中的
                        for (int l = 0; l < newDefaultMobileList.size(); l++) {
                            if (StringUtils.isEqual(selectedChannelList.get(j),newDefaultMobileList.get(l))){
                                isthertExit = true;
                            }
                        }
                        if (!isthertExit){//之前选中的栏目被删了
                            newDefaultMobileList.add(selectedChannelList.get(j));//把之前选中的数据合并到默认订阅的数组里
                        }
                    }
                    SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "selectedChannelList", newDefaultMobileList);//选中的数组
                }
            }
        }else {//第一次记录
            // First call for this domain: each binding gets the same baseline, reset flag and
            // merged selection as a binding that is new compared with the previous call.
            for (int i = 0; i < personaliseNavList.size(); i++) {
                SharedPreferencesHelper.getInstance(context).removeKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "newChannel");
                for (int j = 0; j < appInfoEntity.bottomNavigationBar.navigationItems.size(); j++) {
                    if (StringUtils.isEqual(appInfoEntity.bottomNavigationBar.navigationItems.get(j).binding, personaliseNavList.get(i).getBinding())) {
                        List<MenuEntity> groupss = appInfoEntity.bottomNavigationBar.navigationItems.get(j).groups;
                        ArrayList<String> oldList = new ArrayList<>();
                        if (groupss != null && !groupss.isEmpty()){
                            for (int k = 0; k < groupss.size(); k++) {
                                oldList.add(groupss.get(k).id);//新版本栏目接口所有id
                            }
                        }
                        SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "showedChannel", oldList);//桌面的默认订阅模块
                    }
                }
                SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "isChannelReset", false);

                ArrayList<String> selectedChannelList = SharedPreferencesHelper.getInstance(context).getArrayListStringValue(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "selectedChannelList");
                ArrayList<String> newDefaultMobileList = new ArrayList<>(personaliseNavList.get(i).getDefaultMobileLists());//最新的默认订阅栏目
                for (int j = 0; j < selectedChannelList.size(); j++) {
                    boolean isthertExit = false;//新订阅栏目中有被选中的
                    for (int l = 0; l < newDefaultMobileList.size(); l++) {
                        if (StringUtils.isEqual(selectedChannelList.get(j),newDefaultMobileList.get(l))){
                            isthertExit = true;
                        }
                    }
                    if (!isthertExit){//之前选中的栏目被删了
                        newDefaultMobileList.add(selectedChannelList.get(j));//把之前选中的数据合并到默认订阅的数组里
                    }
                }
                SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + personaliseNavList.get(i).getBinding() + "selectedChannelList", newDefaultMobileList);//选中的数组
            }
        }

        // get(0) needs at least one bottom navigation item.
        String homeBinding = appInfoEntity.bottomNavigationBar.navigationItems.get(0).binding;
        boolean isthertExit = false;//新订阅栏目中是否有首页
        int nj = 0;
        // Finds the first bottom item flagged as the home screen. If none is flagged, item 0 is the
        // home screen, as in MainActivity.
        for (int j = 0; j < appInfoEntity.bottomNavigationBar.navigationItems.size(); j++) {//找到首页
            if (appInfoEntity.bottomNavigationBar.navigationItems.get(j).isHomeScreen){
                homeBinding = appInfoEntity.bottomNavigationBar.navigationItems.get(j).binding;
                nj = j;
                break;
            }
        }
        // Checks whether the home binding is among the personalised ones.
        for (int j = 0; j < personaliseNavList.size(); j++) {//新订阅栏目中有首页
            if (StringUtils.isEqual(personaliseNavList.get(j).getBinding(),homeBinding)){
                isthertExit = true;
                break;
            }
        }
        // When the home binding is not personalised, every group of the home item (none if it has
        // no groups) is selected and the reset flag is cleared.
        if (!isthertExit){//新订阅栏目中没有首页
            // Runs on every call, so the home binding's stored selection is rewritten from its
            // current groups each time.
            SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + homeBinding + "isChannelReset", false);
            ArrayList<String> list = new ArrayList<>();
            for (int j = 0; appInfoEntity.bottomNavigationBar.navigationItems.get(nj).groups != null && j < appInfoEntity.bottomNavigationBar.navigationItems.get(nj).groups.size(); j++) {
                list.add(appInfoEntity.bottomNavigationBar.navigationItems.get(nj).groups.get(j).id);//新版本栏目接口所有id
            }
            SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + homeBinding + "selectedChannelList", list);//新版本栏目接口所有id
        }
        // Stored last so the next call compares against this call's list, which was read earlier
        // at the ChannelRules step.
        SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context) + "app_personalise_nav", data);
    }




    /**
     * Returns the group ids of the first supported bottom item whose binding equals the given one,
     * or an empty list when none matches; binding.equals needs a non-null binding.
     */
    private ArrayList<String> getMenus(Context context, String binding) {
        ArrayList<String> ids = new ArrayList<>();

        List<BottomNavigationBarItem> supportBottomNavigation = MenuStyle.getSupportBottomNavigation(context);

        if (supportBottomNavigation == null || supportBottomNavigation.size() == 0) {
            return ids;
        }

        for (int j = 0; j < supportBottomNavigation.size(); j++) {
            BottomNavigationBarItem bottomNavigationBarItem = supportBottomNavigation.get(j);
            if (binding.equals(bottomNavigationBarItem.binding)) {
                List<MenuEntity> groups = bottomNavigationBarItem.groups;
                ids = this.getMenuIds(context,groups);
                return ids;
            }
        }
        return ids;
    }

    /**
     * Collects the ids in list order; a null or empty list gives an empty result.
     */
    private ArrayList<String> getMenuIds(Context context,List<MenuEntity> menus) {
        ArrayList<String> ids = new ArrayList<>();
        if (menus != null && menus.size() != 0) {
            for (int i = 0; i < menus.size(); i++) {
                ids.add(menus.get(i).id);
            }
        }
        return ids;
    }

    /**
     * Reparses storage on every call; if parsing throws, the previously cached list is returned
     * unchanged.
     */
    public List<MenuListEntity.PersonaliseNav> getAppPersonaliseNav(Context context) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        String data = helper.getKeyStringValue(SwitchServerUtils.getLocalDomain(context) + "app_personalise_nav", null);
        try {
            personaliseNav = FastJsonTools.createJsonArray(data, MenuListEntity.PersonaliseNav.class);
        } catch (Exception e) {
        }
        return personaliseNav;
    }

    //本地存储规则配置文件阅读数
    public void saveTaskRuleRead(Context context, MenuListEntity menus) {
        // Reads the static MenuListEntity.taskRuleList; each rule whose action is "read" stores
        // its targetValue, so with several such rules the last one wins.
        if (MenuListEntity.taskRuleList != null) {
            if (MenuListEntity.taskRuleList.size() > 0) {
                for (int intex = 0; intex < MenuListEntity.taskRuleList.size(); intex++) {
                    if ("read".equals(MenuListEntity.taskRuleList.get(intex).action)) {
                        SharedPreferencesHelper.getInstance(context).saveKey("TaskRuleRead", MenuListEntity.taskRuleList.get(intex).targetValue);
                    }
                }
            }
        }
    }

    //获取本地存储规则配置文件阅读数
    public static int getTaskRuleRead(Context context) {
        // Returns 1 when no read count has been stored.
        return SharedPreferencesHelper.getInstance(context).getKeyIntValue("TaskRuleRead", 1);
    }


    /**
     * item ends as the last entry that is both isHome and isHomeScreen, and the saved index is
     * that of the last isHomeScreen entry. The first group with location 1 is saved as the home
     * menu id only if none is stored yet for this domain. item.groups must be non-null when item
     * is found.
     */
    public void saveHomeScreenMenuSet(Context context, AppInfoEntity appEntity) {
        BottomNavigationBarItem item = null;
        for (int i = 0; i < appEntity.bottomNavigationBar.navigationItems.size(); i++) {
            if (appEntity.bottomNavigationBar.navigationItems.get(i).isHome && appEntity.bottomNavigationBar.navigationItems.get(i).isHomeScreen) {
                item = appEntity.bottomNavigationBar.navigationItems.get(i);
            }
            if (appEntity.bottomNavigationBar.navigationItems.get(i).isHomeScreen){
                SharedPreferencesHelper.getInstance(context).saveKey("app_bottom_home_page_index", i);
            }
        }
        if (item != null && item.groups.size() > 0) {
            List<MenuEntity> groups = new ArrayList<>();
            for (int j = 0; j < item.groups.size(); j++) {
                MenuEntity entity = item.groups.get(j);
                if (entity.location == 1) {
                    groups.add(entity);
                }
            }
            if (groups.size() > 0 && StringUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getKeyStringValue(SwitchServerUtils.getLocalDomain(context)+"app_home_page_menu_id", null))) {
                SharedPreferencesHelper.getInstance(context).saveKey(SwitchServerUtils.getLocalDomain(context)+"app_home_page_menu_id", groups.get(0).id);
            }
        }
    }

    /**
     * 获取首页配置
     *
     * @return
     */
    public static String getHomeNavigationBinding(Context context) {
        // Returns "" when there are no bottom items or none is flagged isHomeScreen; there is no
        // fallback to item 0. getAppInfoEntity must return a loaded entity here.
        if (getAppInfoEntity(context).bottomNavigationBar == null || getAppInfoEntity(context).bottomNavigationBar.navigationItems == null ||
                getAppInfoEntity(context).bottomNavigationBar.navigationItems.size() <= 0) {
            return "";
        }
        for (int j = 0; j < getAppInfoEntity(context).bottomNavigationBar.navigationItems.size(); j++) {
            if (getAppInfoEntity(context).bottomNavigationBar.navigationItems.get(j).isHomeScreen) {
                return getAppInfoEntity(context).bottomNavigationBar.navigationItems.get(j).binding;
            }
        }
        return "";
    }

    /**
     * Replaces the first bottom item with the same id and persists through saveAppInfo. When no id
     * matches, the entity is saved unchanged; each stored item needs a non-null id for equals.
     */
    public void saveBottomNavigationBarItem(Context context, BottomNavigationBarItem item) {
        if (item == null) {
            return;
        }
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        BottomNavigationBarEntity bottomNavigationBar = appInfoEntity.bottomNavigationBar;
        if (bottomNavigationBar == null) {
            return;
        }
        List<BottomNavigationBarItem> navigationItems = bottomNavigationBar.navigationItems;
        for (int i = 0; i < navigationItems.size(); i++) {
            BottomNavigationBarItem temp = navigationItems.get(i);
            if (temp.id.equals(item.id)) {
                navigationItems.set(i, item);
                break;
            }
        }
        bottomNavigationBar.navigationItems = navigationItems;
        appInfoEntity.bottomNavigationBar = bottomNavigationBar;
        saveAppInfo(context, appInfoEntity);
    }

    /**
     * 获取品牌Icon编码
     *
     * @return
     */
    public static JSONObject getBrandIcon(Context context) {
        // Loads the cached entity if needed; returns null when there is no configuration or no
        // brand icon entry.
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.brandIconEntity == null)
            return null;
        return appInfoEntity.brandIconEntity.toJsonObject();
    }

    /**
     * The icon getters below share the lazy load and null fallback of getBrandIcon.
     */
    public static String getPullDownIcon(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.brandIconEntity == null)
            return null;
        return appInfoEntity.brandIconEntity.pullDownIcon;
    }

    public static String getPullUpIcon(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.brandIconEntity == null)
            return null;
        return appInfoEntity.brandIconEntity.pullUpIcon;
    }

    public static String getPageLoadingIcon(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.brandIconEntity == null)
            return null;
        return appInfoEntity.brandIconEntity.pageLoadingIcon;
    }

    public static String getVideoLoadingIcon(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.brandIconEntity == null)
            return null;
        return appInfoEntity.brandIconEntity.videoLoadingIcon;
    }

    public static String getDefaultAvatarIcon(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.brandIconEntity == null)
            return null;
        return appInfoEntity.brandIconEntity.defaultAvatarIcon;
    }

    public static String getPrimaryStyle(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.style == null)
            return null;
        return appInfoEntity.style;
    }

    /**
     * Returns the cached entity's own list, so changes to it also change the cache.
     */
    public static List<BottomNavigationBarItem> getBottomMenu(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.bottomNavigationBar == null)
            return null;
        return appInfoEntity.bottomNavigationBar.navigationItems;
    }

    /**
     * Returns false when no configuration is loaded.
     */
    public static boolean isBlackTheme(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null)
            return false;
        return appInfoEntity.isSilenceModeEnabled;
    }

    public static String getBlackThemeType(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null)
            return MournLevelOrigin;
        // mournLevel is returned as stored; a null value makes all four isBlackTheme* checks
        // false.
        return appInfoEntity.mournLevel;
    }

    public static boolean isBlackThemeUnspecific(Context context) {
        return MournLevelUnspecific.equals(getBlackThemeType(context));
    }

    public static boolean isBlackThemeList(Context context) {
        return MournLevelList.equals(getBlackThemeType(context));
    }

    public static boolean isBlackThemeOrigin(Context context) {
        return MournLevelOrigin.equals(getBlackThemeType(context));
    }

    public static boolean isBlackThemeAll(Context context) {
        return MournLevelAll.equals(getBlackThemeType(context));
    }

    /**
     * The logo and background getters return null when no configuration or top navigation bar is
     * present.
     */
    public String getLogo(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.topNavigationBar == null)
            return null;
        return appInfoEntity.topNavigationBar.logo;
    }

    public String getLogoDark(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.topNavigationBar == null)
            return null;
        return appInfoEntity.topNavigationBar.logoDark;
    }

    public String getTopBackgroundImg(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.topNavigationBar == null)
            return null;
        return appInfoEntity.topNavigationBar.backgroundImg;
    }

    public String getTopBackgroundImgDark(Context context) {
        if (appInfoEntity == null)
            appInfoEntity = getAppInfoEntity(context);
        if (appInfoEntity == null || appInfoEntity.topNavigationBar == null)
            return null;
        return appInfoEntity.topNavigationBar.backgroundImgDark;
    }

    /**
     * Returns 0 when no configuration or top navigation bar is present.
     */
    public int getStatusBarColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        if (appInfoEntity == null || appInfoEntity.topNavigationBar == null)
            return 0;
        return appInfoEntity.topNavigationBar.statusBarColor;
    }

    public static String getTopSelectedLabelColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        // Dereferences topNavigationBar without a check, so it must be configured; null is
        // returned only when the tab bar itself is absent.
        TabBarEntity tabBar = appInfoEntity.topNavigationBar.tabBar;
        if (tabBar != null) {
            return tabBar.selectedLabelColor;
        }
        return null;
    }

    public static String getTopUnSelectedLabelColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        TabBarEntity tabBar = appInfoEntity.topNavigationBar.tabBar;
        if (tabBar != null) {
            return tabBar.unselectedLabelColor;
        }
        return null;
    }

    public static String getShowAllMenuOptionsIcon(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        TabBarEntity tabBar = appInfoEntity.topNavigationBar.tabBar;
        if (tabBar != null) {
            return tabBar.showAllMenuOptionsIcon;
        }
        return null;
    }

    public static String getSearchBarBackgroundColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        SearchBarEntity searchBar = appInfoEntity.topNavigationBar.searchBar;
        // Falls back to "#FFFFFF" when there is no search bar or its background color is empty.
        if (searchBar != null && !StringUtils.isEmpty(searchBar.backgroundColor)) {
            return searchBar.backgroundColor;
        }
        return "#FFFFFF";
    }

    public static int getSearchBarBorderRadius(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        SearchBarEntity searchBar = appInfoEntity.topNavigationBar.searchBar;
        if (searchBar != null) {
            // A null or non-numeric borderRadius makes parseInt throw NumberFormatException; 16 is
            // used only when there is no search bar at all.
            return Integer.parseInt(searchBar.borderRadius);
        }
        return 16;
    }

    public static String getSearchBarIconColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        SearchBarEntity searchBar = appInfoEntity.topNavigationBar.searchBar;
        if (searchBar != null && !StringUtils.isEmpty(searchBar.iconColor)) {
            return searchBar.iconColor;
        }
        return "#FFFFFF";
    }

    public static String getSearchBarTextColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        SearchBarEntity searchBar = appInfoEntity.topNavigationBar.searchBar;
        if (searchBar != null && !StringUtils.isEmpty(searchBar.textColor)) {
            return searchBar.textColor;
        }
        return "#FFFFFF";
    }

    /**
     * Returns false when no configuration or top navigation bar is present.
     */
    public boolean isShowApplication(Context context) {
        if (AppData.appInfoEntity == null)
            AppData.appInfoEntity = getAppInfoEntity(context);
        if (AppData.appInfoEntity == null || AppData.appInfoEntity.topNavigationBar == null)
            return false;
        return AppData.appInfoEntity.topNavigationBar.personalShow;
    }

    public ApplicationEntity getApplication(Context context) {
        if (AppData.appInfoEntity == null)
            AppData.appInfoEntity = getAppInfoEntity(context);
        if (AppData.appInfoEntity == null || AppData.appInfoEntity.topNavigationBar == null)
            return null;
        return AppData.appInfoEntity.topNavigationBar.application;
    }

    /**
     * Falls back to "#FFFFFF" when there is no bottom bar or its selected label color is empty.
     */
    public static String getSelectMenuColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = AppData.getAppInfoEntity(context);
        }
        BottomNavigationBarEntity bottomNavigationBar = appInfoEntity.bottomNavigationBar;
        if (bottomNavigationBar != null && !StringUtils.isEmpty(bottomNavigationBar.selectedLabelColor)
        ) {
            return bottomNavigationBar.selectedLabelColor;
        }
        return "#FFFFFF";
    }

    public String getBottomBg(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = AppData.getAppInfoEntity(context);
        }
        BottomNavigationBarEntity bottomNavigationBar = appInfoEntity.bottomNavigationBar;
        if (bottomNavigationBar != null) {
            // Picks the dark background image while NightModeUtil reports dark mode, else the
            // normal one; either may be null.
            return NightModeUtil.isDark(context) ? bottomNavigationBar.darkBackgroundImg : bottomNavigationBar.backgroundImg;
        }
        return null;
    }

    /**
     * Falls back to "#FFFFFF" like getSelectMenuColor.
     */
    public static String getUnSelectMenuColor(Context context) {
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity(context);
        }
        BottomNavigationBarEntity bottomNavigationBar = appInfoEntity.bottomNavigationBar;
        if (bottomNavigationBar != null && !StringUtils.isEmpty(bottomNavigationBar.unselectedLabelColor)
        ) {
            return bottomNavigationBar.unselectedLabelColor;
        }
        return "#FFFFFF";
    }

    /**
     * Returns 1 for tabBar_HOItxQ and tabBar_7sdZwc and 2 for tabBar_ya8JEn, any other id, or a
     * missing tab bar.
     */
    public int getTabBar(Context context) {
        //tabBar_HOItxQ		            @id,49971	圆角无间隔，分隔线	tabBar_HOItxQ
        //tabBar_7sdZwc		            @id,49972	矩形无间隔，分隔线	tabBar_7sdZwc
        //tabBar_ya8JEn		            @id,49973	圆形无间隔，无分隔线	tabBar_ya8JEn
        if (AppData.appInfoEntity == null)
            AppData.appInfoEntity = AppData.getAppInfoEntity(context);
        if (AppData.appInfoEntity != null &&
                AppData.appInfoEntity.topNavigationBar != null &&
                AppData.appInfoEntity.topNavigationBar.tabBar != null
                ) {
            if ("tabBar_HOItxQ".equals(AppData.appInfoEntity.topNavigationBar.tabBar.componentId)

            ) {
                return 1;
            } else if ("tabBar_7sdZwc".equals(AppData.appInfoEntity.topNavigationBar.tabBar.componentId)) {
                return 1;
            } else if ("tabBar_ya8JEn".equals(AppData.appInfoEntity.topNavigationBar.tabBar.componentId)) {
                return 2;
            }
        }
        return 2;
    }

    //双标 圆角无间隔 tabBar_HOItxQ（id 49971） 矩形无间隔 tabBar_7sdZwc（id 49972）
    public static String getTabBarStyle(Context context) {
        // Returns the configured componentId, which may itself be null, or "" when there is no tab
        // bar.
        if (AppData.appInfoEntity == null)
            AppData.appInfoEntity = getAppInfoEntity(context);
        if (AppData.appInfoEntity != null &&
                AppData.appInfoEntity.topNavigationBar != null &&
                AppData.appInfoEntity.topNavigationBar.tabBar != null
                ) {
            return AppData.appInfoEntity.topNavigationBar.tabBar.componentId;
        }
        return "";
    }

    //双标  矩形无标无框bottomNavigationBar_NrImQz
    public static String getBottomNavigationBarStyle(Context context) {
        // Returns "" when no bottom bar or componentId is configured.
        if (AppData.appInfoEntity == null)
            AppData.appInfoEntity = getAppInfoEntity(context);
        if (AppData.appInfoEntity != null &&
                AppData.appInfoEntity.bottomNavigationBar != null &&
                AppData.appInfoEntity.bottomNavigationBar.componentId != null  ) {
            return AppData.appInfoEntity.bottomNavigationBar.componentId;
        }
        return "";
    }

    //bottomNavigationBarisFrostedGlass 底导栏 判断是否是毛玻璃效果
    public static Boolean bottomNavigationBarisFrostedGlass(Context context) {
        // True only when isFrostedGlass is set to true on a loaded bottom bar.
        if (AppData.appInfoEntity == null)
            AppData.appInfoEntity = getAppInfoEntity(context);
        if (AppData.appInfoEntity != null &&
                AppData.appInfoEntity.bottomNavigationBar != null &&
                true == AppData.appInfoEntity.bottomNavigationBar.isFrostedGlass ) {
            return true;
        }
        return false;
    }

    //bottomNavigationBarisRudderNavigation 底导栏 判断是否是舵式导航效果
    public static Boolean bottomNavigationBarisRudderNavigation(Context context) {
        // The literal equals the bottomNavigationBar_GUQwnP constant's value.
        if ("bottomNavigationBar_GUQwnP".equals(getBottomNavigationBarStyle(context))){
            return true;
        }
        return false;
    }


    //tabBar_HOItxQ		            @id,49971	圆角无间隔，分隔线	tabBar_HOItxQ
    //tabBar_7sdZwc		            @id,49972	矩形无间隔，分隔线	tabBar_7sdZwc
    //tabBar_ya8JEn		            @id,49973	圆形无间隔，无分隔线	tabBar_ya8JEn
    public static String getTabBarIndicatorColor(Context context) {
        if (AppData.appInfoEntity == null)
            AppData.appInfoEntity = getAppInfoEntity(context);
        if (AppData.appInfoEntity != null &&
                AppData.appInfoEntity.topNavigationBar != null &&
                AppData.appInfoEntity.topNavigationBar.tabBar != null
                ) {
            // Only values starting with '#' are rewritten. "#3366CCff" gives "#3366CC", "#3366CC"
            // stays "#3366CC", and an 8-digit value not ending in lowercase "ff", such as
            // "#3366CC80", comes back as "3366CC80". null or values without '#' are returned
            // unchanged.
            String  indicatorColor= AppData.appInfoEntity.topNavigationBar.tabBar.indicatorColor;
            if (indicatorColor != null && indicatorColor.startsWith("#")) {
                indicatorColor = indicatorColor.replace("#", "");
                if (indicatorColor.length() == 8 && (indicatorColor.endsWith("ff"))) {
                    indicatorColor = "#" + indicatorColor.substring(0, 6);
                } else if (indicatorColor.length() == 6) {
                    indicatorColor = "#" + indicatorColor;
                }
            }
            return indicatorColor;
        }
        return "";
    }

    public String getPersonalBg(Context context) {
        List<BottomNavigationBarItem> bottomMenu = AppData.getBottomMenu(context);
        String personal_bg = "";
        if (bottomMenu != null) {
            // The last bottom item bound to "personal-center" provides the image, and a non-empty
            // personalEntity image then overrides it; "" when neither is set.
            for (int index = 0; index < bottomMenu.size(); index++) {
                if ("personal-center".equals(bottomMenu.get(index).binding)) {
                    personal_bg = bottomMenu.get(index).personalBackImg != null ? bottomMenu.get(index).personalBackImg : "";
                }
            }
        }
        if (AppData.getAppInfoEntity(context) != null) {
            if (AppData.getAppInfoEntity(context).personalEntity != null && !StringUtils.isEmpty(AppData.getAppInfoEntity(context).personalEntity.personalBackImg)) {
                personal_bg = AppData.getAppInfoEntity(context).personalEntity.personalBackImg;
            }
        }
        return personal_bg;
    }

    /**
     * startTime is in seconds and is multiplied by 1000. Zero, past times and anything under
     * 600000 ms away give false; exactly 10 minutes or more give true. Start now+900 s gives
     * 900000 ≥ 600000, true; now+300 s gives false.
     */
    public static boolean isCanReserve(long startTime){
        if(startTime==0) {
            return false;
        }
        long day = 0;
        startTime = startTime * 1000;
        day = startTime - System.currentTimeMillis();
        if (day < LIVE_COUNTDOWN_TIME ){
            return false;
        } else {
            return true;
        }
    }
}
