/*
 * Shows picked image paths as 75dp square thumbnails in a four-column grid, followed by a "+" cell
 * while fewer than 9 are picked. The "+" cell launches ImageSelectActivity through the host
 * Fragment, so the result returns to that Fragment's onActivityResult with REQUEST_CODE. The
 * Fragment then passes the new list to setPaths, which rebuilds every cell.
 */
package com.calbedor.wsapp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.library.util.AppUtil;
import com.calbedor.wsapp.activity.ImageSelectActivity;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 选图控件：显示已选图片与一个“+”格，点“+”从所在 Fragment 打开选图页（请求码 301，带上已选的 "images"），最多 9 张
 */
public class ImageAdd extends GridLayout {
    public static final int REQUEST_CODE = 301;
    private static final int MAX = 9;
    private Fragment mFragment;
    /**
     * setPaths stores the caller's list itself. Later changes the caller makes to it appear after
     * the next update.
     */
    private ArrayList<String> mPaths = new ArrayList<>();

    public ImageAdd(Context context) {
        this(context, null);
    }

    public ImageAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        // Building the cells once here shows the "+" cell before any paths are set.
        update();
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setPaths(ArrayList<String> paths) {
        mPaths = paths == null ? new ArrayList<String>() : paths;
        update();
    }

    private void update() {
        removeAllViews();
        int size = AppUtil.dip2px(getContext(), 75);
        for (String path : mPaths) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.newInstance().loadImageSquare(getContext(), path, iv);
            addCell(iv, size);
        }
        // At 9 paths the "+" cell is dropped, so nothing more can be added from this view.
        if (mPaths.size() < MAX) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without setFragment the "+" cell does nothing when tapped.
                    if (mFragment != null) {
                        Intent intent = new Intent(getContext(), ImageSelectActivity.class);
                        // The current paths go out under "images". The ArrayList is passed through
                        // putExtra's Serializable overload.
                        intent.putExtra("images", mPaths);
                        mFragment.startActivityForResult(intent, REQUEST_CODE);
                    }
                }
            });
            addCell(add, size);
        }
    }

    private void addCell(View view, int size) {
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        // The margins are raw pixels, while the cell size is in dp.
        params.setMargins(8, 8, 8, 8);
        addView(view, params);
    }
}
