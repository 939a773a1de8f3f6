package com.drabetro.cloud.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calbedor.wsapp.R;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * Picture code asked before an SMS code is sent to mobile: the server draws it for mobile and
 * checks what is typed when the SMS code is asked for. The dialog shows itself when it is made;
 * a tap on the picture asks for another. Its listener hears how it ended: onCaptchaEntered with
 * the code typed (an empty entry shows the tip and stays open), onCancel for the cancel button or
 * back key, onClose for the close button.
 */
public class CaptchaDialog extends Dialog {

    public interface CaptchaDialogListener {
        void onCaptchaNotRequired();

        void onCancel();

        void onClose();

        void onCaptchaEntered(String code);
    }

    private final String mobile;
    private final ImageView codeView;
    private final EditText inputView;
    private final TextView tipsView;
    private CaptchaDialogListener listener;

    public CaptchaDialog(Context context, int themeResId, String mobile) {
        super(context, themeResId);
        this.mobile = mobile;
        setContentView(R.layout.cloud_dialog_captcha);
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
                String code = inputView.getText().toString().trim();
                if (code.isEmpty()) {
                    tipsView.setVisibility(View.VISIBLE);
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onCaptchaEntered(code);
                }
            }
        });
        findViewById(R.id.cloud_captcha_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.cloud_captcha_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        CTMediaCloudRequest.getInstance().requestPictureCode(mobile, JSONObject.class, new CmsSubscriber<JSONObject>(getContext()) {
            @Override
            public void onSuccess(JSONObject data) {
                byte[] png = Base64.decode(data.getString("image"), Base64.DEFAULT);
                codeView.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
            }

            @Override
            public void onFailure(String message) {
                tipsView.setText(message);
                tipsView.setVisibility(View.VISIBLE);
            }
        });
    }
}
