package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class SystemNoticeInfo implements Serializable{

    public String postId; // post_id: 稿件id

    public String systemArticleTitle; // system_article_title: 系统标题

    public String systemArticleThumb; // 系统图标 system_article_thumb

    public String systemArticleUrl; // 系统url system_article_url

    public String noticeTimeStr; //通知时间戳的字符展示 notice_time_str

    public String contentLink; //跳转链接 content_link

    public int noticeType; // 跳转类型 notice_type

    public int state; // 审核状态: 0-待审 1-审核通过 2-不通过

    public int msgType; // 消息类型: 0-系统消息 1-审核消息

    public String msg; // 消息内容: msg

    public long noticeTime; // 消息通知时间: notice_time

    /**
     * Not set by the parser below, so it stays null unless a caller assigns it.
     */
    public String json; // 源 json 数据: json

    public boolean mp;

    /**
     * Returns null for null input; otherwise always returns an object, even if parsing stops
     * partway.
     */
    public static SystemNoticeInfo createSystemNoticeInfoFromJson(JSONObject jsonObject){
        if (jsonObject == null) {
            return null;
        }
        SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo();
        try {
            systemNoticeInfo.postId = jsonObject.getString("post_id"); // post_id: 稿件id
            systemNoticeInfo.systemArticleTitle = jsonObject.getString("system_article_title"); // system_article_title: 系统标题
            systemNoticeInfo.systemArticleThumb = jsonObject.getString("system_article_thumb"); // 系统图标 system_article_thumb
            systemNoticeInfo.systemArticleUrl = jsonObject.getString("system_article_url"); // 系统url system_article_url
            systemNoticeInfo.noticeTimeStr = jsonObject.getString("notice_time_str"); //通知时间戳的字符展示 notice_time_str
            systemNoticeInfo.contentLink = jsonObject.getString("content_link"); //跳转链接 content_link
            systemNoticeInfo.noticeType = jsonObject.getIntValue("notice_type"); // 跳转类型 notice_type
            // Range 0–2 as listed; a missing key reads as 0, the same as pending.
            systemNoticeInfo.state = jsonObject.getIntValue("state"); // 审核状态: 0-待审 1-审核通过 2-不通过
            systemNoticeInfo.msgType = jsonObject.getIntValue("msg_type"); // 消息类型: 0-系统消息 1-审核消息
            systemNoticeInfo.msg = jsonObject.getString("msg"); // 消息内容: msg
            systemNoticeInfo.noticeTime = jsonObject.getLongValue("notice_time"); // 消息通知时间: notice_time
            // Missing mp reads as false.
            systemNoticeInfo.mp = jsonObject.getBooleanValue("mp");
        } catch (Exception e){
            e.printStackTrace();
        }
        return systemNoticeInfo;
    }
}
