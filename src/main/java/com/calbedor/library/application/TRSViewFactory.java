/*
 * Maps a menu type string to the fragment for that bottom-bar page and hands it the data URL;
 * context and title are accepted but not read here.
 */
package com.calbedor.library.application;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.calbedor.library.fragment.TRSFragment;
import com.calbedor.wsapp.fragment.disclose.DiscloseFragment;
import com.calbedor.wsapp.fragment.mine.MineFragment;
import com.calbedor.wsapp.fragment.news.NewsFragment;
import com.calbedor.wsapp.fragment.paper.PaperReadFragment;
import com.calbedor.wsapp.fragment.service.ServiceFragment;

/**
 * 按菜单类型（res/raw/menu 的 type）建底部栏各页；未知类型是新闻页
 */
public class TRSViewFactory {

    public static Fragment createFragment(Context context, String type, String url, String title) {
        TRSFragment fragment;
        // A switch on a String throws NullPointerException for a null type instead of reaching
        // default; any other unmatched string yields NewsFragment.
        switch (type) {
            case "service":
                fragment = new ServiceFragment();
                break;
            case "paper":
                fragment = new PaperReadFragment();
                break;
            case "disclose":
                fragment = new DiscloseFragment();
                break;
            case "mine":
                fragment = new MineFragment();
                break;
            default:
                fragment = new NewsFragment();
                break;
        }
        // Stored on the TRSFragment base class; the page reads it back with getUrl after it is
        // attached.
        fragment.setUrl(url);
        return fragment;
    }
}
