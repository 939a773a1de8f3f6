/*
 * Fills a fixed layout from the agreement entity on first show and routes both consent buttons to
 * one listener supplied by the caller.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.AgreementEntity;

/**
 * The consent dialog of the first start: the agreement's title and text, and the two buttons
 * tvAgree / tvNotAgree, whose taps go to the listener the splash screen passes. It cannot be
 * dismissed otherwise.
 */
public class AgreementDialog extends BaseDialog {
    private final AgreementEntity entity;
    /**
     * Shared by both buttons, so it must tell them apart by the view's id.
     */
    private final View.OnClickListener listener;

    public AgreementDialog(Context context, AgreementEntity entity, View.OnClickListener listener) {
        super(context, R.style.StartDialogStyle);
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // Neither back nor a touch outside closes the dialog; closing is left to the listener's
        // handling of a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        tvTitle.setText(entity.title);
        // The content is HTML; a null content shows as empty text instead of failing.
        tvContent.setText(entity.content == null ? "" : Html.fromHtml(entity.content));
        // Needed so that links in the HTML respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tvAgree).setOnClickListener(listener);
        findViewById(R.id.tvNotAgree).setOnClickListener(listener);
    }
}
