/*
 * Opens the app's share dialog for content that a web page describes. share reads the fields from
 * the top level of the message, prefers share_link over url, and takes the content type and track
 * id from an optional "other" object. With an invite QR code it shares directly with the poster
 * button shown. With a link but no id it shares the link with the poster button hidden. Otherwise
 * getDetail fetches the post by id and builds the share from the server's data. No reply goes to
 * the page's callback.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.common.StringUtils;

/**
 * 分享
 * {
 * "id": "开发者服务器上文章的id,如果没有,传空",
 * "title": "文章标题",
 * "des": "文章简介",
 * "thumb": "缩略图",
 * "url": "分享链接"
 * }
 */
public class JsSdkShareEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String content, String callback) {
        share(context, content);
    }

    public void share(Context context, String content) {
        try {
            // Unlike the other invokers, the fields are read from the message itself, not from a
            // nested "content" object.
            JSONObject entity = JSONObject.parseObject(content);
            String id = entity.getString("id");
            String title = entity.getString("title");
            String des = entity.getString("des");
            String thumb = entity.getString("thumb");
            String url = entity.getString("share_link");
            // share_link wins; url is used only when share_link is empty or absent.
            if (TextUtils.isEmpty(url)) {
                url = entity.getString("url");
            }
            String inviteQrcode = entity.getString("invite_qrcode");
            String content_type = "";
            String track_id = "";
            // content_type and track_id stay empty strings when "other" is absent.
            JSONObject other = entity.getJSONObject("other");
            if (other != null) {
                content_type = entity.getJSONObject("other").getString("content_type");
                track_id = entity.getJSONObject("other").getString("track_id");
            }

            // Example: {"id":"","url":"some link"} has no invite_qrcode, a non-empty url and an
            // empty id, so it takes the second branch.
            if (!StringUtils.isEmpty(inviteQrcode)) {
                ShareParams shareParams = new ShareParams.Builder()
                        .id(id).trackId(track_id).hidePosterBtn(false).hasReportBtn(false).contentType(content_type)
                        .noFontSet(true).shareUrl(url).title(title).desc(des)
                        .thumb(thumb).inviteQrcode(inviteQrcode).build();
                ShareHelper.getInstance(context).showShareDialog(context, shareParams);
            } else if (!StringUtils.isEmpty(url) && StringUtils.isEmpty(id)) {
                // A url alone is not enough when an id is given; in that case the server detail is
                // fetched, so the shared fields come from the post.
                ShareParams params = new ShareParams.Builder().contentType(content_type).hidePosterBtn(true).hasReportBtn(false)
                        .noFontSet(true).shareUrl(url).title(title).desc(des)
                        .thumb(thumb).build();
                ShareHelper.getInstance(context).showShareDialog(context, params);
            } else {
                // This branch also covers an empty id with no url; getDetail is then called with
                // that id as it is.
                getDetail(context, id, content_type, inviteQrcode);
            }
        } catch (Exception e) {
            // Parse errors are only printed, and no dialog appears.
            e.printStackTrace();
        }
    }

    public void getDetail(Context context, String postId, String contentType, String inviteQrcode) {
        // The first argument is passed as false; the response arrives in the lambda as JSON text.
        DetailRequest.getInstance(context)
                .getDetail(false, postId, contentType, content -> {
                    try {
                        JSONObject retObj = JSON.parseObject(content);
                        int code = retObj.getIntValue("code");
                        // Only code 0 with a data object that yields an entity leads to a dialog;
                        // any other code, a null entity or an exception shows nothing.
                        if (code == 0) {
                            JSONObject jsonObject = retObj.getJSONObject("data");
                            NewsDetailEntity entity = NewsDetailEntity.createNewsDetailEntityFromJson
                                    (jsonObject);
                            if (entity != null) {
                                // The share fields come from the fetched entity, while the invite
                                // QR code still comes from the page.
                                ShareParams shareParams = new ShareParams.Builder().shareUrl
                                        (entity.shareLink)
                                        .title(entity.title)
                                        .thumb(entity.shareImageUrl)
                                        .desc(entity.summary)
                                        .contentType(entity.contentType)
                                        .id(entity.postId)
                                        .trackId(entity.trackId)
                                        .isMp(entity.mp)
                                        .inviteQrcode(inviteQrcode)
                                        .hasReportBtn(false)
                                        .build();
                                ShareHelper.getInstance(context).showShareDialog(context, shareParams);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }
}
