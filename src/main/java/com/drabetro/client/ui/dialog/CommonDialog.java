/*
 * Collects texts and a listener through chained setters and applies them once, in onCreate, when
 * the dialog is first shown. Setters called after that do not reach the views.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;

/**
 * A confirmation dialog: a title, an optional hint below it, and two buttons. The left one closes
 * the dialog; the right one closes it and tells the listener.
 */
public class CommonDialog extends BaseDialog {
    private CharSequence title;
    /**
     * 0, the default, keeps the layout's text size.
     */
    private int titleTextSize;
    private String hint;
    private String leftText;
    private String rightText;
    private CommonDialogClickListener listener;

    public interface CommonDialogClickListener {
        void onConfirm();
    }

    public CommonDialog(Context context) {
        super(context, R.style.StartDialogStyle);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it: only a String argument
     * reaches this field, while a CharSequence argument goes to the dialog's own setTitle.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** A styled title, whose spans may be tapped. */
    public CommonDialog setTitleCharSequence(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialog setTitleTextSize(int sp) {
        this.titleTextSize = sp;
        return this;
    }

    public CommonDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public CommonDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public CommonDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public CommonDialog setCommonDialogClickListener(CommonDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvHint = findViewById(R.id.tvHint);
        TextView tvLeft = findViewById(R.id.tvLeft);
        TextView tvRight = findViewById(R.id.tvRight);
        tvTitle.setText(title);
        // Lets tappable spans in a styled title respond to taps.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        if (titleTextSize > 0) {
            tvTitle.setTextSize(titleTextSize);
        }
        // A null or empty hint hides the hint line.
        tvHint.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        tvHint.setText(hint);
        // Null keeps the layout's own button text.
        if (leftText != null) {
            tvLeft.setText(leftText);
        }
        if (rightText != null) {
            tvRight.setText(rightText);
        }
        tvLeft.setOnClickListener(v -> dismiss());
        tvRight.setOnClickListener(v -> {
            // The dialog is closed before onConfirm runs, so the listener is called with it
            // already dismissed.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
