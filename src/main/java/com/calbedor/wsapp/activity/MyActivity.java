/*
 * Shows one of several content fragments in a single screen, chosen by the integer "type" intent
 * extra, and sets the title text to match. Type 6 shows search and hides the title bar instead.
 */
package com.calbedor.wsapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calbedor.wsapp.R;
import com.calbedor.wsapp.fragment.MyCollectFragment;
import com.calbedor.wsapp.fragment.MyCommentFragment;
import com.calbedor.wsapp.fragment.MyDiscloseFragment;
import com.calbedor.wsapp.fragment.SearchFragment;

public class MyActivity extends BaseActivity {


    private TextView txt_title;
    private int type;

    @Override
    public void init() {
        txt_title = findView(com.calbedor.wsapp.R.id.txt_title);
        // The extra defaults to 0, which matches no case, so a caller that omits it gets a screen
        // with no fragment added.
        type = getIntent().getIntExtra("type", 0);
        Fragment fragment = null;
        switch (type) {
            case 1:
                fragment = new MyCommentFragment();
                txt_title.setText("我的评论");
                break;
            case 2:
                fragment = new MyCollectFragment();
                txt_title.setText("我的收藏");
                break;
            case 3:
                fragment = new MyDiscloseFragment();
                txt_title.setText("我的爆料");
                break;
            case 4:
                // Type 4 uses MyCommentFragment as well; only the title text differs.
                fragment = new MyCommentFragment();
                txt_title.setText("我的积分");
                break;
            case 5:
                fragment = new MyCommentFragment();
                // Type 5 passes the caller's "docId" extra to the fragment as an argument of the
                // same name.
                Bundle bundle = new Bundle();
                bundle.putString("docId", getIntent().getStringExtra("docId"));
                fragment.setArguments(bundle);
                txt_title.setText("评论");
                break;
            case 6:
                fragment = SearchFragment.newInstance();
                findView(R.id.my_title_layout).setVisibility(View.GONE);
                break;
        }
        if (fragment != null) {
            // The fragment is tagged with its simple class name.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, fragment.getClass().getSimpleName()).commit();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my;
    }
}
