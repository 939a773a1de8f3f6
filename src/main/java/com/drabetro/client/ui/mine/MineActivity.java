/*
 * Hosts a single MineFragment in a container built in code rather than inflated from a layout.
 */
package com.drabetro.client.ui.mine;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.R;

/**
 * The personal center on its own screen (from the home header's avatar), for apps whose bottom
 * bar has no personal tab.
 */
public class MineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the transaction, and a fragment restored later, find this container.
        container.setId(R.id.container);
        setContentView(container);
        // After a recreation the fragment manager restores the fragment itself, so adding only on
        // a fresh start avoids two stacked copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MineFragment()).commit();
        }
    }
}
