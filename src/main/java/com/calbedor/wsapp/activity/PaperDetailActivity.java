/*
 * Displays one paper article passed in as a serialized PaperItem under the "item" extra: its
 * title, publish time and rich-text body.
 */
package com.calbedor.wsapp.activity;

import android.widget.TextView;

import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.PaperItem;
import com.calbedor.wsapp.view.richtext.RichText;

public class PaperDetailActivity extends BaseActivity {

    private TextView txt_title;
    private RichText tv_content;
    private TextView tv_date;
    private PaperItem item;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_paper;
    }

    @Override
    public void init() {
        // A failed read or cast is only logged and leaves item null, and the three views then keep
        // their layout contents.
        try {
            item = (PaperItem) getIntent().getSerializableExtra("item");
        } catch (Exception e) {
            e.printStackTrace();
        }

        txt_title = findView(R.id.txt_title);
        tv_content = findView(R.id.tv_content);
        tv_date = findView(R.id.tv_date);

        if (item != null) {
            txt_title.setText(item.getTitle());
            tv_date.setText(item.getPtime());
            tv_content.setRichText(item.getContent());
        }
    }
}
