/*
 * Builds a header bar with a logo, a search bar showing rolling hot words, a scan button and a
 * configurable shortcut icon, all inflated from one binding and added as a child of this
 * FrameLayout. Construction inflates the layout, applies the light styling through
 * changeViewColor(false), wires the click listeners and requests hot words. Callers switch to the
 * dark assets later by calling changeViewColor(true). Colors, logos and the shortcut entry are
 * read from AppData on every styling call, so later calls pick up changed settings. Clicks lead
 * outward: the search bar opens search, scan opens the scanner, the logo posts a drawer event, and
 * the shortcut opens a screen chosen by its category.
 */
package com.drabetro.client.view.mainpager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.SearchRequest;
import com.drabetro.client.data.model.ApplicationEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.databinding.HeaderViewLayoutBinding;
import com.drabetro.client.event.DrawerOpenEvent;
import com.drabetro.client.ui.mine.MineActivity;
import com.drabetro.client.ui.scan.FiveScannerActivity;
import com.drabetro.client.ui.search.SearchActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeaderView extends FrameLayout {


    private Context context;
    /**
     * Set only when a response carries a non-empty word list, so it stays null until then and
     * keeps the earlier list if a later response has none.
     */
    private List<String> words;
    private HeaderViewLayoutBinding binding;
    private int clickCount;

    public HeaderView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so inflation, listener wiring and the hot-word request happen
     * once per instance.
     */
    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the XML root's own layout params are not applied, and
        // addView below gives it this FrameLayout's defaults.
        binding = HeaderViewLayoutBinding.inflate(LayoutInflater.from(context));
        // The cast requires llHeader's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException; the height is written into the existing params object before the
        // root is attached.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.llHeader.getLayoutParams();
        params.height = UIUtil.getHeaderViewHeight(context);
        // Applies the light variants, meaning the normal logo and the shortcut's plain icon, plus
        // the search bar colors.
        changeViewColor(false);
        // The hint color is only overridden when one is configured; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, and nothing here catches it.
        if (!StringUtils.isEmpty(AppData.getSearchBarTextColor(getContext())))
            binding.searchHint.setTextColor(Color.parseColor(AppData.getSearchBarTextColor(getContext())));
        binding.rlSearch.setOnClickListener(v -> AnimationUtil.setActivityAnimation(getContext(), new Intent(getContext(), SearchActivity.class), 0));
        // Requested before the root is attached; the callback only touches binding, which already
        // exists at this point.
        getHotWords();
        binding.ivScan.setOnClickListener(view -> {
            goScan();
        });

        binding.ivCustom.setOnClickListener(view -> {
            customViewClick();
        });
        addView(binding.getRoot());
        // The logo opens nothing itself; it posts a DrawerOpenEvent on the default EventBus for
        // whichever subscriber is registered.
        binding.ivLogo.setOnClickListener(view -> EventBus.getDefault().post(new DrawerOpenEvent()));


    }

    private void goScan() {
        Intent intent = new Intent(getContext(), FiveScannerActivity.class);
        // Frame width and height both read the same dimension, so the scan frame is square; all
        // sizes are passed as pixels converted from dimen resources.
        intent.putExtra("is_enable_scan_from_pic", true);
        intent.putExtra("scan_frame_top_padding", getResources().getDimensionPixelSize(R.dimen.DIMEN_180DP));
        intent.putExtra("scan_frame_width", getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
        intent.putExtra("scan_frame_height", getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
        getContext().startActivity(intent);

    }

    /**
     * Words feed autoRollView only for code 0 with a non-empty words array; every other case shows
     * the static searchHint instead. A response without a data object makes data.getJSONArray
     * throw a NullPointerException, which the catch turns into the same hint fallback, as it does
     * for malformed JSON.
     */
    public void getHotWords() {
        SearchRequest.getInstance(context).getHotWords(response -> {
            try {
                JSONObject result = JSON.parseObject(response);
                int code = result.getIntValue("code");
                if (code == 0) {
                    JSONObject data = result.getJSONObject("data");
                    JSONArray wordJSONArray = data.getJSONArray("words");
                    if (wordJSONArray != null && wordJSONArray.size() > 0) {
                        words = wordJSONArray.toJavaList(String.class);
                        binding.autoRollView.bindData(words);
                    } else {
                        binding.searchHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.searchHint.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.searchHint.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * True selects the dark logo and the shortcut's dark icon, and false the normal ones. The
     * search bar background is rebuilt on every call from current AppData values, with stroke and
     * fill in one color so the 1px border blends into the fill.
     */
    public void changeViewColor(boolean state) {
        loadLogo(state);
        showCustomView(state);
        String color = AppData.getSearchBarBackgroundColor(context);
        if (!StringUtils.isEmpty(color)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setStroke(1, Color.parseColor(color));
            bg.setColor(Color.parseColor(color));
            // The radius is configured in dp and scaled by display density; for example 8dp on a
            // density of 3 gives 24px.
            bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AppData.getSearchBarBorderRadius(context), context.getResources().getDisplayMetrics()));
            binding.rlSearch.setBackground(bg);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setStroke(1, ContextCompat.getColor(getContext(), R.color.search_bg));
            bg.setColor(ContextCompat.getColor(getContext(), R.color.search_bg));
            bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
            binding.rlSearch.setBackground(bg);
        }
        // The tint is applied only when configured; otherwise the search icon and scan button keep
        // whatever color they last had, so a later call without a color does not reset them.
        if (!StringUtils.isEmpty(AppData.getSearchBarIconColor(context))) {
            FontUtils.setTextColorAndIcon(context, binding.tvSearchIcon, -1,
                    Color.parseColor(AppData.getSearchBarIconColor(context)), getContext().getString(R.string.txt_icon_search), "");
            binding.ivScan.setColorFilter(Color.parseColor(AppData.getSearchBarIconColor(context)));
        }
    }

    /**
     * These getters hand out the bound views themselves, so callers can restyle or animate them
     * directly.
     */
    public ImageView getLogoView() {
        return binding.ivLogo;
    }

    public RelativeLayout getRlSearchView() {
        return binding.rlSearch;
    }

    public TextView getTvSearchIcon() {
        return binding.tvSearchIcon;
    }

    public void setAutoRollTextWhite() {
        binding.autoRollView.setChildViewsTextWhite();
    }

    public void setAutoRollTextThemeColor() {
        binding.autoRollView.setChildViewsTextThemeColor();
    }

    private void loadLogo(boolean state) {
        // Only a successful load changes ivLogo; a failed or cleared load leaves the previously
        // shown logo in place.
        String logo = state ? AppData.getInstance().getLogoDark(getContext()) : AppData.getInstance().getLogo(getContext());
        Glide.with(getContext()).load(logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                binding.ivLogo.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * The shortcut shows only when AppData enables it and an application entry exists, and is
     * hidden otherwise. For personal-center, a logged-in user with an avatar gets that avatar, and
     * anyone else gets the default avatar icon, with default_user_icon as placeholder and error
     * image. Any other category loads icon or iconDark depending on night.
     */
    public void showCustomView(boolean night) {
        ApplicationEntity entity = AppData.getInstance().getApplication(getContext());
        if (AppData.getInstance().isShowApplication(context) && entity != null) {
            binding.ivCustom.setVisibility(VISIBLE);
            binding.ivCustom.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String defaultIcon = AppData.getDefaultAvatarIcon(context);

            if ("personal-center".equals(entity.category)) {
                if (AccountUtils.isLogin(getContext())) {
                    if (StringUtils.isEmpty(AccountUtils.getUserInfo(context).avatar)) {
                        Glide.with(getContext()).load(defaultIcon)
                                .placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).into(binding.ivCustom);
                    } else {
                        Glide.with(getContext()).load(AccountUtils.getUserInfo(context).avatar)
                                .placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).into(binding.ivCustom);
                    }

                } else {
                    Glide.with(getContext()).load(defaultIcon)
                            .placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).into(binding.ivCustom);
                }
            } else {
                binding.ivCustom.setRadiusAndBorder(0, 0, 0, false);
                // Loaded as a Bitmap into a custom target, so the image is set only on success and
                // stays unchanged if the load is cleared.
                Glide.with(getContext()).asBitmap().load(night ? entity.iconDark : entity.icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        binding.ivCustom.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            binding.ivCustom.setVisibility(GONE);
        }
    }

    /**
     * Reads the entry again at click time, so it follows current AppData even if showCustomView
     * has not rerun. Dispatch is by category; since equals is called on the literals, a null
     * category falls through to the last branch, which opens MineActivity, as personal-center also
     * does.
     */
    private void customViewClick() {
        ApplicationEntity entity = AppData.getInstance().getApplication(getContext());
        if (entity == null) {
            return;
        }
        if ("link".equals(entity.category)) {
            DetailParams param = new DetailParams();
            // postId is the literal string "postId", not a value from the entry, and unCanNext is
            // set to true before opening the link screen.
            param.postId = "postId";
            param.url = entity.linkUrl;
            param.unCanNext = true;
            ActivityUtils.openLinkActivity(getContext(), new Intent(), param);
        } else if ("contentlist".equals(entity.category)) {
            // Without content list info the click does nothing.
            if (null == entity.contentListEntity) {
                return;
            }
            // Copies the content list fields into a MenuEntity, which is both put on the intent as
            // "menuEntity" and passed to startChannelActivity directly.
            MenuEntity menuEntity = new MenuEntity();
            menuEntity.name = entity.contentListEntity.alias;
            menuEntity.id = entity.contentListEntity.uid;
            menuEntity.type = entity.contentListEntity.type;
            menuEntity.layout = entity.contentListEntity.layout;
            menuEntity.appType = entity.contentListEntity.appType;
            Intent intent = new Intent();
            intent.putExtra("menuEntity", menuEntity);
            ActivityUtils.startChannelActivity(getContext(), intent, menuEntity);

        } else if ("applet".equals(entity.category)) {
            ActivityUtils.startUniMpOpenActivity(getContext(), new Intent(), entity.appletAppId, "");
        } else if ("doc".equals(entity.category)) {
            // Like contentlist, a doc entry without its doc info does nothing on click.
            if (null == entity.docInfoEntity) {
                return;
            }
            DetailParams params = new DetailParams();
            Intent intent = new Intent();
            params.contentType = entity.docInfoEntity.contentType;
            params.postId = entity.docInfoEntity.postId;
            params.url = entity.docInfoEntity.contentLink;
            params.title = entity.docInfoEntity.title;
            // Only audio albums get cposition -1; every other content type keeps the default of
            // DetailParams.
            if ("audio_album".equals(params.contentType)) {
                params.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), intent, params);
        } else {
            Intent intent = new Intent(context, MineActivity.class);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        }
    }

}
