/*
 * Builds a post's payload from JSON field by field, covering media, link, live and course data.
 * gallery is parsed by this method calling itself on each entry, so gallery items are PayLoads
 * too. The parser never returns null: a null json gives a fresh object with its defaults.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The payload of a post: media url and length, link target, live state, or a gallery of images.
 */
public class PayLoad implements Serializable {
    public String url;
    public String thumb;
    public long length;             //时长（秒）
    public String description;
    public int type;
    public String appId;
    public String appUrl;
    public long begin;              //开始时间（秒）
    public String bizName;
    public boolean capsule;
    /**
     * Starts as true and is overwritten only when the key is present; see the containsKey check in
     * the parser.
     */
    public boolean comment = true;  //是否显示评论
    public String covers;
    public String durationStr;
    public List<PayLoad> gallery;
    public String h5_domain;
    public String linkType;
    public String liveStatus;
    public String status;
    public String miniProgramType;
    public boolean nav;
    public String originId;
    public String realUrl;
    public String startTimeStr;
    public int classCount;          //课程课时数
    public int courseStatus;        //课程状态 0：即将开始 1：正在学习
    public int studentNumber;

    public PayLoad() {
    }

    public static PayLoad createPayLoadFromJson(JSONObject json) {
        PayLoad payLoad = new PayLoad();
        try {
            // The null check returns before any read, so comment stays true and every other field
            // keeps its default.
            if (json == null) {
                return payLoad;
            }
            payLoad.url = json.getString("url");
            payLoad.thumb = json.getString("thumb");
            payLoad.length = json.getLongValue("length");
            payLoad.description = json.getString("description");
            payLoad.type = json.getIntValue("type");
            payLoad.appId = json.getString("app_id");
            payLoad.appUrl = json.getString("app_url");
            payLoad.begin = json.getLongValue("begin");
            payLoad.bizName = json.getString("biz_name");
            payLoad.capsule = json.getBooleanValue("capsule");
            // getBooleanValue gives false for an absent key, so without this guard every payload
            // lacking the key would turn comments off. For example, {} keeps comment true and
            // {"comment":false} sets it to false.
            if (json.containsKey("comment")) {
                payLoad.comment = json.getBooleanValue("comment");
            }
            payLoad.covers = json.getString("covers");
            payLoad.durationStr = json.getString("duration_str");
            payLoad.h5_domain = json.getString("h5_domain");
            payLoad.linkType = json.getString("link_type");
            payLoad.liveStatus = json.getString("live_status");
            payLoad.status = json.getString("status");
            payLoad.miniProgramType = json.getString("mini_program_type");
            payLoad.nav = json.getBooleanValue("nav");
            payLoad.originId = json.getString("origin_id");
            payLoad.realUrl = json.getString("real_url");
            payLoad.startTimeStr = json.getString("start_time_str");
            payLoad.classCount = json.getIntValue("class_count");
            payLoad.courseStatus = json.getIntValue("course_status");
            payLoad.studentNumber = json.getIntValue("student_number");
            JSONArray gallery = json.getJSONArray("gallery");
            // gallery stays null when its array is absent. Each entry is parsed recursively, and a
            // null entry gives an empty PayLoad rather than an error.
            if (gallery != null) {
                payLoad.gallery = new ArrayList<>();
                for (int i = 0; i < gallery.size(); i++) {
                    payLoad.gallery.add(createPayLoadFromJson(gallery.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payLoad;
    }
}
