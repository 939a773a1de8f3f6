/*
 * Declares what the search screen and its presenter exchange. The presenter fetches hot words,
 * runs paged searches, follows accounts and starts login, and it answers through the view's three
 * result methods.
 */
package com.drabetro.client.ui.search;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.SearchEntity;

import java.util.List;

/**
 * Search screen: hot words, paged results, following the account of a result, and one-click login
 * when following needs an account.
 */
public interface SearchContract {

    interface ISearchView extends IBaseView {
        /**
         * null means "no hot words".
         */
        void getHotWordsResult(List<String> hotWords);

        /**
         * null when the search failed.
         */
        void searchResult(SearchEntity entity);

        /**
         * position lets the view find the result the follow was made from.
         */
        void followResult(int position, boolean success);
    }

    interface ISearchPresenter extends IBasePresenter<ISearchView> {
        void getHotWords();

        /**
         * source "clue_report" searches reports, anything else the content; jumpPage is passed on
         * to the server as given.
         */
        void newSearch(int page, int pageSize, String source, String keywords, int jumpPage);

        void follow(int position, String id);

        void login();
    }
}
