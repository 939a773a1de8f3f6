/*
 * Stand-in for the CMStop library (com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter),
 * a private module no registry serves: a support RecyclerView that lays its items out in a vertical
 * list (the app sets no layout manager of its own).
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewWithHeaderFooter extends RecyclerView {

    public RecyclerViewWithHeaderFooter(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
