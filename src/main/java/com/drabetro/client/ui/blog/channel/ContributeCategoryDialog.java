/*
 * Shows a plain list dialog of the given fields' names and reports the pick to the listener. The
 * names are read from the list each time show runs, so any change made to the list before that
 * call is shown.
 */
package com.drabetro.client.ui.blog.channel;

import android.app.AlertDialog;
import android.content.Context;

import com.drabetro.client.data.model.ReportClassifiesEntity;

import java.util.List;

/**
 * Picks the field a contribution is filed under. The listener gets the position of the chosen
 * field in the list and its name.
 */
public class ContributeCategoryDialog {

    private final Context context;
    private final List<ReportClassifiesEntity> list;
    private final OnCategorySelectListener listener;

    public ContributeCategoryDialog(Context context, List<ReportClassifiesEntity> list, OnCategorySelectListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void show() {
        // An empty list gives a dialog with no rows, and the listener is then never called.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).name;
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> {
                    dialog.dismiss();
                    // which indexes both names and list. Example: picking the third row reports 2
                    // and list.get(2).name. The first argument is therefore a position, whatever
                    // the parameter is named.
                    listener.onSelect(which, names[which]);
                })
                .show();
    }

    public interface OnCategorySelectListener {
        void onSelect(int id, String name);
    }
}
