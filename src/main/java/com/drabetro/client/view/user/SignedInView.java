/*
 * Renders a seven-day sign-in card: a headline with the consecutive-day count in the theme color,
 * a link to the sign-in rules page, and day tiles split over two horizontal rows. The constructor
 * measures sizes and builds both rows, which bindData needs before it runs. bindData then clears
 * the rows and inflates one tile per setting, marking tiles below lastDays as signed. Tiles 0 to 3
 * fill the first row and the rest the second, with the seventh tile double width.
 */
package com.drabetro.client.view.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.SignEntity;
import com.drabetro.client.data.model.SignSettingEntity;
import com.drabetro.client.databinding.SignedInItemBinding;
import com.drabetro.client.databinding.SignedInViewBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;

import java.util.List;

public class SignedInView extends LinearLayout {
    /**
     * Tile layout is keyed to this count: index 6 is the double-width reward tile and index 3
     * closes the first row.
     */
    public static final int SIGN_DAY = 7;
    private Context context;
    private SignedInViewBinding binding;
    private int itemMargin;
    private int itemWidth;
    private int padding;

    private LinearLayout signRowOne;
    private LinearLayout signRowTwo;

    public SignedInView(Context context) {
        this(context, null);
    }

    public SignedInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
        initView();
    }

    private void initData() {
        itemMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_11);
        padding = getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        // Screen width minus the fixed horizontal space, split into four equal tile widths with
        // integer division, so any remainder is dropped.
        itemWidth = (DeviceUtils.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.qb_px_87)) / 4;
        setPadding(padding, padding, padding, padding);
    }

    private LinearLayout createRow(int index){
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the second row gets explicit params, adding a top gap equal to the card padding.
        // The first row takes the defaults its container supplies when it is added.
        if (index == 1) {
            params.topMargin = padding;
            layout.setLayoutParams(params);
        }

        return layout;
    }

    private void initView() {
        signRowOne = createRow(0);
        signRowTwo = createRow(1);

        // Inflated without a parent, so the root is attached manually below.
        binding = SignedInViewBinding.inflate(LayoutInflater.from(context));
        binding.llSignContent.addView(signRowOne);
        binding.llSignContent.addView(signRowTwo);
        addView(binding.getRoot());
        ViewUtils.setBackground(context, this, 0,R.color.fiveLevelsBackground, R.color.fiveLevelsBackground,8);
        FontUtils.setDefaultTextIcon(context, binding.tvSignRulesIcon, R.color.tertiaryText, R.string.txt_icon_question_mark);

        // Both the label and the icon open the same rules page with unCanNext set.
        binding.tvSignRules.setOnClickListener(view->{
            DetailParams params= new DetailParams(getContext().getString(R.string.sign_in_rules), APPConfig.getSignRulesUrl(context));
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(getContext(), new Intent(), params);
        });
        binding.tvSignRulesIcon.setOnClickListener(view->{
            DetailParams params= new DetailParams(getContext().getString(R.string.sign_in_rules), APPConfig.getSignRulesUrl(context));
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(getContext(), new Intent(), params);
        });
    }

    /**
     * Colors only the first occurrence of the day-count digits in the formatted text. For example,
     * lastDays 12 colors the first "12" found, two characters long.
     */
    public void setLastDaysStyle(SignEntity entity){
        String timeTxt = String.format(context.getString(R.string.sign_in_now), entity.lastDays);
        int startIndex = timeTxt.indexOf(String.valueOf(entity.lastDays));
        SpannableStringBuilder style = new SpannableStringBuilder(timeTxt);
        style.setSpan(new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(getContext()))), startIndex, startIndex + String.valueOf(entity.lastDays).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvContinuousSignIn.setText(style);
    }

    /**
     * Clearing both rows first keeps repeated binds from stacking tiles. A tile counts as signed
     * when its index is below lastDays, so lastDays 3 marks tiles 0, 1 and 2.
     */
    public void bindData(SignEntity entity){
        setLastDaysStyle(entity);
        List<SignSettingEntity> settings = entity.settings;
        signRowOne.removeAllViews();
        signRowTwo.removeAllViews();
        for (int i = 0; i < settings.size(); i++) {
            boolean isComplete = i < entity.lastDays;
            createSignItem(settings.get(i), isComplete, i);
        }
    }

    /**
     * Builds one tile, styling it as signed (white text, theme background) or pending (muted text,
     * day label), then sizes it and places it in a row.
     */
    private void createSignItem(SignSettingEntity signSettingEntity, boolean isAccomplish, int index) {
        SignedInItemBinding itemBinding = SignedInItemBinding.inflate(LayoutInflater.from(context));
        if (isAccomplish) {
            itemBinding.tvSignState.setText(R.string.signed_in);
            itemBinding.tvSignState.setTextColor(Color.WHITE);
            itemBinding.tvGrowth.setTextColor(Color.WHITE);
            itemBinding.tvIntegral.setTextColor(Color.WHITE);
            itemBinding.ivSignState.setImageResource(R.mipmap.icon_checked_in);
            ViewUtils.setBackground(context, itemBinding.getRoot(), 0, AppData.getThemeColor(getContext()), AppData.getThemeColor(getContext()), 4);

        } else {
            itemBinding.tvSignState.setTextColor(ContextCompat.getColor(getContext(),R.color.secondText));
            itemBinding.tvGrowth.setTextColor(ContextCompat.getColor(getContext(),R.color.tertiaryText));
            itemBinding.tvIntegral.setTextColor(ContextCompat.getColor(getContext(),R.color.tertiaryText));

            // Pending tiles show a one-based day number, so index 0 reads as day 1.
            String signInDay =  String.format(context.getString(R.string.sign_in_day),(index+1));
            itemBinding.tvSignState.setText(signInDay);
            itemBinding.ivSignState.setImageResource(R.mipmap.icon_not_signed_in);
            ViewUtils.setBackground(context, itemBinding.getRoot(),0, R.color.tertiaryBackground, R.color.tertiaryBackground, 4);
        }

        // The last day always shows the reward icon, replacing the signed or pending icon set
        // above.
        if (index == SIGN_DAY - 1) {
            itemBinding.ivSignState.setImageResource(R.mipmap.icon_signed_reward);
        }

        itemBinding.tvGrowth.setText(String.format(context.getString(R.string.increase_growth_value), signSettingEntity.growth));
        itemBinding.tvIntegral.setText(String.format(context.getString(R.string.increase_integral_value), signSettingEntity.integral));

        LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The reward tile spans two tiles plus the gap between them. Row widths then match: row
        // one is 4w + 3m (gaps after tiles 0, 1 and 2), and row two is w + m + w + m + (2w + m) =
        // 4w + 3m.
        if (index == SIGN_DAY - 1) {
            itemParams.width = itemWidth * 2 + itemMargin;
        } else {
            itemParams.width = itemWidth;
        }
        // No end margin after the last tile of each row (index 3 and index 6), so neither row
        // carries a trailing gap.
        if (index != SIGN_DAY - 1 && index != (SIGN_DAY - 1) / 2) {
            itemParams.setMarginEnd(itemMargin);
        } else {
            itemParams.setMarginEnd(0);
        }
        itemBinding.getRoot().setLayoutParams(itemParams);

        // Indices up to (7 - 1) / 2 = 3 go to the first row. Any later index goes to the second,
        // including settings past seven, which keep single width.
        if(index<=((SIGN_DAY - 1) / 2)){
            signRowOne.addView(itemBinding.getRoot());
        }else{
            signRowTwo.addView(itemBinding.getRoot());
        }
    }
}
