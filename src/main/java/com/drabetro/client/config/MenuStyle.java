/*
 * Holds the string keys that classify menu and navigation entries, plus predicates and list
 * builders over them. Most predicates check that a BottomNavigationBarItem's category is the app
 * value and that its binding is one or two given values; the MenuEntity checks use type, appType
 * and layout instead. The list builders read the bottom menu from AppData, drop entries whose
 * isOpen is false, and flatten the groups of the selected entries into one MenuEntity list.
 * getAllMainFragmentChannel prefers navigation items supplied in an AppInfoEntity over that stored
 * menu, and findChannelNotShowHome searches its result by id.
 */
package com.drabetro.client.config;

import android.content.Context;

import com.drabetro.client.data.model.AppInfoEntity;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道样式常量类
 */
public class MenuStyle {

    /**
     * Category values compared against BottomNavigationBarItem.category; MENU_CATEGORY_APP gates
     * every binding-based predicate below, and the content value selects the entries whose groups
     * feed the main channel list.
     */
    public static final String MENU_CATEGORY_LINK = "link";//链接
    public static final String MENU_CATEGORY_TOPIC = "topic";//专题频道/功能频道/内部系统
    public static final String MENU_CATEGORY_APP = "app";//功能频道/内部系统
    public static final String MENU_CATEGORY_CONTENT = "content-module";//内容频道

    /**
     * TaskConfig uses this as the fallback home tab index when no stored index exists.
     */
    public static final int FIRST_SCREEN_INDEX = 0;//首页下标
    /**
     * Several values below repeat others: TYPE_LINK equals MENU_CATEGORY_LINK, TYPE_APP equals
     * MENU_CATEGORY_APP, TYPE_APPLET equals KONGO_CATALOG_PERSONAL_APPLET, and "follow" appears in
     * three constants, so a comparison on the same field that matches one also matches the others.
     */
    public static final String TYPE_LINK = "link";
    public static final String TYPE_CIRCLE = "circle";
    public static final String TYPE_COURSE_CLASS = "class";
    public static final String TYPE_COURSE_INTRODUCE = "introduce";
    public static final String TYPE_COURSE_CLASS_LIST = "class_list";//微专业课程
    public static final String TYPE_COURSE_CLASS_INTRODUCE = "class_introduce";//微专业简介
    public static final String TYPE_MP_APPLY = "mp_apply";
    public static final String TYPE_APPLET = "applet";
    public static final String TYPE_CASCADE = "cascade";
    public static final String TYPE_ZOCEH = "zoceh";
    public static final String TYPE_OA_NEW = "new";
    public static final String TYPE_OA_FOLLOW = "follow";
    public static final String TYPE_DEJIN = "dejin";
    public static final String TYPE_REPORT = "report";
    public static final String TYPE_CIRCLE2 = "dimim";
    public static final String TYPE_BOLG_SELECT = "mpbolg";
    public static final String TYPE_LIVE = "ilive";//直播
    public static final String TYPE_OA = "maavd";//媒体号
    public static final String TYPE_OA_MATRIX = "matrix";//媒体矩阵
    public static final String TYPE_OA_RECOMMEND = "recommend";
    public static final String TYPE_NAV = "nav";//导航
    /**
     * isLive(MenuEntity) compares MenuEntity.type with this value, while the navigation-item
     * predicates compare category with MENU_CATEGORY_APP.
     */
    public static final String TYPE_APP = "app";//功能
    public static final String TYPE_SERVICE = "service";
    public static final String TYPE_POLITICAL = "naoce";//问政
    public static final String TYPE_ASK_POLITICS = "ask-politics";//问政
    public static final String TYPE_ASK_POLITICS2 = "wzList";//问政
    public static final String TYPE_LEGAL_AID = "fazak";//法助
    public static final String TYPE_REPORT_T_LINK = "t_link";//列表-链接
    public static final String TYPE_REPORT_T_CONTENT = "t_content";//列表-内容
    public static final String TYPE_REPORT_T_CLUE = "t_clue";//列表-线索
    public static final String TYPE_CLUE_REPORT = "clue_report";//爆料页样式
    public static final String TYPE_COPYRIGHT = "copyright";//版权声明
    public static final String TYPE_IMMERSIVE_VIDEO = "immersive_video";//沉浸式视频
    public static final String TYPE_FOLLOW_ME = "follow_me";//关注我们
    public static final String NEW_TYPE_VIDEO = "video";//视频拓展频道
    public static final String TYPE_LIVE_ROOM = "live_room";//直播间
    public static final String TYPE_LIVE_CHAT_INTERACTIONS = "live_chat_interactions";//直播交互
    public static final String TYPE_LIVE_EXTERNAL_LINKS = "live_external_links";//直播外链
    public static final String TYPE_LIVE_RELATED_REPORTS = "live_related_reports";//直播关联报料
    public static final String TYPE_LIVE_RELATED_CONTENT = "live_related_content";//直播关联内容
    public static final String TIME_LINE = "timeline";
    public static final String TYPE_TWO_LINES_SVIDEO = "svideo";
    /**
     * Catalog values; no method in this class compares against them.
     */
    public static final String KONGO_CATALOG_UC_APP = "uc_app";
    public static final String KONGO_CATALOG_H5 = "h5";
    public static final String KONGO_CATALOG_SYSTEM_APP = "sys_app";
    public static final String KONGO_CATALOG_SYSTEM_REPMA = "repma";
    public static final String KONGO_CATALOG_PERSONAL_COLLECTION = "collection";
    public static final String KONGO_CATALOG_PERSONAL_FOLLOW = "follow";
    public static final String KONGO_CATALOG_PERSONAL_HISTORY = "history";
    public static final String KONGO_CATALOG_PERSONAL_FEEDBACK = "feedback";
    public static final String KONGO_CATALOG_PERSONAL_SUBSCRIBE = "subscribe";
    public static final String KONGO_CATALOG_PERSONAL_MESSAGE = "message";
    public static final String KONGO_CATALOG_PERSONAL_MP = "mp";
    public static final String KONGO_CATALOG_PERSONAL_MALL = "mall";
    public static final String KONGO_CATALOG_PERSONAL_APPLET = "applet";
    public static final String KONGO_CATALOG_PERSONAL_COMMENT = "comment";

