/*
 * Builds a picture code locally: four random characters are drawn into codeView, and the typed
 * text must match them, ignoring case, before the listener gets onCaptchaEntered. All setup runs
 * in the constructor, which ends by showing the dialog, so setCaptchaDialogListener is called
 * while the dialog is already on screen, and an outcome before that call reaches no listener.
 * Tapping the code draws a new one.
 */
package com.drabetro.cloud.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.wsapp.R;

import java.security.SecureRandom;

/**
 * Picture code asked before an SMS code is sent to mobile. The dialog shows itself when it is
 * made; its listener hears how it ended: onCaptchaEntered with the code once the characters shown
 * were typed (a wrong entry shows new characters and stays open), onCancel for the cancel button
 * or back key, onClose for the close button.
 */
public class CaptchaDialog extends Dialog {

    public interface CaptchaDialogListener {
        void onCaptchaNotRequired();

        void onCancel();

        void onClose();

        void onCaptchaEntered(String code);
    }

    /** Letters and digits that cannot be taken for one another. */
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final TextView codeView;
    private final EditText inputView;
    private final TextView tipsView;
    private CaptchaDialogListener listener;

    public CaptchaDialog(Context context, int themeResId, String mobile) {
        super(context, themeResId);
        setContentView(R.layout.cloud_dialog_captcha);
        // Touches outside do not cancel, so the dialog ends only through its buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
        codeView = findViewById(R.id.cloud_captcha_code);
        inputView = findViewById(R.id.cloud_captcha_input);
        tipsView = findViewById(R.id.cloud_captcha_tips);
        newCode();
        codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCode();
            }
        });
        findViewById(R.id.cloud_captcha_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed and case is ignored, so " ab2c " matches a shown
                // AB2C, and the trimmed text is what the listener receives.
                String code = inputView.getText().toString().trim();
                if (!code.equalsIgnoreCase(codeView.getText().toString())) {
                    tipsView.setVisibility(View.VISIBLE);
                    // A wrong entry clears the input and draws a new code, so each code can be
                    // tried only once; nothing hides the tip again, so it stays visible for later
                    // tries.
                    inputView.setText("");
                    newCode();
                    return;
                }
                // The dialog is dismissed before the callback, so the listener can open another
                // dialog or screen without this one still showing.
                dismiss();
                if (listener != null) {
                    listener.onCaptchaEntered(code);
                }
            }
        });
        findViewById(R.id.cloud_captcha_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses and fires the OnCancelListener set below, so the cancel
                // button and the back key both end in listener.onCancel.
                cancel();
            }
        });
        findViewById(R.id.cloud_captcha_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, which keeps onClose apart from
                // onCancel.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        show();
    }

    public void setCaptchaDialogListener(CaptchaDialogListener listener) {
        this.listener = listener;
    }

    private void newCode() {
        StringBuilder code = new StringBuilder();
        // Four draws from the 32 characters give 32^4 = 1,048,576 possible codes.
        for (int i = 0; i < 4; i++) {
            code.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        codeView.setText(code);
    }
}
