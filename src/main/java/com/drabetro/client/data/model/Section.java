/*
 * Maps a section JSON object to a Section, building its icon with the nested Icon factory and its
 * logo with the MenuEntity.Logo factory. Null input gives null. A missing icon key gives a null
 * icon, because getJSONObject returns null and createIconFromJson passes that through.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 稿件栏目实体
 */
public class Section implements Serializable {

    public String id;           // 	稿件栏目ID

    public String uid;          // 栏目唯一ID

    public String name;         // 栏目名称

    public String slug;         // 栏目别名

    public String type;         // 栏目类型: regular:普通栏目，special:专题栏目，outer:外部链接 link:外链栏目

    public String layout;       //栏目布局

    public String link;         // 	栏目链接

    public Icon icon;           // 	栏目icon

    public MenuEntity.Logo logo;             // 	栏目logo

    public String background;   // 	栏目背景

    /**
     * A missing mourn_style reads as 0, which is the not-enabled value in the list above.
     */
    public int mournStyle;    // 栏目服丧样式 0-未开启 1-默认样式 2-自定义样式 3-深色样式 4-黑白样式

    public String geo_code;     //地区Code(若获取不到ip定位，此字段为频道指定code或首页初始化code)

    public static class Icon implements Serializable {

        public String url;        // url: icon地址
        public float scale;       // scale:缩放比例

        /**
         * Returns null for null input; otherwise a missing url gives null and a missing scale
         * reads as 0.0.
         */
        public static Icon createIconFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            Icon icon = null;
            try {
                icon = new Icon();
                icon.url = jsonObject.getString("url");
                icon.scale = jsonObject.getFloatValue("scale");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return icon;
        }
    }

    public static Section createSectionEntityFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        Section section = new Section();
        try {
            section.id = jsonObject.getString("id");
            section.uid = jsonObject.getString("uid");
            section.name = jsonObject.getString("name");
            section.slug = jsonObject.getString("slug");
            section.type = jsonObject.getString("type");
            section.layout = jsonObject.getString("layout");
            section.link = jsonObject.getString("link");
            section.icon = Icon.createIconFromJson(jsonObject.getJSONObject("icon"));
            section.layout = jsonObject.getString("layout");
            section.logo = MenuEntity.Logo.createLogoFromJson(jsonObject.getJSONObject("logo"));
            section.background = jsonObject.getString("background");
            section.mournStyle = jsonObject.getIntValue("mourn_style");
            section.geo_code = jsonObject.getString("geo_code");
        } catch (Exception ignored) {
        }
        return section;
    }
}
