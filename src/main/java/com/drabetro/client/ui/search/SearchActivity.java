/*
 * Runs the search screen as the view side of SearchPresenter. Hot words load on create, and a
 * typed or tapped word starts a search from page 1. Results fill a list that the more button
 * extends one page at a time; page holds the next page to ask for and keywords holds the words of
 * the current search. Tapping a result opens its detail page. Tapping its follow button either
 * starts login or asks the presenter to follow that account, and followResult then marks every
 * result from the same account. The presenter drives the loading dialog through showLoading and
 * hideLoading.
 */
package com.drabetro.client.ui.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.keyboard.KeyboardUtils;

import java.util.List;

/**
 * Search screen opened from the home header: hot words to pick from, a search field, and the
 * results page by page ("more" loads the next page). A result from an account can follow that
 * account; without a login, following starts the one-click login first.
 */
public class SearchActivity extends AppCompatActivity implements SearchContract.ISearchView {

    /**
     * Page size of each request, and so the most rows one tap on more can add.
     */
    private static final int PAGE_SIZE = 20;

    private SearchPresenter presenter;
    private EditText etSearch;
    private LinearLayout llHotWords;
    private TextView tvMore;
    private TextView tvEmpty;
    private ResultAdapter adapter;
    private Dialog loadDialog;
    /**
     * Set only by search, so the more button repeats the last search rather than whatever text is
     * now in the field.
     */
    private String keywords;
    /**
     * The next page to request. It is reset to 1 by a new search and advanced only by a non-null
     * result, so a failed page is asked for again on the next tap on more.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        loadDialog = DialogUtils.getInstance(this).createProgressDialog("");
        etSearch = findViewById(R.id.etSearch);
        llHotWords = findViewById(R.id.llHotWords);
        tvMore = findViewById(R.id.tvSearchMore);
        tvEmpty = findViewById(R.id.tvSearchEmpty);
        findViewById(R.id.tvSearchCancel).setOnClickListener(v -> finish());
        findViewById(R.id.tvSearchGo).setOnClickListener(v -> search(etSearch.getText().toString()));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Some keyboards send an Enter key event instead of the search action, so both start a
            // search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(etSearch.getText().toString());
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = findViewById(R.id.rvSearchResult);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                ActivityUtils.startDetailActivity(this, new Intent(), adapter.getItem(position)));
        adapter.addChildClickViewIds(R.id.tvFollow);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Without a login, only the login flow starts and no follow request is sent.
            if (!AccountUtils.isLogin(this)) {
                presenter.login();
                return;
            }
            presenter.follow(position, adapter.getItem(position).mpUserId);
        });
        // Reuses keywords and page with an empty source and jumpPage 0, the same arguments search
        // passes.
        tvMore.setOnClickListener(v -> presenter.newSearch(page, PAGE_SIZE, "", keywords, 0));

        presenter = new SearchPresenter(this);
        presenter.attachView(this);
        presenter.getHotWords();
    }

    private void search(String words) {
        // Blank or whitespace-only input only shows a hint; keywords and page stay as they were.
        if (TextUtils.isEmpty(words.trim())) {
            CustomToastUtils.show(this, R.string.login_search_empty);
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        keywords = words.trim();
        page = 1;
        presenter.newSearch(page, PAGE_SIZE, "", keywords, 0);
    }

    @Override
    public void getHotWordsResult(List<String> hotWords) {
        llHotWords.removeAllViews();
        if (hotWords == null) {
            return;
        }
        for (String word : hotWords) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.search_hot_word_item, llHotWords, false);
            tv.setText(word);
            tv.setOnClickListener(v -> {
                etSearch.setText(word);
                etSearch.setSelection(word.length());
                search(word);
            });
            llHotWords.addView(tv);
        }
    }

    @Override
    public void searchResult(SearchEntity entity) {
        if (entity == null || entity.posts == null) {
            // A failed first page clears the list and shows the empty text; a failed later page
            // keeps the rows already shown.
            if (page == 1) {
                adapter.setList(null);
                tvEmpty.setVisibility(View.VISIBLE);
            }
            tvMore.setVisibility(View.GONE);
            return;
        }
        // The hot words panel stays hidden from the first result on.
        findViewById(R.id.llHotWordsPanel).setVisibility(View.GONE);
        if (page == 1) {
            adapter.setList(entity.posts);
        } else {
            adapter.addData(entity.posts);
        }
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // Example: with count 45 and pages of 20, more shows after 20 and 40 rows and hides at 45.
        // An empty page also hides it, even if count says more exist.
        tvMore.setVisibility(adapter.getData().size() < entity.count && !entity.posts.isEmpty() ? View.VISIBLE : View.GONE);
        page++;
    }

    @Override
    public void followResult(int position, boolean success) {
        if (success) {
            NewsItemEntity item = adapter.getItem(position);
            // Every result of the same account shows it as followed.
            for (NewsItemEntity other : adapter.getData()) {
                // Results without an account id are never marked.
                if (item.mpUserId != null && item.mpUserId.equals(other.mpUserId)) {
                    other.isFollow = true;
                }
            }
            adapter.notifyDataSetChanged();
            CustomToastUtils.show(this, R.string.login_follow_success);
        } else {
            CustomToastUtils.show(this, R.string.login_follow_fail);
        }
    }

    @Override
    public void showLoading() {
        // A dialog shown on a finishing activity could outlive its window, so it is skipped.
        if (!isFinishing()) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        hideLoading();
        presenter.detachView(this);
    }

    /**
     * Rows of the result list. The follow button is hidden for items without an account id and
     * disabled once followed, so an account cannot be followed twice from here.
     */
    private static class ResultAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {

        ResultAdapter() {
            super(R.layout.search_result_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, NewsItemEntity item) {
            holder.setText(R.id.tvTitle, item.title);
            boolean account = !TextUtils.isEmpty(item.mpUserId);
            holder.setGone(R.id.tvFollow, !account);
            holder.setText(R.id.tvFollow, item.isFollow ? R.string.login_followed : R.string.login_follow);
            holder.getView(R.id.tvFollow).setEnabled(!item.isFollow);
        }
    }
}
