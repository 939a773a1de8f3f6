/*
 * Sends the detail screens' requests through CloudBlobRequest and feeds the parsed outcome back to
 * the attached view. Both detail calls share requestDetail, which parses the reply into a
 * NewsDetailEntity and uses its html flag to pick the view callback. Voice text, like and collect
 * each send their own request. The view field is the shared state: attachView sets it, detachView
 * clears it, and every reply checks it before reporting.
 */
package com.drabetro.client.ui.article;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the article, atlas and image preview screens. Replies that come after detachView
 * are dropped.
 */
public class ManuscriptDetailPresenter implements ManuscriptDetailContract.IManuscriptDetailPresenter {

    /**
     * Null before attachView and after detachView; each reply checks it.
     */
    private ManuscriptDetailContract.IManuscriptDetailView view;
    private final Context context;

    public ManuscriptDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ManuscriptDetailContract.IManuscriptDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    /** The structured detail: follow state, counts, comment switch. */
    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        if (isMp) {
            // The isMp path puts the post id on the URL and sends no query parameters; the other
            // path sends post_id and content_type instead.
            requestDetail(APIConfig.API_OA_NEWS_DETAIL_PRELOAD + postId, new Params(), false);
        } else {
            Params params = new Params();
            params.put("post_id", postId);
            params.put("content_type", contentType);
            requestDetail("/peony/v3/content/detail", params, false);
        }
    }

    /** The page body (html with $FONT_SIZE) with the fields the page shows at once. */
    @Override
    public void getDetailHtml(boolean isMp, String postId, String contentType) {
        // Both endpoint sets append the post id to the path; contentType is not sent here.
        requestDetail((isMp ? APIConfig.API_OA_NEWS_DETAIL_PRELOAD : APIConfig.API_NEWS_DETAIL_PRELOAD) + postId, new Params(), true);
    }

    /**
     * html selects which view callback receives the result, so both detail kinds share one parser.
     */
    private void requestDetail(String path, Params params, boolean html) {
        CloudBlobRequest.getInstance().getData(path, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view == null) {
                    return;
                }
                // These defaults mean a reply that fails to parse reaches the view as code -1 with
                // no entity.
                int code = -1;
                NewsDetailEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(s);
                    code = json.getIntValue("code");
                    // An entity is built only for code 0 with a data object. A non-zero code is
                    // passed on with a null entity, e.g. code 401 gives getDetailResult(401,
                    // null).
                    if (code == 0 && json.getJSONObject("data") != null) {
                        entity = NewsDetailEntity.createNewsDetailEntityFromJson(json.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (html) {
                    view.getDetailHtmlResult(code, entity);
                } else {
                    view.getDetailResult(code, entity);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                if (html) {
                    // A network failure is reported the same way as an unreadable reply: code -1
                    // and no entity.
                    view.getDetailHtmlResult(-1, null);
                } else {
                    view.getDetailResult(-1, null);
                }
            }
        });
    }

    @Override
    public void getPbVoice(boolean isMp, String postId) {
        // The post id is appended to the path; no parameters are sent.
        String path = (isMp ? APIConfig.API_OA_NEWS_PB_VOICE : APIConfig.API_NEWS_PB_VOICE) + postId;
        CloudBlobRequest.getInstance().getData(path, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(s);
                    // On success the parsed entity is handed over, and the early return skips the
                    // null result below.
                    if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                        view.getPbVoiceResult(PbVoiceEntity.createPbVoiceEntityFromJson(json.getJSONObject("data")));
                        return;
                    }
                    // A non-zero code shows the server's message and then falls through to a null
                    // result.
                    CustomToastUtils.show(context, json.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after a bad code or an unreadable reply, so the view hears back in those
                // cases too.
                view.getPbVoiceResult(null);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.getPbVoiceResult(null);
                }
            }
        });
    }

    /** star 1 likes, 2 takes the like back; type 1 is a content, 2 a comment. */
    @Override
    public void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId) {
        JSONObject body = new JSONObject();
        // For example, liking a comment sends star 1 and type 2, while taking back a like on
        // content sends star 2 and type 1.
        body.put("star", like ? 1 : 2);
        body.put("type", isComment ? 2 : 1);
        body.put("media_id", postId);
        body.put("track_id", trackId);
        CloudBlobRequest.getInstance().postJsonData(isMp ? APIConfig.API_MP_LIKE : APIConfig.API_LIKE, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    // The tip is always null here; success depends only on the reply's code.
                    view.likeResult(isOk(s), null);
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure only a toast is shown; the view gets no likeResult, and the toast
                // appears even after detachView.
                CustomToastUtils.show(context, message);
            }
        });
    }

    @Override
    public void collect(boolean isMp, boolean collect, String postId, String trackId) {
        JSONObject body = new JSONObject();
        body.put("media_id", postId);
        // status 1 collects and 0 removes the collection.
        body.put("status", collect ? 1 : 0);
        body.put("track_id", trackId);
        CloudBlobRequest.getInstance().postJsonData(isMp ? APIConfig.API_MP_COLLECT : APIConfig.API_COLLECT, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.collectResult(isOk(s), null);
                }
            }

            @Override
            public void onFailure(String message) {
                CustomToastUtils.show(context, message);
            }
        });
    }

    /** Code 0 is success; any other code shows the server's message. */
    private boolean isOk(String s) {
        // A reply that cannot be parsed counts as failure; its stack trace is printed and no toast
        // is shown.
        try {
            JSONObject json = JSON.parseObject(s);
            if (json.getIntValue("code") == 0) {
                return true;
            }
            CustomToastUtils.show(context, json.getString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
