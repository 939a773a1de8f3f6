/*
 * Hosts a newspaper reader with a spinner of papers, a radio group that switches between two child
 * fragments, a date popup and pull-to-refresh. On start it loads the paper list, makes the first
 * paper current, then loads that paper's sections and posts them as a Paper object over RxBus.
 * Section and date choices come back as RxBus events: a section event records readSectionIndex,
 * and a date event stores selectedDate and reloads the sections. paperList backs the spinner, and
 * paperItems feeds the section popup. Both lists are cleared and refilled in place rather than
 * replaced.
 */
package com.calbedor.wsapp.fragment.paper;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import cn.aigestudio.datepicker.bizs.themes.DPCNTheme;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;

import com.google.gson.Gson;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.Paper;
import com.calbedor.wsapp.entity.PaperItem;
import com.calbedor.wsapp.entity.PaperSelectedEvent;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;
import com.calbedor.wsapp.view.PaperDateSelectedPopWindow;
import com.calbedor.wsapp.view.PaperSectionPopWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description:报纸阅读fragment
 */

public class PaperReadFragment extends BaseFragment {

    private View                        view_divider;//用于判断popwind显示的位置
    private SwipeRefreshLayout          swipeRefreshLayout;

    private Spinner                     spinner;
    private ArrayAdapter                spinnerAdapter;
    private RadioGroup                  radio;
    private RadioButton                 radio1;
    private RadioButton                 radio2;
    private RadioButton                 radio3;
    /**
     * Keyed by radio button id, and only radio1 and radio2 get entries, so the radio3 id must
     * never reach transactionFragment.
     */
    private HashMap<Integer, Fragment>  fragments           = new HashMap<>();
    /**
     * Id of the tab last switched to. The value -1 means none yet, so the first click always takes
     * the switching branch of onClickListener.
     */
    private int                         currentId           = -1;
    private Fragment                    mCurrentFragment;
    private FragmentManager             mFragmentManager;
    /**
     * Section position from the last "paper" event, handed to the section popup each time it is
     * shown.
     */
    private int                         readSectionIndex    = 0;
    PaperSectionPopWindow               paperSectionPopWindow;
    PaperDateSelectedPopWindow          mDateSelectedPopWindow;

    /**
     * Sections of the current paper, refilled by loadData. While it is empty,
     * displayPaperSectionPopWind shows nothing.
     */
    private ArrayList<PaperItem>        paperItems          = new ArrayList<>();
    private ArrayList<PaperItem>        paperList           = new ArrayList<>();//所有报纸
    private String                      paperId;//当前版报纸id
    private Paper                       pager               = new Paper();//当前版报纸所有数据
    private Date                        selectedDate        = new Date();//当前选择日期

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_page_read;
    }

    @Override
    public void init() {
        // The child manager keeps the switched fragments inside this fragment's own container.
        mFragmentManager = getChildFragmentManager();
        radio = (RadioGroup) findView(R.id.radio);
        radio1 = (RadioButton) findView(R.id.radio1);
        radio2 = (RadioButton) findView(R.id.radio2);
        radio3 = (RadioButton) findView(R.id.radio3);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If the paper list never loaded, a refresh retries the whole chain; otherwise it
                // reloads only the sections of the selected paper.
                if (paperList.size() == 0)
                    loadNewsPaper();
                else loadData();

            }
        });
        spinner = (Spinner) findView(R.id.spinner);
        view_divider = (View) findView(R.id.view_divider);
        // The adapter wraps paperList itself, so loadNewsPaper refills that list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item,
                paperList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a paper only updates paperId. Its sections are not fetched until the
                // next refresh or date pick.
                paperId = paperList.get(position).getDocId() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        radio1.setOnClickListener(onClickListener);
        radio2.setOnClickListener(onClickListener);
        radio3.setOnClickListener(onClickListener);
        // The fragments must exist before the clicks below, because transactionFragment looks them
        // up by id.
        creatFragment();
