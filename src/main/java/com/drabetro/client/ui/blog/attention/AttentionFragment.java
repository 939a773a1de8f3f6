/*
 * Loads up to 100 media accounts in a single page. By default they come from the follow-list
 * endpoint; when the arguments ask for it, they come from the matrix endpoint instead. Each row
 * shows the name, avatar and follow label, and the empty view shows when nothing was loaded.
 * Tapping a row opens the account's blog home page; tapping the label posts a follow or unfollow
 * and flips that row on success. A refresh reloads the whole list.
 */
package com.drabetro.client.ui.blog.attention;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.MpAccountEntity;
import com.drabetro.client.databinding.FragmentCourseClassBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Media accounts: those of one region or department ("isFromMatrixProvider" with "type" region or
 * catalog and its "id"), or else the accounts the user follows. A tap opens the account's home
 * page; the button follows or unfollows it.
 */
public class AttentionFragment extends BaseFragment<FragmentCourseClassBinding> {

    /**
     * Built in afterInitView; onRefresh does nothing while it is still null.
     */
    private BaseQuickAdapter<MpAccountEntity, BaseViewHolder> adapter;

    @Override
    protected void afterInitView() {
        viewBinding.rvContent.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<MpAccountEntity, BaseViewHolder>(R.layout.attention_account_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MpAccountEntity item) {
                holder.setText(R.id.tvName, item.name);
                holder.setText(R.id.tvFollow, item.isFollow ? R.string.followed : R.string.attention);
                ImageView avatar = holder.getView(R.id.ivAvatar);
                Glide.with(getContext()).load(item.avatar).into(avatar);
            }
        };
        // Without registering tvFollow, the child-click listener below is never called for the
        // label.
        adapter.addChildClickViewIds(R.id.tvFollow);
        adapter.setOnItemClickListener((a, view, position) ->
                ActivityUtils.startBlogHomePageActivity(activity, new Intent(), adapter.getItem(position).uid));
        adapter.setOnItemChildClickListener((a, view, position) -> follow(position));
        viewBinding.rvContent.setAdapter(adapter);
        load();
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            load();
        }
    }

    private void load() {
        Params params = new Params();
        params.put("page", 1);
        params.put("pagesize", 100);
        // These are the defaults. Matrix mode swaps both values, because that reply holds the list
        // under "mps" in data instead of "follow_mps".
        String path = APIConfig.API_BLOG_ATTENTION_LIST;
        String key = "follow_mps";
        if (getArguments() != null && getArguments().getBoolean("isFromMatrixProvider", false)) {
            path = APIConfig.API_OA_MATRIX;
            key = "mps";
            // Any type other than "catalog", including a missing one, sends the id as region_id.
            params.put("catalog".equals(getArguments().getString("type")) ? "catalog_id" : "region_id", getArguments().getString("id"));
        }
        // An effectively final copy, needed because the anonymous subscriber captures it.
        String listKey = key;
        CloudBlobRequest.getInstance().getData(path, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                // A reply that arrives after the view binding is gone is dropped.
                if (viewBinding == null) {
                    return;
                }
                List<MpAccountEntity> list = new ArrayList<>();
                // A malformed reply is caught, and the list keeps only the items parsed before the
                // error; that partial list still replaces the rows below.
                try {
                    JSONObject json = JSON.parseObject(s);
                    JSONObject data = json.getJSONObject("data");
                    JSONArray array = data == null ? null : data.getJSONArray(listKey);
                    for (int i = 0; array != null && i < array.size(); i++) {
                        list.add(MpAccountEntity.createMpAccountEntityFromJson(array.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The rows are always replaced, never appended to, so a reload with an empty or
                // unparseable reply clears them.
                adapter.setList(list);
                viewBinding.clNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                if (viewBinding != null) {
                    // On failure the old rows stay, and the empty view shows only if there were
                    // none.
                    viewBinding.clNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void follow(int position) {
        // A signed-out user is sent to login and nothing is posted, so the tap has to be repeated
        // afterwards.
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        MpAccountEntity item = adapter.getItem(position);
        JSONObject body = new JSONObject();
        body.put("mp_user_id", item.uid);
        // Posts 0 to unfollow an account already followed, and 1 otherwise.
        body.put("type", item.isFollow ? 0 : 1);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_BLOG_FOLLOW, body.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                JSONObject json = JSON.parseObject(s);
                if (json.getIntValue("code") == 0) {
                    // The local flag flips only when the server returns code 0, and only the row
                    // at the position captured at tap time is redrawn.
                    item.isFollow = !item.isFollow;
                    adapter.notifyItemChanged(position);
                } else {
                    CustomToastUtils.show(activity, json.getString("message"));
                }
            }

            @Override
            public void onFailure(String message) {
                CustomToastUtils.show(activity, message);
            }
        });
    }
}
