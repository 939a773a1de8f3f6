/*
 * Declares the view callbacks that MyBlogHomePresenter reports to: one for the home page with its
 * works, and one for a follow attempt.
 */
package com.drabetro.client.ui.blog.main;

import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MyHomePageEntity;

/**
 * The personal (media platform) home page and its works tabs.
 */
public class BlogHomePageContract {

    public interface IMyHomePageView extends IBaseView {

        /** The account with one page of its works in contents; null when it could not be had. */
        void getMyHomePageResult(MyHomePageEntity entity);

        /** type is the value follow was called with: 1 was an unfollow, 0 a follow. */
        void followResult(int type, boolean success, String msg);
    }
}
