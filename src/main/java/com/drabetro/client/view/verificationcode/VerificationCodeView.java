/*
 * Wraps one full-width numeric EditText whose length filter caps the input at six characters. The
 * listener gets the text whenever an edit leaves it exactly six long; a listener set later is not
 * given a code entered earlier.
 */
package com.drabetro.client.view.verificationcode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The box of a 6-digit SMS code; the input listener hears the code once all digits are in.
 */
public class VerificationCodeView extends FrameLayout {

    private static final int LENGTH = 6;
    private OnInputListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter also cuts pasted text to six characters before the watcher sees it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(1f);
        // setTextSize without a unit means sp; a letter spacing of 1 adds one em between
        // characters.
        editText.setTextSize(24);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires again each time the text returns to six characters, for example after
                // deleting and retyping one digit, so the listener may receive several codes.
                if (s.length() == LENGTH && listener != null) {
                    listener.onInput(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnInputListener {
        void onInput(String code);
    }
}
