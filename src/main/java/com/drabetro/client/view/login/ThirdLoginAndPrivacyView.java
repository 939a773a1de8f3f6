/*
 * Builds a vertical column: a row of three third-party login labels, then a checkbox line whose
 * text ends in two tappable titles that open the user agreement and the privacy policy. Each login
 * label first reads the checkbox. If it is unticked, the label shakes the agreement line and shows
 * a toast instead of starting authorization; otherwise it hands the matching ShareSDK platform to
 * ThirdLoginManager. isAgreementChecked and shake are public, so the same gate can be applied from
 * outside this view.
 */
package com.drabetro.client.view.login;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.CycleInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.event.invoker.JsSdkOpenUserAgreement;
import com.drabetro.client.event.invoker.JsSdkOpenUserPrivacy;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ThirdLoginManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The foot of the login screens: WeChat, Weibo and QQ login, and the agreement check ("I have
 * read and agree to the user agreement and the privacy policy", both opening). Third-party login
 * needs the check too.
 */
public class ThirdLoginAndPrivacyView extends LinearLayout {

    private final CheckBox cbAgreement;
    private final LinearLayout llAgreement;

    public ThirdLoginAndPrivacyView(Context context) {
        this(context, null);
    }

    public ThirdLoginAndPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout llThird = new LinearLayout(context);
        llThird.setGravity(Gravity.CENTER);
        llThird.addView(thirdButton(context, R.string.share_wechat, Wechat.NAME));
        llThird.addView(thirdButton(context, R.string.share_weibo, SinaWeibo.NAME));
        llThird.addView(thirdButton(context, R.string.share_qq, QQ.NAME));
        addView(llThird);

        llAgreement = new LinearLayout(context);
        llAgreement.setGravity(Gravity.CENTER_VERTICAL);
        cbAgreement = new CheckBox(context);
        llAgreement.addView(cbAgreement);
        TextView tvAgreement = new TextView(context);
        tvAgreement.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.read_and_agree));
        // Each title is wrapped in book-title marks and appended after the read-and-agree text, so
        // both links sit at the end of one line.
        appendLink(text, "《" + context.getString(R.string.agreement_label) + "》", () -> new JsSdkOpenUserAgreement().openUserAgreement(getContext()));
        appendLink(text, "《" + context.getString(R.string.privacy_label) + "》", () -> new JsSdkOpenUserPrivacy().openUserPrivacy(getContext()));
        tvAgreement.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        llAgreement.addView(tvAgreement);
        addView(llAgreement);
    }

    /**
     * label is a string resource id and platform is a ShareSDK platform name.
     */
    private TextView thirdButton(Context context, int label, String platform) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(ContextCompat.getColor(context, R.color.secondText));
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            // The box is read on every tap, so ticking it after a refusal lets the next tap
            // through.
            if (!isAgreementChecked()) {
                shake();
                CustomToastUtils.show(getContext(), getContext().getString(R.string.please_check_the_agreement));
                return;
            }
            ThirdLoginManager.getInstance(getContext()).authorize(ShareSDK.getPlatform(platform));
        });
        return button;
    }

    private static void appendLink(SpannableStringBuilder text, String link, Runnable action) {
        // start is taken before the append, so the span covers exactly the new text. For example,
        // a 10-character prefix and a 6-character link give a span from 10 to 16.
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean isAgreementChecked() {
        return cbAgreement.isChecked();
    }

    /**
     * Shakes the agreement line to point at the unchecked box.
     */
    public void shake() {
        // The animation moves from 0 to qb_px_10 px to the right. CycleInterpolator(3) turns that
        // into three back-and-forth swings within 500 ms that end where they started.
        TranslateAnimation animation = new TranslateAnimation(0, getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(3));
        llAgreement.startAnimation(animation);
    }
}
