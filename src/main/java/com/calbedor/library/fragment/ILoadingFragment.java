/*
 * Callbacks for a single load: start it, then report success with a list, an error or an empty
 * result.
 */
package com.calbedor.library.fragment;

import java.util.List;

public interface ILoadingFragment {
    void onLoad();
    void onLoadSuccess(List d);
    void onLoadError(Exception e);
    void onLoadEmpty();
}