    //报料频道标识
    public static final String REPORT_CLASSIFY_LIST = "classify";//分类列表
    public static final String REPORT_NEWS_LIST = "report_news_list";//新闻列表
    public static final String REPORT_NEW_LIST = "created_at";//最新列表
    public static final String REPORT_HOT_LIST = "view_sum";//热门列表
    public static final String REPORT_COLLECT_LIST = "report_collect_list";//收藏列表
    public static final String REPORT_AITE_LIST = "report_aite_list";//@列表
    public static final String REPORT_WORKS_LIST = "report_work_list";//个人作品列表
    //个人中心列表
    public static final String MENU_BIND_PERSONAL_CENTER = "personal-center";//我的
    public static final String MENU_BIND_CONTENT_LIST = "contentlist";//内容分类列表
    public static final String REPORTER_SLUG_FOCUS = "mp_focus";//记者关注

    public static final String FlY_CARD = "fly_card";//微专业样式
    public static final String LOCAL_LIVE = "local_live";// 本地直播
    /**
     * isLBSChannel matches this against MenuEntity.layout, and only together with TYPE_CASCADE as
     * the type.
     */
    public static final String LBS = "lbs";//频道必应
    public static final String WATERFALL_FLOW = "waterfall_flow";//瀑布流
    public static final String MSG_REPORT_MY_COMMENT = "msg_report_my_comment";
    public static final String MSG_REPORT_MY_FOLLOW = "msg_report_my_follow";
    public static final String NEWS_COLLECT_LIST = "news_collect_list";//聚合收藏列表
    public static final String NEWS_OA_COLLECT_LIST = "news_oa_collect_list";//聚合OA收藏列表
    public static final String MSG_OA_MY_COMMENT = "msg_oa_my_comment";
    public static final String MSG_OA_MY_FOLLOW = "msg_oa_my_follow";
    public static final String MSG_MY_COMMENT = "msg_my_comment";
    public static final String MSG_TYPE_SYSTEM_NOTICE = "system_notice";
    public static final String MSG_TYPE_COMMENT = "comment";//评论
    public static final String MSG_TYPE_FOLLOW = "follow";
    public static final String MSG_TYPE_AT = "at";
    public static final String MSG_TYPE_LIKE = "like";

