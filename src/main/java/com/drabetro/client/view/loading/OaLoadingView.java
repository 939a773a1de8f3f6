/*
 * Shows a hint, a three-column grid of recommended accounts and a follow button, all inside a
 * pull-to-refresh container. checkMyFollowCount fetches the accounts, and showAccounts rebuilds
 * the grid and fills two parallel lists: the checkboxes and the account ids. Their indexes must
 * stay in step, because the button pairs them by position. Every account starts ticked, and the
 * button passes the ids still ticked to the listener. Pull-down gestures go to the refresh
 * listener the owner registers, and each fetch ends the refresh animation whether it succeeds or
 * fails.
 */
package com.drabetro.client.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty "followed" channel: recommended accounts (all ticked) and a button that follows the
 * ticked ones (the load click listener gets their ids); pulling down reloads the channel.
 */
public class OaLoadingView extends FrameLayout {

    private final SmartRefreshLayout refreshLayout;
    private final GridLayout grid;
    /**
     * Index i here matches index i in ids. Both lists are cleared and filled only in showAccounts.
     */
    private final List<CheckBox> checks = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private OnLoadClickListener listener;

    public OaLoadingView(Context context) {
        this(context, null);
    }

    public OaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        // Only pull-down is used; pull-up loading is switched off.
        refreshLayout.setEnableLoadMore(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        content.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(context);
        hint.setText(R.string.oa_empty_hint);
        hint.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        content.addView(hint);
        grid = new GridLayout(context);
        grid.setColumnCount(3);
        content.addView(grid);
        TextView follow = new TextView(context);
        follow.setText(R.string.one_key_follow);
        follow.setTextColor(ContextCompat.getColor(context, R.color.white));
        follow.setGravity(Gravity.CENTER);
        follow.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        ViewUtils.setBackground(context, follow, 0, AppData.getThemeColor(context), AppData.getThemeColor(context), 20);
        follow.setOnClickListener(v -> {
            // Collects the ids of ticked boxes in grid order. For example, three accounts with the
            // middle one unticked give the first and third ids.
            List<String> selected = new ArrayList<>();
            for (int i = 0; i < checks.size(); i++) {
                if (checks.get(i).isChecked()) {
                    selected.add(ids.get(i));
                }
            }
            // With an empty selection or no listener the tap does nothing, so the listener never
            // receives an empty list.
            if (listener != null && !selected.isEmpty()) {
                listener.onLoadClick(selected);
            }
        });
        content.addView(follow);
        // The content column is the only child of the refresh container, so it is the part that
        // moves on pull-down.
        refreshLayout.addView(content, new SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the recommended accounts (a mourning channel in grey).
     */
    public void checkMyFollowCount(int mournStyle) {
        // The grey look is applied before the request is sent, so it takes effect even if loading
        // fails.
        if (AppData.isBlackThemeAll(getContext()) || (1 == mournStyle && AppData.isBlackThemeUnspecific(getContext()))) {
            ViewUtils.setBlackMode(this);
        }
        CloudBlobRequest.getInstance().getData(APIConfig.API_OA_RECOMMEND_ACCOUNTS, new Params(), String.class,
                new CmsSubscriber<String>(getContext()) {
                    @Override
                    public void onSuccess(String data) {
                        // Ending the refresh first stops the pull-down animation even when the
                        // body cannot be parsed.
                        refreshLayout.finishRefresh();
                        JSONObject result = JSON.parseObject(data);
                        // The body is expected to be an object whose data.mps is an array of
                        // accounts. If any level is missing, null is passed and the grid is left
                        // empty.
                        JSONObject body = result == null ? null : result.getJSONObject("data");
                        showAccounts(body == null ? null : body.getJSONArray("mps"));
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the grid stays as it was.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void showAccounts(JSONArray accounts) {
        // Clearing all three first makes a reload replace the accounts rather than append to them.
        // A null list leaves an empty grid.
        grid.removeAllViews();
        checks.clear();
        ids.clear();
        if (accounts == null) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_50);
        // Three cells fit across the screen, each a third of the width less a gap. For example, a
        // 1080 px width with qb_px_16 at 48 px gives 312 px cells.
        int cell = getResources().getDisplayMetrics().widthPixels / 3 - getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        for (int i = 0; i < accounts.size(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView avatar = new ImageView(getContext());
            // Each avatar is cropped to a circle and shows the default user icon while it loads.
            Glide.with(getContext()).load(account.getString("avatar")).apply(RequestOptions.circleCropTransform())
                    .placeholder(R.mipmap.default_user_icon).into(avatar);
            item.addView(avatar, new LinearLayout.LayoutParams(size, size));
            CheckBox check = new CheckBox(getContext());
            check.setText(account.getString("name"));
            check.setChecked(true);
            item.addView(check);
            checks.add(check);
            // Each id is added right after its checkbox, so the two lists grow together.
            ids.add(account.getString("mp_user_id"));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            grid.addView(item, params);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setLoadClickListener(OnLoadClickListener listener) {
        this.listener = listener;
    }

    public void setLoadSuccessLayout() {
        setVisibility(GONE);
    }

    public interface OnLoadClickListener {
        void onLoadClick(List<String> mids);
    }
}
