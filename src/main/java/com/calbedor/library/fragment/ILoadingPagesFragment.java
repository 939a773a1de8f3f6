/*
 * Callbacks for paged loading: each page is requested by index, and the outcome, refresh,
 * load-more and loading state are reported back.
 */
package com.calbedor.library.fragment;

import java.util.List;

public interface ILoadingPagesFragment {

    void onLoad(int pageIndex);

    void onLoadSuccess(int pageIndex, List dataSet);

    void onLoadError(Exception e);

    void onLoadEmpty();

    void onLoadMore();

    void onLoading();

    void onRefresh();
}