//        触发radio点击事件，初始化界面
        radio2.performClick();
        // Trace of the two clicks: radio2 is added first, since nothing is current. Then radio1
        // hides it and is added itself. Both end up in the container, radio1 is shown, and
        // currentId is radio1.
        radio1.performClick();
        initRxbus();

        /*swipeRefreshLayout刷新组件触发完成前需初次调用（解决）*/
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadNewsPaper();// 第一次进入触发自动刷新
            }
        });

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Clicking the current tab again toggles the section popup for radio1 and does nothing
            // for radio2. Clicking radio3 only opens the date popup and never becomes current.
            int checkId = v.getId();
            if (currentId == checkId) {
                if (checkId == R.id.radio1) {
//                    显示版面信息
                    displayPaperSectionPopWind();
                }

            } else {
                if (checkId == R.id.radio3) {
//                    选择日期
                    showPageDate();
                    // Returning before currentId is set keeps the previous tab current, and the
                    // dismiss listener restores the group's check to it.
                    return;
                }

                transactionFragment(checkId);
                currentId = checkId;
                radio.check(checkId);
            }
        }
    };

    private void showPageDate() {
        if (mDateSelectedPopWindow == null) {
            // The popup fills the area below the divider. For example, a view 1600 px tall with
            // the divider bottom at 200 gives 1400. It is built on the first click, after the view
            // has been laid out.
            int popHeight = getView().getHeight() - view_divider.getBottom();
            mDateSelectedPopWindow = new PaperDateSelectedPopWindow(getActivity(), popHeight, null);
            mDateSelectedPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clicking radio3 checks it in the group, so on close the check returns to the
                    // tab actually shown.
                    radio.check(currentId);
                }
            });
        }
        if (selectedDate == null) {
            selectedDate = new Date();
        }
        mDateSelectedPopWindow.setSelectedDate(selectedDate);
        // A second click while the popup is open closes it, so radio3 works as a toggle.
        if (mDateSelectedPopWindow.isShowing()) {
            mDateSelectedPopWindow.dismiss();
        } else {
            mDateSelectedPopWindow.showAsDropDown(view_divider);
        }
    }

    private void initRxbus() {
        Subscription subscribe = RxBus.getDefault()
                .toObserverable(PaperSelectedEvent.class)
                .subscribe(new Action1<PaperSelectedEvent>() {
                    @Override
                    public void call(PaperSelectedEvent paperSelectedEvent) {
                        // Events are told apart by getFrom: "paper" only records the index,
                        // "datepicker" stores the date and reloads the sections, and any other
                        // value is ignored.
                        if (paperSelectedEvent.getFrom().equals("paper")) {
                            readSectionIndex = paperSelectedEvent.getPosition();
                        } else if (paperSelectedEvent.getFrom().equals("datepicker")) {
                            selectedDate = paperSelectedEvent.getDate();
                            loadData();
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    private void creatFragment() {
        fragments.put(R.id.radio1, PaperFragment.newInstance());
        fragments.put(R.id.radio2, PaperListFragment.newInstance());
    }


    /**
     * The old fragment is hidden rather than removed so it keeps its state. The target is added on
     * first use and shown afterwards. checkId must have an entry in fragments.
     */
    private void transactionFragment(int checkId) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment from = mCurrentFragment;
        Fragment to = fragments.get(checkId);

        if (from != null) {
            if (!to.isAdded()) {
                ft.hide(from).add(R.id.content, to);
            } else {
                ft.hide(from).show(to);
            }
        } else {
            ft.add(R.id.content, to);
        }
        mCurrentFragment = to;
        // This allows the commit to run even after state has been saved, at the cost of that
        // change possibly being lost on restore.
        ft.commitAllowingStateLoss();
    }


    /**
     * 显示版面列表pop
     */
    private void displayPaperSectionPopWind() {
        // Nothing to list until a section load has succeeded.
        if (paperItems.size() == 0)
            return;
        if (paperSectionPopWindow == null) {
            int popHeight = getView().getHeight() - view_divider.getBottom();
            // The popup is built once with the current list. Later calls only refresh
            // readSectionIndex before showing it.
            paperSectionPopWindow = new PaperSectionPopWindow(getActivity(),
                    paperItems, popHeight, readSectionIndex);
        }
        if (paperSectionPopWindow.isShowing()) {
            paperSectionPopWindow.dismiss();
        } else {
            paperSectionPopWindow.setReadSectionIndex(readSectionIndex);
            paperSectionPopWindow.showAsDropDown(view_divider);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("paperId", paperId);
        // Integer division turns milliseconds into whole seconds, for example 1500000000123
        // becomes "1500000000".
        paramMap.put("date", selectedDate.getTime() / 1000 + "");
        HttpUtil.getInstance().loadString("raw://page_list")
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // The indicator is stopped before parsing, so a malformed response
                            // still ends the refresh.
                            swipeRefreshLayout.setRefreshing(false);
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject rs = jsonObject.optJSONObject("response");
                                JSONArray datas = rs.optJSONArray("datas");
                                String indexName = rs.optString("indexName");//默认版面名
                                // If datas is missing or empty, paperItems keeps its previous
                                // sections. Even so, pager is updated with them and the new
                                // indexName and posted.
                                if (datas != null && datas.length() > 0) {
                                    Gson gson = new Gson();
                                    paperItems.clear();
                                    for (int i = 0; i < datas.length(); i++) {
                                        PaperItem pagerItem = gson.fromJson(datas.getString(i), PaperItem.class);
                                        paperItems.add(pagerItem);
                                    }
                                }
                                pager.setDatas(paperItems);
                                pager.setIndexName(indexName);

                                // The same Paper instance is posted on every load, mutated in
                                // place each time.
                                RxBus.getDefault().post(pager);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    private void loadNewsPaper() {
        HttpUtil.getInstance().loadString("raw://newspaper")
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // Stopped first for the same reason as in loadData, so any failure
                            // below still ends the refresh.
                            swipeRefreshLayout.setRefreshing(false);
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject rs = jsonObject.optJSONObject("response");
                                JSONArray datas = rs.optJSONArray("datas");
                                if (datas != null && datas.length() > 0) {

                                    Gson gson = new Gson();
                                    // Refilled in place because the spinner's adapter is bound to
                                    // this exact list.
                                    paperList.clear();
                                    for (int i = 0; i < datas.length(); i++) {
                                        PaperItem pagerItem = gson.fromJson(datas.getString(i), PaperItem.class);
                                        paperList.add(pagerItem);
                                    }
                                    spinnerAdapter.notifyDataSetChanged();
                                    spinner.setSelection(0);
                                    // The first paper becomes current before its sections are
                                    // requested, matching the spinner's selection at 0.
                                    paperId = paperList.get(0).getDocId() + "";
                                    loadData();//获取报纸数据
                                } else {
                                    // Shown only when code is 0 but no papers came back. A
                                    // non-zero code just ends the refresh.
                                    ToastUtil.getInstance().showToast("获取报纸数据失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The date window's theme stays in DPTManager's singleton and holds the window and activity.
        DPTManager.getInstance().initCalendar(new DPCNTheme());
    }
}
