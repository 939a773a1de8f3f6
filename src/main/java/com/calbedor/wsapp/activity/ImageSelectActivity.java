/*
 * Lists the device's JPEG and PNG images, newest added first, in a three-column grid so the user
 * can pick some, and hands the chosen paths back to the caller. The caller's earlier picks come in
 * through the "images" extra and become resultList, which the adapter is given as its selected
 * set. Each ArrayList<String> posted on the RxBus relabels the commit button as a count out of 9
 * and disables it at zero. The commit button, the title back button and system back all return
 * resultList with RESULT_OK. A result for request 301 replaces resultList.
 */
package com.calbedor.wsapp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.ImageAdapter;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class ImageSelectActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Order matters: index 5 (DATA, the file path) is read in onLoadFinished and index 7
     * (DATE_ADDED) is the sort column, so moving entries breaks both lookups.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.Media.SIZE,
    };
    private ImageAdapter adapter;
    private RecyclerView listview;
    private RequestManager mRequestManager;
    private TextView btn_commit;
    /**
     * Starts empty so the adapter and the button label work when the caller passes no "images"
     * extra.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_imageselect;
    }

    @Override
    public void init() {
        listview = (RecyclerView) findView(R.id.listview);
        btn_commit = (TextView) findView(R.id.btn_commit);
        listview.setLayoutManager(new GridLayoutManager(this, 3));
        mRequestManager = Glide.with(this);
        adapter = new ImageAdapter(mRequestManager);
        listview.setAdapter(adapter);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide is paused only while a fling is settling, so thumbnails that fly past
                // start no loads; idle or dragging resumes them.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mRequestManager.pauseRequests();
                } else {
                    mRequestManager.resumeRequests();
                }
            }
        });
        ArrayList<String> list = getIntent().getStringArrayListExtra("images");
        if (list != null) {
            resultList = list;
        }
        // The adapter receives the same list object that onBackPressed returns.
        adapter.setSelectedImages(resultList);
        // Loader id 0 with no args; onCreateLoader ignores both, and the rows arrive in
        // onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);

        // Every object on the default bus is cast to ArrayList<String>, so this assumes only
        // selection lists are posted; for example, a 3-item list gives "完成(3/9)" and enables the
        // button.
        Subscription subscription = RxBus.getDefault().toObserverable(Object.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                ArrayList<String> images = (ArrayList<String>) o;
                btn_commit.setText("完成(" + images.size() + "/9)");
                if (images.size() == 0) {
                    btn_commit.setEnabled(false);
                } else {
                    btn_commit.setEnabled(true);
                }
            }
        });
        mCompositeSubscription.add(subscription);
        // Sets the label from the initial list before any bus event arrives, using the same rule
        // that zero disables the button.
        btn_commit.setText("完成(" + resultList.size() + "/9)");
        if (resultList.size() == 0) {
            btn_commit.setEnabled(false);
        } else {
            btn_commit.setEnabled(true);
        }
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit reuses the back path, so both deliver the same result.
                onBackPressed();
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Keeps rows whose MIME type is image/jpeg or image/png and sorts on IMAGE_PROJECTION[7]
        // (DATE_ADDED) descending, so the newest images come first.
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, IMAGE_PROJECTION[7] + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            ArrayList<String> images = new ArrayList<>();
            // Rows with a null or empty path are skipped, so the adapter gets only usable file
            // paths; a null cursor leaves the grid unchanged.
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                if (!TextUtils.isEmpty(path))
                    images.add(path);
            }
            adapter.setImages(images);
        }
    }

    /**
     * The adapter holds copied path strings rather than the cursor, so nothing needs releasing
     * here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK, even on plain back navigation, so the caller receives the current
        // selection however the screen is left.
        Intent intent = new Intent();
        intent.putExtra("images", resultList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBtnBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 301 is taken; the returned list replaces the
        // selection in both the adapter and the label, and any exception in this block is printed
        // instead of ending the screen.
        if (requestCode == 301 && resultCode == RESULT_OK) {
            try {
                resultList = data.getStringArrayListExtra("images");
                adapter.setSelectedImages(resultList);
                btn_commit.setText("完成(" + resultList.size() + "/9)");
                if (resultList.size() == 0) {
                    btn_commit.setEnabled(false);
                } else {
                    btn_commit.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
