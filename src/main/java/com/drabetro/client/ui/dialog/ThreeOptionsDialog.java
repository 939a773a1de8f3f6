/*
 * Shows a bottom sheet with up to three option rows and a cancel row. The caller configures it
 * through chained setters before it is first shown. Those values are applied once in initView,
 * which runs from onCreate. Each visible row closes the dialog and reports its OPTION_ constant to
 * an optional listener.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.DialogThreeOptionsBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;

public class ThreeOptionsDialog extends BaseDialog {
    /**
     * Options are numbered from 1 so that cancel can use -1 without clashing.
     */
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;
    public static final int OPTION_THREE = 3;
    public static final int OPTION_CANCEL = -1;
    private DialogThreeOptionsBinding binding;
    private Context context;
    private OnOptionClick optionClick;
    /**
     * The text of option one and option two can be replaced. Option three always keeps the text
     * from the layout.
     */
    private String oneText;
    private boolean oneGone;
    private String twoText;
    private boolean twoGone;
    /**
     * Like the other boolean flags, this defaults to visible. It is only read when the view is
     * built.
     */
    private boolean threeGone = false;

    public ThreeOptionsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ThreeOptionsDialog setOptionClick(OnOptionClick optionClick) {
        this.optionClick = optionClick;
        return this;
    }

    public ThreeOptionsDialog(@NonNull Context context) {
        this(context, R.style.CommonDialogStyle);
    }


    public ThreeOptionsDialog setOneText(String oneText) {
        this.oneText = oneText;
        return this;
    }

    public ThreeOptionsDialog setOneGone(boolean oneGone) {
        this.oneGone = oneGone;
        return this;
    }

    public ThreeOptionsDialog setTwoText(String twoText) {
        this.twoText = twoText;
        return this;
    }

    public ThreeOptionsDialog setTwoGone(boolean twoGone) {
        this.twoGone = twoGone;
        return this;
    }

    public ThreeOptionsDialog setThreeGone(boolean threeGone) {
        this.threeGone = threeGone;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogThreeOptionsBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        setCancelable(false);
        // Android's setCanceledOnTouchOutside(true) also turns cancelable back on. After this
        // call, both an outside touch and the back key dismiss the dialog, and neither path calls
        // optionClick.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setWindowAnimations(R.style.BottomStyle);
        window.setGravity(Gravity.BOTTOM);
        attributes.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.qb_px_6);
        ViewUtils.setBackground(context, binding.llThreeOptions,
                0, R.color.primaryBackground, R.color.primaryBackground, margin, margin, 0, 0, 0);
        // Cancel notifies the listener before closing, while the option rows close first and
        // notify afterwards.
        binding.tvCancel.setOnClickListener(v -> {
            if (optionClick != null) {
                optionClick.onOption(OPTION_CANCEL);
            }
            cancel();
        });

        // A null or empty text leaves the layout's default label in place.
        if (!TextUtils.isEmpty(oneText)) {
            binding.tvOne.setText(oneText);
        }
        binding.tvOne.setVisibility(oneGone ? View.GONE : View.VISIBLE);
        // The divider under option one is hidden along with it; rows two and three have no divider
        // that is toggled here.
        binding.tvOneLine.setVisibility(oneGone ? View.GONE : View.VISIBLE);
        binding.tvOne.setOnClickListener(v -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_ONE);
            }
        });

        if (!TextUtils.isEmpty(twoText)) {
            binding.tvTwo.setText(twoText);
        }
        binding.tvTwo.setVisibility(twoGone ? View.GONE : View.VISIBLE);
        binding.tvTwo.setOnClickListener(v -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_TWO);
            }
        });

        binding.tvThree.setVisibility(threeGone ? View.GONE : View.VISIBLE);
        binding.tvThree.setOnClickListener(v -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_THREE);
            }
        });
    }

    /**
     * The option argument is OPTION_ONE, OPTION_TWO, OPTION_THREE or OPTION_CANCEL.
     */
    public interface OnOptionClick {
        void onOption(int option);
    }
}