    /**
     * 是否是个人中心
     */
    public static boolean isPersonalCenter(BottomNavigationBarItem entity) {
        // Both equals calls are made on the constant, so a null category or binding yields false
        // instead of throwing; a null entity still throws.
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category) && MenuStyle.MENU_BIND_PERSONAL_CENTER.equals(entity.binding);
    }

    /**
     * 是否是直播样式
     */
    public static boolean isLive(BottomNavigationBarItem entity) {
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category) && MenuStyle.TYPE_LIVE.equals(entity.binding);
    }

    /**
     * Overload for MenuEntity that reads type and appType instead of category and binding, so a
     * channel entry and a navigation item are recognised by different fields.
     */
    public static boolean isLive(MenuEntity entity) {
        return MenuStyle.TYPE_APP.equals(entity.type) && MenuStyle.TYPE_LIVE.equals(entity.appType);
    }

    /**
     * 是否是圈子样式
     */
    public static boolean isCircle(BottomNavigationBarItem entity) {
        // Accepts either of two binding values, but the category check must pass first, so a
        // matching binding under another category returns false.
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category)
                && (MenuStyle.TYPE_CIRCLE.equals(entity.binding) ||
                MenuStyle.TYPE_CIRCLE2.equals(entity.binding));
    }

    /**
     * 是否是问务样式
     */
    public static boolean isReport(BottomNavigationBarItem entity) {
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category)
                && (MenuStyle.TYPE_REPORT.equals(entity.binding) ||
                MenuStyle.TYPE_DEJIN.equals(entity.binding));
    }

    /**
     * 是否是服务样式
     */
    public static boolean isService(BottomNavigationBarItem entity) {
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category)
                && (MenuStyle.TYPE_SERVICE.equals(entity.binding) ||
                MenuStyle.TYPE_ZOCEH.equals(entity.binding));
    }

    /**
     * 是否是问政样式
     */
    public static boolean isPolitical(BottomNavigationBarItem entity) {
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category)
                && MenuStyle.TYPE_POLITICAL.equals(entity.binding);
    }

    /**
     * 是否是Oa样式
     */
    public static boolean isOA(BottomNavigationBarItem entity) {
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category)
                && MenuStyle.TYPE_OA.equals(entity.binding);
    }

    /**
     * 底部导航栏是否支持
     */
    public static boolean isSupportBottomNavigation(BottomNavigationBarItem entity) {
        // Equivalent to returning entity.isOpen; it is the only filter both list builders below
        // apply, so a rule added here changes both.
        if (!entity.isOpen) {
            return false;
        }
        return true;
    }

    /**
     * 获取底部栏可支持的栏目集合
     */
    public static List<BottomNavigationBarItem> getSupportBottomNavigation(Context context) {
        // Returns null when AppData has no menu, and callers must handle that.
        List<BottomNavigationBarItem> itemEntityList = AppData.getBottomMenu(context);
        if (itemEntityList == null) {
            return null;
        }
        // Walks from the end so that remove(i) does not shift the indices still to visit; entries
        // are removed in place from the list AppData returned, not from a copy made here.
        for (int i = itemEntityList.size() - 1; i >= 0; i--) {
            BottomNavigationBarItem itemEntity = itemEntityList.get(i);
            if (!isSupportBottomNavigation(itemEntity)) {
                itemEntityList.remove(i);
            }
        }
        return itemEntityList;
    }

    /**
     * 获取主页面栏目集合
     */
    public static List<MenuEntity> getAllMainFragmentChannel(Context context, AppInfoEntity appInfo) {
        //先去读取缓存
        List<BottomNavigationBarItem> itemEntityList = getSupportBottomNavigation(context);
        // When appInfo carries a navigation bar, its items replace the stored list entirely and
        // are not passed through the isOpen filter.
        if (appInfo != null && appInfo.bottomNavigationBar != null) {
            //取最新的下发数据
            itemEntityList = appInfo.bottomNavigationBar.navigationItems;
        }
        if (itemEntityList == null) {
            return null;
        }
        List<MenuEntity> menuEntityList = new ArrayList<>();
        // Walking backwards reverses item order but keeps each item's groups in order: for items
        // A(content-module), B(app), C(content-module) the result is C's groups followed by A's.
        for (int i = itemEntityList.size() - 1; i >= 0; i--) {

            // Same literal as MENU_CATEGORY_CONTENT, so only content-module entries contribute
            // channels.
            if ("content-module".equals(itemEntityList.get(i).category)) {
                menuEntityList.addAll(itemEntityList.get(i).groups);
            }
        }
        return menuEntityList;
    }

    /**
     * Returns the notShowHome flag of the channel whose id equals uuid, or false when the list is
     * null or no id matches; uuid must not be null because equals is called on it.
     */
    public static boolean findChannelNotShowHome(Context context, String uuid, AppInfoEntity appInfo) {
        List<MenuEntity> menuEntityList = getAllMainFragmentChannel(context, appInfo);
        if (menuEntityList == null) {
            return false;
        }
        // Scanning from the end means that when an id occurs twice, the entry later in the
        // combined list decides the result.
        for (int i = menuEntityList.size() - 1; i >= 0; i--) {
            if (uuid.equals(menuEntityList.get(i).id)) {
                return menuEntityList.get(i).notShowHome;
            }
        }
        return false;
    }

    /**
     * 过滤主页面栏目集合
     */
    public static List<MenuEntity> filterMainFragmentChannel(Context context) {
        // Repeats the isOpen filter of getSupportBottomNavigation inline, then selects entries by
        // isHome instead of by category.
        List<BottomNavigationBarItem> itemEntityList = AppData.getBottomMenu(context);
        if (itemEntityList == null) {
            return null;
        }
        for (int i = itemEntityList.size() - 1; i >= 0; i--) {
            BottomNavigationBarItem itemEntity = itemEntityList.get(i);
            if (!isSupportBottomNavigation(itemEntity)) {
                itemEntityList.remove(i);
            }
        }
        List<MenuEntity> menuEntityList = new ArrayList<>();
        // Same reverse order as getAllMainFragmentChannel: the groups of later home items come
        // first.
        for (int i = itemEntityList.size() - 1; i >= 0; i--) {
            if (itemEntityList.get(i).isHome) {
                menuEntityList.addAll(itemEntityList.get(i).groups);
            }
        }
        return menuEntityList;
    }

    /**
     * 判断模块类型为主频道或者folder类型
     */
    public static boolean isMainModule(BottomNavigationBarItem itemEntity) {
        // True for any content-module entry that has moduleType 1 or is not a home entry. For
        // example, moduleType 1 with isHome true gives true, moduleType 0 with isHome true gives
        // false, and any other category gives false.
        if (MenuStyle.MENU_CATEGORY_CONTENT.equals(itemEntity.category)) {
            if (itemEntity.moduleType == 1) {
                return true;
            }
        }
        if (MenuStyle.MENU_CATEGORY_CONTENT.equals(itemEntity.category)) {
            if (!itemEntity.isHome) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAskPolitics(BottomNavigationBarItem entity) {
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category)
                && (MenuStyle.TYPE_ASK_POLITICS.equals(entity.binding) ||
                MenuStyle.TYPE_ASK_POLITICS2.equals(entity.binding));
    }

    public static boolean isLegalAid(BottomNavigationBarItem entity) {
        return MenuStyle.MENU_CATEGORY_APP.equals(entity.category)
                && MenuStyle.TYPE_LEGAL_AID.equals(entity.binding);
    }

    /**
     * Both conditions must hold: type cascade and layout lbs.
     */
    public static boolean isLBSChannel(MenuEntity entity) {
        return MenuStyle.TYPE_CASCADE.equals(entity.type) && MenuStyle.LBS.equals(entity.layout);
    }

}
