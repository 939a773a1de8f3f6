/*
 * Reports one chat message of a live room. The room and message ids travel in the arguments, the
 * Report button posts them to the report API, and a toast shows the server's answer.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.client.utils.CustomToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet to report one chat message of a live room. The report names the room and the
 * message; the server's answer is shown as it comes.
 */
public class ChatReportDialog extends BottomSheetDialogFragment {
    /**
     * The host context from onAttach; the report callback shows its toast through it, because the
     * sheet is already dismissed when the answer comes.
     */
    private Context context;
    private String liveId;
    private String msgId;

    /** For the system, which makes the sheet again from its arguments. */
    public ChatReportDialog() {
    }

    public ChatReportDialog(Context context, String liveId, String msgId) {
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        args.putString("msgId", msgId);
        setArguments(args);
    }

    /**
     * The ids are read here, so a sheet the system makes again from its arguments has them before
     * any tap.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        liveId = requireArguments().getString("liveId");
        msgId = requireArguments().getString("msgId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_chat_report_dialog, container, false);
        view.findViewById(R.id.tvReport).setOnClickListener(v -> report());
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void report() {
        JSONObject body = new JSONObject();
        body.put("live_id", liveId);
        body.put("msg_id", msgId);
        body.put("report_type", "live_chat");
        // The content is the localized label, a space, then the message id.
        body.put("content", context.getString(R.string.report_live_message) + " " + msgId);
        DetailRequests.post(context, APIConfig.API_REPORT, body, (code, data) ->
                CustomToastUtils.showCenterScreen(context, context.getString(code == 0 ? R.string.report_live_message_done : R.string.report_live_message_fail)));
        // Closes at once, without waiting for the answer.
        dismiss();
    }
}
