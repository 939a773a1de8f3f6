/*
 * Builds a bottom sheet listing one channel's programs. onCreate sets up the window, the title and
 * a BannerProgramAdapter marked with the current program, then asks the play-bill API for the
 * channel. It fills the adapter when the answer arrives. A tap on an item's button closes the
 * dialog and hands the view and program to the constructor's callback.
 */
package com.drabetro.client.ui.news.item.tvbroadcast;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.TVChannelEntity;
import com.drabetro.client.data.model.TVChannelProgramEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * The program list of a TV/radio channel, at the bottom of the screen. Its programs come from the
 * play bill; choosing a replay (or the way back to the live stream, a null program) tells the
 * callback and closes the list.
 */
public class ProgramDialog extends BaseDialog {
    /**
     * Fixed at construction; channel must be non-null, since onCreate reads its name and id
     * without a check.
     */
    private final TVChannelEntity channel;
    private final TVChannelProgramEntity currentEntity;
    private final BannerProgramAdapter.OnItemBtnClickListener callback;

    public ProgramDialog(Context context, TVChannelEntity channel, TVChannelProgramEntity currentEntity,
                         BannerProgramAdapter.OnItemBtnClickListener callback) {
        super(context, R.style.StartDialogStyle);
        this.channel = channel;
        this.currentEntity = currentEntity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_dialog);
        Window window = getWindow();
        // getWindow can return null, so the bottom gravity and the full-width layout are set only
        // when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tvChannelName)).setText(channel.name);
        RecyclerView recyclerView = findViewById(R.id.programRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BannerProgramAdapter adapter = new BannerProgramAdapter(R.layout.program_item_view, currentEntity);
        adapter.setOnItemBtnClickListener((view, programEntity) -> {
            // The dialog is dismissed before the callback runs, so the callback already sees it
            // closed.
            dismiss();
            callback.onItemBtnClick(view, programEntity);
        });
        recyclerView.setAdapter(adapter);
        Params params = new Params();
        params.put("channel", channel.id);
        CloudBlobRequest.getInstance().getData(APIConfig.API_PLAY_BILL, params, String.class, new CmsSubscriber<String>(getContext()) {
            @Override
            public void onSuccess(String result) {
                List<TVChannelProgramEntity> programs = new ArrayList<>();
                try {
                    JSONObject json = JSON.parseObject(result);
                    // A nonzero code is treated as having no bills, so setList below empties the
                    // list rather than leaving it as it was.
                    JSONArray bills = json.getIntValue("code") == 0 ? json.getJSONArray("data") : null;
                    for (int i = 0; bills != null && i < bills.size(); i++) {
                        JSONObject bill = bills.getJSONObject(i);
                        // When channel.id is set, bills for other channels are skipped. With a
                        // null id every bill's programs are merged, e.g. bills of 3 and 4 programs
                        // give 7 rows.
                        if (channel.id != null && !channel.id.equals(bill.getString("channel"))) {
                            continue;
                        }
                        JSONArray list = bill.getJSONArray("programs");
                        for (int j = 0; list != null && j < list.size(); j++) {
                            programs.add(TVChannelProgramEntity.createTVChannelProgramEntityFromJson(list.getJSONObject(j)));
                        }
                    }
                } catch (Exception e) {
                    // A parse error keeps whatever programs were collected before it, and setList
                    // still runs with them.
                    e.printStackTrace();
                }
                adapter.setList(programs);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
