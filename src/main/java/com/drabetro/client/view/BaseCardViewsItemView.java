/*
 * Base view for one card of a card pager. The constructor calls the subclass's initView, and
 * callers then pass items to bindData. like and follow act only on NewsItemEntity items: they send
 * the toggle to the server and, on success, flip the item's flag before calling the likeResult or
 * followResult hook, which subclasses override to redraw. Non-zero codes and failures show the
 * server's message as a toast.
 */
package com.drabetro.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.List;

/**
 * A card of the card pager (fly card): the subclass builds it in initView and shows an item in
 * bindData; like and follow send the request and hand the changed item to likeResult and
 * followResult.
 */
public abstract class BaseCardViewsItemView<T> extends FrameLayout {

    public BaseCardViewsItemView(Context context) {
        this(context, null);
    }

    public BaseCardViewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView runs inside the constructor chain, before the subclass's field initializers, so
        // fields a subclass assigns in their declarations are not yet set while it runs.
        initView(context);
    }

    protected abstract void initView(Context context);

    public abstract void bindData(T entity, List<T> list, FragmentManager fragmentManager, boolean hideScroll);

    /**
     * Likes the item, or takes the like back; needs a login.
     */
    protected void like(T entity) {
        // Items of any other type are ignored without notice.
        if (!(entity instanceof NewsItemEntity)) {
            return;
        }
        // Without a login the login screen opens and no request is sent.
        if (!AccountUtils.isLogin(getContext())) {
            ActivityUtils.startOneLogin(getContext());
            return;
        }
        NewsItemEntity item = (NewsItemEntity) entity;
        JSONObject body = new JSONObject();
        // star 2 takes back the like on a liked item and 1 adds one; the local flag flips only
        // after the server answers code 0.
        body.put("star", item.isLiked ? 2 : 1);
        body.put("type", 1);
        body.put("media_id", item.postId);
        // Items with the mp flag use the guzzle path and the others the peony path; both take the
        // same body.
        CloudBlobRequest.getInstance().postJsonData(item.mp ? "/guzzle/v1/star" : "/peony/v1/star", body.toJSONString(),
                String.class, new CmsSubscriber<String>(getContext()) {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject result = JSON.parseObject(data);
                        // A null parse result changes nothing and shows nothing.
                        if (result != null && result.getIntValue("code") == 0) {
                            item.isLiked = !item.isLiked;
                            likeResult(entity);
                        } else if (result != null) {
                            CustomToastUtils.show(getContext(), result.getString("message"));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CustomToastUtils.show(getContext(), message);
                    }
                });
    }

    /**
     * Follows the item's account, or stops following it; needs a login.
     */
    protected void follow(T entity) {
        if (!(entity instanceof NewsItemEntity)) {
            return;
        }
        if (!AccountUtils.isLogin(getContext())) {
            ActivityUtils.startOneLogin(getContext());
            return;
        }
        NewsItemEntity item = (NewsItemEntity) entity;
        // As the page bridge does: 1 stops following, 0 follows; 20029 means already so.
        BlogRequest.getInstance(getContext()).follow(item.isFollow ? 1 : 0, item.mpUserId, response -> {
            JSONObject result = JSON.parseObject(response);
            // A missing answer counts as code -1, so it takes the failure branch, but shows no
            // toast because result is null.
            int code = result == null ? -1 : result.getIntValue("code");
            // Treating 20029 as success lets the local flag catch up when it was out of step with
            // the server.
            if (code == 0 || code == 20029) {
                item.isFollow = !item.isFollow;
                followResult(entity);
            } else if (result != null) {
                CustomToastUtils.show(getContext(), result.getString("message"));
            }
        });
    }

    /**
     * The hooks are called after the item's flag has been flipped; they are empty by default, so a
     * subclass that does not override them shows no change.
     */
    protected void likeResult(T entity) {
    }

    protected void followResult(T entity) {
    }
}
