/*
 * Lets the user compose a report (title, description, photos and videos, classify, topic,
 * self-declaration, location, mentioned reporters, contact name and phone, public switch) and hand
 * it off for upload, either blank or prefilled from a ReportReleaseEntity extra when an existing
 * post is edited. initData reads the extras, afterInitView wires every widget and restores the
 * edited values, and choices made in dialogs or child activities are held in fields until release.
 * The media grid's adapter list normally ends with an empty LocalMedia that acts as the "add"
 * tile, and several methods strip or re-append it. The presenter only supplies the classify list.
 * On release the agreement must be accepted and the required fields filled, then createParams
 * builds a fresh entity that is passed to ReportReleaseService before the activity finishes.
 */
package com.drabetro.client.ui.report.release;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.ReportClassifiesEntity;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.client.data.model.ReporterEntity;
import com.drabetro.client.databinding.ReportReleaseActivityBinding;
import com.drabetro.client.ui.blog.channel.ContributeCategoryDialog;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.dialog.ThreeOptionsDialog;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.ui.report.attention.ReportAttentionActivity;
import com.drabetro.client.ui.report.disclaimer.DisclaimerActivity;
import com.drabetro.client.ui.report.location.LocationActivity;
import com.drabetro.client.ui.report.topic.TopicSelectActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.common.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

public class ReportReleaseActivity extends BaseMvpActivity<ReportReleaseActivityBinding, ReportReleaseContract.IReleasePresenter> implements ReportReleaseContract.IReleaseView {
    /**
     * Character limit for the description; the watcher on etReportDesc trims input that goes past
     * it and turns the counter red at the limit.
     */
    private final static int MAX_WORD_SUM = 1000;
    /**
     * Character limit for the title, enforced the same way by the title watcher.
     */
    private final static int MAX_TITLE_SUM = 36;
    private PhotoSelectAdapter mAdapter;
    /**
     * Set by privacyBtnClick or by accepting the agreement dialog; releaseReport refuses to submit
     * while this is false.
     */
    private boolean isAgreementChecked = false;
    /**
     * Reassigned by agreementPrivacy each time the dialog is built, so after that it no longer
     * refers to the span on tvAgreementAndPrivacy.
     */
    private ClickableSpan clickableSpan;
    private Dialog loadDialog;
    /**
     * The post being edited, or null for a new report; its presence is what makes createParams
     * mark the result as an update and copy post_id and review.
     */
    private ReportReleaseEntity reportReleaseEntity;
    private List<ReportClassifiesEntity> reportClassifiesList;
    /**
     * Null until the classify list arrives or an edited post supplies one; releaseReport checks it
     * before createParams dereferences it.
     */
    private ReportClassifiesEntity reportClassifiesEntity;
    private String resultTopicName;
    private int resultTopicId;
    private PoiItem resultPoiItem;
    /**
     * JSON array of mentioned reporters, passed back and forth with ReportAttentionActivity and
     * parsed into reporterEntityList for display and submission.
     */
    private String reporterListJson = "";
    private String resultSelfDeclarationName;
    private CharSequence titleTemp;
    /**
     * Sequence captured by the description watcher's beforeTextChanged and read in
     * afterTextChanged.
     */
    private CharSequence temp;
    /**
     * Sequence captured by the phone watcher's beforeTextChanged and checked against the
     * 13-character limit.
     */
    private CharSequence phoneTemp;
    private List<LocalMedia> intentMediaList = new ArrayList<>();
    private List<ReporterEntity> reporterEntityList;
    /**
     * 0 means no self-declaration and 1 means the AI warning was chosen; sent as
     * meta.self_declaration.
     */
    private int resultSelfDeclarationType = 0;

    @Override
    protected void initData() {
        // Extras are read here, before afterInitView, because that method uses them to prefill the
        // form.
        super.initData();
        if (getIntent() != null) {
            reportReleaseEntity = (ReportReleaseEntity) getIntent().getSerializableExtra("reportReleaseEntity");
            resultTopicName = getIntent().getStringExtra("resultTopicName");
            resultTopicId = getIntent().getIntExtra("resultTopicId", 0);
            // May be null when no list was passed; afterInitView and onActivityResult test it with
            // StringUtils.isEmpty before parsing.
            reporterListJson = getIntent().getStringExtra("reporterListJson");
        }
        // Created once and reused by showLoading and hideLoading, which check isShowing so
        // repeated calls do not stack dialogs.
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog(null);
    }

    /**
     * Whether the grid ends with the "add" tile, the one entry without a mime type.
     */
    private boolean endsWithAddTile() {
        // Requires a non-empty adapter list, since it reads the last element without a size check.
        List<LocalMedia> data = mAdapter.getData();
        return StringUtils.isEmpty(data.get(data.size() - 1).getMimeType());
    }

    /**
     * 判断媒体路径是否已经在集合里
     */
    boolean resultIsExist(List<LocalMedia> list, String value) {
        // Linear scan by real path; each entry in list must have a non-null real path because
        // equals is called on it, which is why callers pass the list with the add tile removed.
        boolean isExist = false;
        for (int i = 0; i < list.size(); i++) {
            String realPath = list.get(i).getRealPath();
            if (realPath.equals(value)) {
                isExist = true;
            }
        }
        return isExist;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

        // The back arrow and the hardware back key both go through exitEdit, so unsaved input
        // always gets the same confirmation.
        viewBinding.ivBack.setOnClickListener(v -> exitEdit());

        viewBinding.tvRelease.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvRelease.setOnClickListener(v -> releaseReport());
        // The track drawable is tinted with the theme colour when checked and a neutral colour
        // otherwise; MULTIPLY keeps the drawable's shape and shading.
        viewBinding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int color = isChecked ? Color.parseColor(AppData.getThemeColor(activity)) : ContextCompat.getColor(activity, R.color.sixLevelsBackground);
            viewBinding.switchView.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        });

        // When the title box can scroll, the parent is asked not to steal the gesture until the
        // finger lifts, so the text scrolls instead of the page.
        viewBinding.etReportTitle.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.etReportTitle) {
                //判断EditText是否可以垂直滚动
                if (canVerticalScroll(viewBinding.etReportTitle)) {
                    //通知所有父布局，不要拦截EditText的触摸（或者滑动）事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    //当手离开屏幕，就释放
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //事件，重新由父布局处理
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            // Returning false lets the EditText still handle the touch for cursor placement and
            // its own scrolling.
            return false;
        });

        //限制标题最大字数
        viewBinding.etReportTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                titleTemp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed on every change, red at or above MAX_TITLE_SUM, grey
                // below it.
                viewBinding.tvTitleSum.setText(titleTemp.length()+"/"+MAX_TITLE_SUM);
                if (titleTemp.length() >= MAX_TITLE_SUM) {
                    viewBinding.tvTitleSum.setTextColor(ContextCompat.getColor(activity, R.color.red));
                } else {
                    viewBinding.tvTitleSum.setTextColor(ContextCompat.getColor(activity, R.color.fly_item_tx3));
                }
                int selectionStart = viewBinding.etReportTitle.getSelectionStart();
                int selectionEnd = viewBinding.etReportTitle.getSelectionEnd();
                // Past the limit, the character just before the cursor is deleted, so typing one
                // character over the limit removes that character again.
                if (titleTemp.length() > MAX_TITLE_SUM) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // Setting the text re-runs this watcher, but the length is then within the
                    // limit, so the branch is not taken again.
                    viewBinding.etReportTitle.setText(s);
                    viewBinding.etReportTitle.setSelection(s.length());
                }
            }
        });
        // Prefill for editing; setText fires the watcher, and the counter is also set explicitly
        // from the restored title.
        if(reportReleaseEntity != null && ! StringUtils.isEmpty(reportReleaseEntity.title)){
            viewBinding.etReportTitle.setText(reportReleaseEntity.title);
            viewBinding.tvTitleSum.setText(reportReleaseEntity.title.length() + "/" + MAX_TITLE_SUM);
        }

        viewBinding.etReportDesc.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.etReportDesc) {
                //判断EditText是否可以垂直滚动
                if (canVerticalScroll(viewBinding.etReportDesc)) {
                    //通知所有父布局，不要拦截EditText的触摸（或者滑动）事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    //当手离开屏幕，就释放
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //事件，重新由父布局处理
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });

        // Same limit-and-trim scheme as the title, but the counter text uses the current Editable
        // length while colour and trimming use the captured sequence.
        viewBinding.etReportDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewBinding.tvWordSum.setText(s.length() + "/" + MAX_WORD_SUM);
                if (temp.length() >= MAX_WORD_SUM) {
                    viewBinding.tvWordSum.setTextColor(ContextCompat.getColor(activity, R.color.red));
                } else {
                    viewBinding.tvWordSum.setTextColor(ContextCompat.getColor(activity, R.color.fly_item_tx3));
                }
                int selectionStart = viewBinding.etReportDesc.getSelectionStart();
                int selectionEnd = viewBinding.etReportDesc.getSelectionEnd();
                if (temp.length() > MAX_WORD_SUM) {
                    s.delete(selectionStart - 1, selectionEnd);
                    viewBinding.etReportDesc.setText(s);
                    viewBinding.etReportDesc.setSelection(s.length());
                }

            }
        });
        if(reportReleaseEntity != null &&  !StringUtils.isEmpty(reportReleaseEntity.detail)){
            viewBinding.etReportDesc.setText(reportReleaseEntity.detail);
            viewBinding.tvWordSum.setText(reportReleaseEntity.detail.length() + "/" + MAX_WORD_SUM);
        }

        // Three-column grid of selected media plus the add tile; nested scrolling is off because
        // the grid sits inside the page's own scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.rvSelectPhoto.setLayoutManager(layoutManager);
        // The same dimension is used for both spacing arguments of SpaceItemDecoration.
        int space = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        int width = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        viewBinding.rvSelectPhoto.addItemDecoration(new SpaceItemDecoration(space, width));
        viewBinding.rvSelectPhoto.setHasFixedSize(true);
        viewBinding.rvSelectPhoto.setNestedScrollingEnabled(false);

        mAdapter = new PhotoSelectAdapter(R.layout.report_release_media_item);
        viewBinding.rvSelectPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Media tiles open a preview; the add tile, which has no mime type, opens the
                // capture or gallery choice instead.
                if(mAdapter.getData().size() > 0){
                    LocalMedia localMedia = mAdapter.getData().get(position);
                    if (PictureMimeType.isHasImage(localMedia.getMimeType()) || PictureMimeType.isHasVideo(localMedia.getMimeType())){
                        //图片，视频选择，预览
                        ArrayList<LocalMedia> previewList = new ArrayList<>();
                        // The add tile is left out of the preview; since it is always last,
                        // position still indexes the same item in previewList.
                        if(endsWithAddTile()){
                            previewList.addAll(mAdapter.getData().subList(0,mAdapter.getData().size() - 1));
                        }else {
                            previewList.addAll(mAdapter.getData());
                        }
                        PictureSelector.create((Context) activity)
                                .openPreview()
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                    @Override
                                    public void onPreviewDelete(int position) {
                                    }

                                    @Override
                                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                                        return false;
                                    }
                                })
                                .startActivityPreview(position, false, previewList);
                    }else {
                        ReportPhotoDialog reportPhotoDialog = new ReportPhotoDialog(activity);
                        reportPhotoDialog.show(getSupportFragmentManager(),"");
                        reportPhotoDialog.setPhotographClickInterface(new ReportPhotoDialog.PhotographClickInterface() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()){
                                    // Each source reports back through onResultCallbackListener,
                                    // which merges the result into the grid.
                                    case R.id.photograph:
                                        //开启系统相机拍照
                                        PictureSelector.create((Context) activity)
                                                .openCamera(SelectMimeType.ofImage())
                                                .forResult(onResultCallbackListener);
                                        break;
                                    case R.id.selectPhoto:
                                        // 进入相册
                                        List<LocalMedia> currentMedia = new ArrayList<>();
                                        // The gallery's preselection is built from the grid
                                        // without the add tile.
                                        if(endsWithAddTile()){
                                            currentMedia.addAll(mAdapter.getData().subList(0,mAdapter.getData().size() - 1));
                                        }else {
                                            currentMedia.addAll(mAdapter.getData());
                                        }
                                        List<LocalMedia> selectedMedia = new ArrayList<>();
                                        for (int j = 0; j < currentMedia.size(); j++) {
                                            // Only local media go back to the picker as already
                                            // selected; entries whose real path starts with http
                                            // come from the edited post and cannot be reselected
                                            // there.
                                            if (!StringUtils.isEmpty(currentMedia.get(j).getMimeType())
                                                    && (currentMedia.get(j).getRealPath() != null
                                                    && !currentMedia.get(j).getRealPath().startsWith("http"))) {
                                                selectedMedia.add(currentMedia.get(j));
                                            }
                                        }

                                        PictureSelectorStyle style = new PictureSelectorStyle();
                                        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
                                        style.setBottomBarStyle(bottomNavBarStyle);
                                        // Up to nine images and nine videos, GIFs allowed, files
                                        // over 300 MiB (300 × 1024 × 1024 bytes) filtered out; the
                                        // long literal keeps the arithmetic in long.
                                        PictureSelector.create((Context) activity)
                                                .openGallery(SelectMimeType.ofAll())
                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                .setMaxSelectNum(9)
                                                .setMaxVideoSelectNum(9)
                                                .isGif(true)
                                                .setFilterMaxFileSize(300 * 1024 * 1024L)
                                                .setSelectedData(selectedMedia)
                                                .setSelectorUIStyle(style)
                                                .isWithSelectVideoImage(true)
                                                .forResult(onResultCallbackListener);
                                        break;
                                    case R.id.shootVideo:
                                        //开启系统录像拍摄
                                        PictureSelector.create((Context) activity)
                                                .openCamera(SelectMimeType.ofVideo())
                                                .forResult(onResultCallbackListener);
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.ivClose){
                    List<LocalMedia> listLocalMedia = mAdapter.getData();
                    // A list of nine entries whose last one has a mime type means the grid is full
                    // with no add tile; after removing one item an add tile is appended so the
                    // grid again offers adding, for example nine media closed at position 2 gives
                    // eight media plus the tile.
                    if(listLocalMedia.size() == 9 && ! StringUtils.isEmpty(listLocalMedia.get(listLocalMedia.size() - 1).getMimeType())){
                        for (int j = 0; j < listLocalMedia.size(); j++) {
                            if(j == position){
                                listLocalMedia.remove(j);
                            }
                        }
                        // Appending after the loop keeps the tile last, which endsWithAddTile and
                        // the preview and gallery code rely on.
                        listLocalMedia.add(new LocalMedia());
                        mAdapter.setList(listLocalMedia);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // Otherwise only the closed item is removed; an add tile already at the
                        // end stays there.
                        for (int i = 0; i < listLocalMedia.size(); i++) {
                            if(i == position){
                                listLocalMedia.remove(i);
                                mAdapter.setList(listLocalMedia);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        });
        // Restored media are converted to LocalMedia with the server path as both path and real
        // path, so later code can tell remote entries apart by the http prefix.
        List<LocalMedia> listAdapter = new ArrayList<>();
        if(reportReleaseEntity != null && reportReleaseEntity.medias != null && reportReleaseEntity.medias.size() > 0){
            List<LocalMedia> allMedia = new ArrayList<>();
            for (int i = 0; i < reportReleaseEntity.medias.size(); i++) {
                LocalMedia cutLocalMedia = new LocalMedia();
                cutLocalMedia.setMimeType(reportReleaseEntity.medias.get(i).mimeType);
                cutLocalMedia.setVideoThumbnailPath(reportReleaseEntity.medias.get(i).videoThumbnailPath);
                cutLocalMedia.setDuration(reportReleaseEntity.medias.get(i).duration);
                cutLocalMedia.setPath(reportReleaseEntity.medias.get(i).path);
                cutLocalMedia.setRealPath(reportReleaseEntity.medias.get(i).path);
                allMedia.add(cutLocalMedia);
            }
            intentMediaList.addAll(allMedia);
            listAdapter.addAll(allMedia);
            // The add tile is shown only while fewer than nine media are present; a new report
            // starts with the tile alone.
            if(reportReleaseEntity.medias.size() < 9){
                listAdapter.add(new LocalMedia());
            }
        }else {
            listAdapter.add(new LocalMedia());
        }
        mAdapter.setList(listAdapter);

        // Loads classifies; the result callback preselects the first one unless a classify is
        // already restored from an edited post.
        mPresenter.getClassifiesList(20);

        viewBinding.rlClueType.setOnClickListener(v -> {
            if(reportClassifiesList != null){
                // The dialog's id is used as an index into reportClassifiesList, so an
                // out-of-range id is ignored.
                ContributeCategoryDialog contributeCategoryDialog = new ContributeCategoryDialog(activity, reportClassifiesList, (id, name) -> {
                    if (reportClassifiesList.size() <= id) {
                        return;
                    }
                    reportClassifiesEntity = reportClassifiesList.get(id);
                    viewBinding.tvClueTypeName.setText(reportClassifiesEntity.name);
                });
                contributeCategoryDialog.show();
            }
        });
        // This runs after the classify request is issued: if the list has already arrived its
        // preselection is overwritten here, and if it arrives later the null check in
        // getClassifiesListResult keeps this value.
        if(reportReleaseEntity != null && reportReleaseEntity.meta != null && !StringUtils.isEmpty(reportReleaseEntity.meta.classify_name)){
            viewBinding.tvClueTypeName.setText(reportReleaseEntity.meta.classify_name);
            reportClassifiesEntity = new ReportClassifiesEntity(reportReleaseEntity.meta.classify_id,reportReleaseEntity.meta.classify_name);
        }
        // Topic, location and mention screens all use request code 2222; onActivityResult tells
        // their answers apart by result code.
        viewBinding.rlTopicType.setOnClickListener(v -> startActivityForResult(new Intent(activity, TopicSelectActivity.class), 2222));
        // A topic passed in as extras is shown first, and an edited post's topic then replaces it.
        if(!StringUtils.isEmpty(resultTopicName)){
            viewBinding.tvTopicTypeName.setText(resultTopicName);
        }
        if(reportReleaseEntity != null && reportReleaseEntity.meta != null && !StringUtils.isEmpty(reportReleaseEntity.meta.topic_name)){
            viewBinding.tvTopicTypeName.setText(reportReleaseEntity.meta.topic_name);
            resultTopicName  = reportReleaseEntity.meta.topic_name;
            resultTopicId  = reportReleaseEntity.meta.topic_id;
        }
        if(reportReleaseEntity != null && reportReleaseEntity.meta != null){
            resultSelfDeclarationType = reportReleaseEntity.meta.self_declaration;
            // Restoring maps self_declaration 1 to the AI warning text and any other value to the
            // no-declaration text.
            resultSelfDeclarationName = getString(1 == reportReleaseEntity.meta.self_declaration ?  R.string.ai_warning_tip : R.string.not_add_self_declaration);
            viewBinding.tvSelfDeclarationTypeName.setText(resultSelfDeclarationName);
        }
        viewBinding.rlSelfDeclarationType.setOnClickListener(v -> new ThreeOptionsDialog(activity)
                .setOneText(getString(R.string.not_add_self_declaration))
                .setTwoText(getString(R.string.ai_warning_tip))
                .setThreeGone(true)
                .setOptionClick(whichClick -> {
                    // Option 1 is no self-declaration (type 0), option 2 the AI warning (type 1);
                    // the third option is hidden.
                    if (1 == whichClick) {
                        resultSelfDeclarationType = 0;
                        resultSelfDeclarationName = getString(R.string.not_add_self_declaration);
                        viewBinding.tvSelfDeclarationTypeName.setText(resultSelfDeclarationName);
                    } else if (2 == whichClick) {
                        resultSelfDeclarationType = 1;
                        resultSelfDeclarationName = getString(R.string.ai_warning_tip);
                        viewBinding.tvSelfDeclarationTypeName.setText(resultSelfDeclarationName);
                    }
                })
                .show());
        viewBinding.rlLocationIncident.setOnClickListener(v -> startActivityForResult(new Intent(activity, LocationActivity.class),2222));
        if(reportReleaseEntity != null && reportReleaseEntity.meta != null && !StringUtils.isEmpty(reportReleaseEntity.meta.geo_location)){
            viewBinding.tvLocationIncidentName.setText(reportReleaseEntity.meta.geo_location);
            // Rebuilds a PoiItem from the saved coordinates, name and adcode so createParams sends
            // the same geo fields if the user does not pick a new location.
            PoiItem poiItem = new PoiItem("", new LatLonPoint(reportReleaseEntity.meta.latitude, reportReleaseEntity.meta.longitude), reportReleaseEntity.meta.geo_location,"");
            poiItem.setAdCode(reportReleaseEntity.meta.geo_code);
            resultPoiItem = poiItem;
        }
        // Reporters passed as JSON are parsed and shown as comma-separated names; with two names A
        // and B the builder holds "A,B," and the substring drops the trailing comma to give "A,B".
        if(!StringUtils.isEmpty(reporterListJson)){
            JSONArray jsonArray = JSONArray.parseArray(reporterListJson);
            if(jsonArray != null && jsonArray.size() > 0){
                reporterEntityList =  new ArrayList<>();
                String reporterListShowText;
                if(jsonArray.size() == 1){
                    ReporterEntity reporterEntity = ReporterEntity.createReporterEntityFromJson(jsonArray.getJSONObject(0));
                    reporterListShowText = reporterEntity.name;
                    reporterEntityList.add(reporterEntity);
                }else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ReporterEntity reporterEntity = ReporterEntity.createReporterEntityFromJson(jsonArray.getJSONObject(i));
                        stringBuilder.append(reporterEntity.name).append(",");
                        reporterEntityList.add(reporterEntity);
                    }
                    reporterListShowText = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                }
                viewBinding.tvAiTeName.setText(reporterListShowText);
            }
        }
        // An edited post's reporters take precedence over the JSON extra and are serialised back
        // to JSON so ReportAttentionActivity receives the current selection.
        if(reportReleaseEntity != null
                && reportReleaseEntity.meta != null
                && reportReleaseEntity.meta.reporterEntityList != null
                && reportReleaseEntity.meta.reporterEntityList.size() > 0 ){
            reporterEntityList = reportReleaseEntity.meta.reporterEntityList;
            reporterListJson = new Gson().toJson(reporterEntityList);
            String reporterListShowText;
            if(reportReleaseEntity.meta.reporterEntityList.size() == 1){
                reporterListShowText = reportReleaseEntity.meta.reporterEntityList.get(0).name;
            }else {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < reporterEntityList.size(); i++) {
                    stringBuilder.append(reporterEntityList.get(i).name).append(",");
                }
                reporterListShowText = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
            }
            viewBinding.tvAiTeName.setText(reporterListShowText);
        }
        // The current selection travels as JSON so the mention screen can show it as already
        // chosen.
        viewBinding.rlAiTe.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ReportAttentionActivity.class);
            intent.putExtra("isFromReportRelease", true);
            intent.putExtra("reporterListJson", reporterListJson);
            startActivityForResult(intent, 2222);
        });
        if(reportReleaseEntity != null && reportReleaseEntity.meta != null && !StringUtils.isEmpty(reportReleaseEntity.meta.contract_name)){
            viewBinding.etFullName.setText(reportReleaseEntity.meta.contract_name);
        }
        //手机号码最多13位，按3-4-4格式插入空格
        viewBinding.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneTemp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are dropped except at indexes 3 and 8, the separator slots of a 3-4-4
                    // layout.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the builder reaches length 4 or 9 with a digit in the last slot, a
                        // space is inserted before that digit; typing 1381 becomes "138 1".
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }

                // Only a changed string is written back; the setText below re-enters this method
                // and then finds the text already formatted, which ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // 变化后光标所在位置+1
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        // 光标处是插入的空格：输入时向后跳过空格，删除时向前偏移
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else if (before == 1) {
                        // 键盘删除时，光标往前偏移一位
                        index--;
                    }
                    viewBinding.etPhoneNum.setText(sb.toString());
                    // Clamped so the cursor never lands past the end of the reformatted text.
                    viewBinding.etPhoneNum.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = viewBinding.etPhoneNum.getSelectionStart();
                int selectionEnd = viewBinding.etPhoneNum.getSelectionEnd();

                // Over 13 characters, the character before the cursor is removed and the cursor
                // moved to the end.
                if (phoneTemp.length() > 13) {
                    //超出13位时删除光标前新输入的字符
                    s.delete(selectionStart - 1, selectionEnd);
                    viewBinding.etPhoneNum.setText(s);
                    viewBinding.etPhoneNum.setSelection(viewBinding.etPhoneNum.getText().length());
                }
            }
        });
        if(reportReleaseEntity != null && reportReleaseEntity.meta != null && !StringUtils.isEmpty(reportReleaseEntity.meta.contract_phone)){
            viewBinding.etPhoneNum.setText(reportReleaseEntity.meta.contract_phone);
        }
        if(reportReleaseEntity != null && reportReleaseEntity.meta != null){
            // The checked listener is already registered, so a change here also applies the
            // matching track tint; new reports default to public.
            viewBinding.switchView.setChecked(true == reportReleaseEntity.meta.is_public);
        }else {
            viewBinding.switchView.setChecked(true);
        }
        SpannableStringBuilder agreementStyledText =
                new SpannableStringBuilder(getString(R.string.convention_on_video_shooting));
        // Offsets 0–1 and 8–end are character positions in the string resource, so a change to
        // that text needs these offsets rechecked.
        agreementStyledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffFF192D")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementStyledText.setSpan(new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(activity))), 8, agreementStyledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the disclaimer screen; updateDrawState removes the default underline and shadow so
        // only the colour span styles the link.
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, DisclaimerActivity.class);
                intent.putExtra("title", activity.getString(R.string.convention_on_video_shooting_treaty));
                AnimationUtil.setActivityAnimation(activity, intent, 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

        };
        agreementStyledText.setSpan(clickableSpan, 8, agreementStyledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.tvAgreementAndPrivacy.setText(agreementStyledText);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        viewBinding.tvAgreementAndPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries a location, 101 a topic name and id, 102 a reporter list as
        // JSON.
        if(requestCode == 2222){
            if(resultCode == 100){
                resultPoiItem =  data.getParcelableExtra("resultLocation");
                if(resultPoiItem != null){
                    viewBinding.tvLocationIncidentName.setText(resultPoiItem.getTitle());
                }
            }else if(resultCode == 101){
                resultTopicName = data.getStringExtra("resultTopicName");
                resultTopicId = data.getIntExtra("resultTopicId",0);
                viewBinding.tvTopicTypeName.setText(resultTopicName);
            }else if(resultCode == 102){
                reporterListJson = data.getStringExtra("resultReporterList");
                // An empty returned list clears both the stored reporters and the displayed names.
                if(StringUtils.isEmpty(reporterListJson)){
                    reporterEntityList = new ArrayList<>();
                    viewBinding.tvAiTeName.setText("");
                }else {
                    // Parsed the same way as the initial extra, replacing reporterEntityList with
                    // a new list.
                    JSONArray jsonArray = JSONArray.parseArray(reporterListJson);
                    if(jsonArray != null && jsonArray.size() > 0){
                        reporterEntityList = new ArrayList<>();
                        String reporterListShowText;
                        if(jsonArray.size() == 1){
                            ReporterEntity reporterEntity = ReporterEntity.createReporterEntityFromJson(jsonArray.getJSONObject(0));
                            reporterListShowText = reporterEntity.name;
                            reporterEntityList.add(reporterEntity);
                        }else {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                ReporterEntity reporterEntity = ReporterEntity.createReporterEntityFromJson(jsonArray.getJSONObject(i));
                                stringBuilder.append(reporterEntity.name).append(",");
                                reporterEntityList.add(reporterEntity);
                            }
                            reporterListShowText = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                        }
                        viewBinding.tvAiTeName.setText(reporterListShowText);
                    }
                }
            }
        }
    }

    /**
     * editText 是否可垂直滚动
     *
     * @return true 可垂直滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // No difference between content height and visible height means nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For content 300 px tall in a 200 px box the difference is 100; any scrollY above 0 or
        // below 99 returns true, and shorter content gives a negative difference, so scrollY 0
        // returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Builds a new entity from the form and stored selections rather than changing
     * reportReleaseEntity, so the edited original stays available to addMediaNetUrl.
     */
    private ReportReleaseEntity createParams(){
        ReportReleaseEntity entity = new ReportReleaseEntity();
        entity.title = viewBinding.etReportTitle.getText().toString();
        entity.detail = viewBinding.etReportDesc.getText().toString();
        ReportReleaseEntity.ReportMeta metaEntity = new ReportReleaseEntity.ReportMeta();
        // Requires reportClassifiesEntity to be non-null, which releaseReport checks before
        // calling this.
        metaEntity.classify_id = reportClassifiesEntity.id;
        metaEntity.classify_name = reportClassifiesEntity.name;
        List<String> atPersonList = new ArrayList<>();
        // Mentions are sent both as full entities and as a list of uuids; with none selected both
        // stay unset.
        if(reporterEntityList != null && reporterEntityList.size() > 0){
            metaEntity.reporterEntityList = reporterEntityList;
            for (int i = 0; i < reporterEntityList.size(); i++) {
                atPersonList.add(reporterEntityList.get(i).uuid);
            }
            metaEntity.at_uuid = atPersonList;
        }
        String etFullName = viewBinding.etFullName.getText().toString();
        String etPhoneNum = viewBinding.etPhoneNum.getText().toString();
        // The display spaces inserted by the phone watcher are removed before sending.
        String data = etPhoneNum.replaceAll(" ", "");
        metaEntity.contract_name = etFullName;
        metaEntity.contract_phone = data;
        // Geo fields are only filled when a location with coordinates was chosen or restored; null
        // title or adcode becomes an empty string.
        if(resultPoiItem != null && resultPoiItem.getLatLonPoint() != null){
            metaEntity.geo_location = resultPoiItem.getTitle() != null ? resultPoiItem.getTitle() : "";
            metaEntity.geo_code = resultPoiItem.getAdCode() != null ? resultPoiItem.getAdCode() : "";
            metaEntity.latitude = resultPoiItem.getLatLonPoint().getLatitude();
            metaEntity.longitude = resultPoiItem.getLatLonPoint().getLongitude();
        }
        metaEntity.topic_id = resultTopicId;
        metaEntity.topic_name = resultTopicName;
        metaEntity.is_public = viewBinding.switchView.isChecked();
        metaEntity.self_declaration = resultSelfDeclarationType;
        entity.meta = metaEntity;

        List<ReportReleaseEntity.ReportMedia> medias = new ArrayList<>();
        ArrayList<LocalMedia> selectedMedias = new ArrayList<>();
        // Below nine entries the last one is the add tile and is dropped; otherwise the whole list
        // is kept.
        if(mAdapter.getData().size() < 9){
            selectedMedias.addAll(mAdapter.getData().subList(0, mAdapter.getData().size() - 1));
        }else {
            selectedMedias.addAll(mAdapter.getData());
        }
        // Only entries with an image or video mime type become ReportMedia, tagged "image" or
        // "video" with the real path.
        for (LocalMedia selectedMedia : selectedMedias) {
            if (PictureMimeType.isHasImage(selectedMedia.getMimeType())) {
                ReportReleaseEntity.ReportMedia reportMedia = new ReportReleaseEntity.ReportMedia(selectedMedia.getMimeType(), "image", selectedMedia.getRealPath());
                medias.add(reportMedia);
            }else if(PictureMimeType.isHasVideo(selectedMedia.getMimeType())){
                ReportReleaseEntity.ReportMedia reportMedia = new ReportReleaseEntity.ReportMedia(selectedMedia.getMimeType(), "video", selectedMedia.getRealPath());
                medias.add(reportMedia);
            }
        }
        //遍历编辑内容，是否有遗留的url
        if(reportReleaseEntity != null && reportReleaseEntity.medias != null && reportReleaseEntity.medias.size() > 0 && medias.size() > 0){
            for (int i = 0; i < medias.size(); i++) {
                medias.set(i,addMediaNetUrl(medias.get(i)));
            }
        }
        entity.medias = medias;
        // An edited post keeps its post_id and review and is marked as an update; a new one has no
        // post_id.
        if(reportReleaseEntity != null){
            entity.post_id = reportReleaseEntity.post_id;
            entity.review = reportReleaseEntity.review;
            entity.isUpdate = true;
        }else {
            entity.post_id = null;
            entity.isUpdate = false;
        }
        return entity;
    }

    /**
     * Copies the url from the first original media whose path equals this one's and starts with
     * http; local files are returned unchanged.
     */
    private ReportReleaseEntity.ReportMedia addMediaNetUrl(ReportReleaseEntity.ReportMedia reportMedia){
        for (int i = 0; i < reportReleaseEntity.medias.size(); i++) {
            // Calls equals on the original path, so each original media entry needs a non-null
            // path.
            if(reportReleaseEntity.medias.get(i).path.equals(reportMedia.path) && reportReleaseEntity.medias.get(i).path.startsWith("http")){
                reportMedia.url =  reportReleaseEntity.medias.get(i).url;
                return reportMedia;
            }
        }
        return reportMedia;
    }

    /**
     * 选择媒体
     */
    private OnResultCallbackListener<LocalMedia> onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            List<LocalMedia> allMedia = new ArrayList<>();
            // The current grid without its add tile is the starting list, so new picks are
            // appended after existing media.
            if(endsWithAddTile()){
                allMedia.addAll(mAdapter.getData().subList(0,mAdapter.getData().size()-1));
            }else {
                allMedia.addAll(mAdapter.getData());
            }
            if (result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    // Picks whose real path is already in the grid are skipped; reselecting a file
                    // already shown adds nothing.
                    if(! resultIsExist(allMedia,result.get(i).getRealPath())){
                        allMedia.add(result.get(i));
                    }
                }
            }
            // The add tile is appended only when fewer than nine media result; eight existing plus
            // three new gives eleven entries and no tile.
            if (allMedia.size() < 9) {
                allMedia.add(new LocalMedia());
            }
            mAdapter.setList(allMedia);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected ReportReleasePresenter createPresenter() {
        return new ReportReleasePresenter(activity);
    }

    @Override
    public void showLoading() {
        // Shown only when not already visible, so overlapping loading calls show one dialog.
        if (loadDialog !=null && !loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Cancelled only when visible.
        if (loadDialog !=null && loadDialog.isShowing()) {
            loadDialog.cancel();
        }
    }

    /**
     * Order matters: agreement first, then required fields (title, description, phone, classify),
     * and only then createParams, which needs the classify.
     */
    private void releaseReport(){
        if(!isAgreementChecked){
            // The dialog calls releaseReport again after acceptance, and the flag then lets it
            // continue to validation.
            agreementPrivacy();
            return;
        }
        if(StringUtils.isEmpty(viewBinding.etReportTitle.getText().toString())
                || StringUtils.isEmpty(viewBinding.etReportDesc.getText().toString())
                || StringUtils.isEmpty(viewBinding.etPhoneNum.getText().toString())
                || reportClassifiesEntity == null
        ){
            CustomToastUtils.showCenterScreen(activity,getString(R.string.mandatory_field_tip));
            return;
        }
        // Upload runs in ReportReleaseService with the built entity; this screen reports RESULT_OK
        // and closes without waiting for it.
        Intent intent = new Intent(activity, ReportReleaseService.class);
        intent.putExtra("reportReleaseEntity", createParams());
        startService(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void releaseResult(boolean isOk, String msg) {
        // Shows the message in both cases and closes only on success.
        CustomToastUtils.show(activity, msg);
        if (isOk) {
            finish();
        }
    }

    @Override
    public void getClassifiesListResult(List<ReportClassifiesEntity> reportClassifiesList) {
        // A null or empty list is ignored, leaving the classify picker disabled because its click
        // handler checks for a non-null list.
        if(reportClassifiesList == null || reportClassifiesList.size() == 0){
            return;
        }
        this.reportClassifiesList = reportClassifiesList;
        // The first classify is preselected only when none was restored from an edited post.
        if (reportClassifiesEntity == null) {
            reportClassifiesEntity  = reportClassifiesList.get(0);
            viewBinding.tvClueTypeName.setText(reportClassifiesEntity.name);
        }
    }

    /**
     * Toggles the agreement flag and its radio icon; presumably bound in the layout since nothing
     * here registers it.
     */
    public void privacyBtnClick(View v) {
        isAgreementChecked = !isAgreementChecked;
        if (isAgreementChecked) {
            viewBinding.imRadio.setImageResource(R.mipmap.icon_checked);
        } else {
            viewBinding.imRadio.setImageResource(R.mipmap.icon_unchecked);
        }
    }


    private void exitEdit(){
        if(StringUtils.isEmpty(viewBinding.etReportTitle.getText().toString())
                && StringUtils.isEmpty(viewBinding.etReportDesc.getText().toString())
                && mAdapter.getData().size() <= 1){
            finish();
        }else {
            // Otherwise the user confirms before leaving.
            new CommonDialog(activity)
                    .setTitle(getString(R.string.exit_report_edit_hint))
                    .setRightText(getString(R.string.exit))
                    .setCommonDialogClickListener(this::finish)
                    .show();
        }
    }

    private void agreementPrivacy() {
        CommonDialog commonDialog = new CommonDialog(activity);
        SpannableStringBuilder agreementStyledText =
                new SpannableStringBuilder(getString(R.string.report_release_privacy_tip));
        // Offset 18 is a character position in the string resource; the themed, clickable part
        // runs from there to the end.
        agreementStyledText.setSpan(new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(activity))), 18, agreementStyledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the privacy screen, with the same title extra as the disclaimer link.
                Intent intent = new Intent(activity, PrivacyActivity.class);
                intent.putExtra("title", activity.getString(R.string.convention_on_video_shooting_treaty));
                AnimationUtil.setActivityAnimation(activity, intent, 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

        };
        agreementStyledText.setSpan(clickableSpan, 18, agreementStyledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commonDialog.setTitleCharSequence(agreementStyledText).setLeftText(getString(R.string.not_agree)).setRightText(getString(R.string.agree_and_continue)).setCommonDialogClickListener(() -> {
            // Accepting marks the agreement, updates the radio icon, and retries the release in
            // one step.
            isAgreementChecked = true;
            viewBinding.imRadio.setImageResource(R.mipmap.icon_checked);
            releaseReport();
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exitEdit so the discard confirmation also applies to the system back
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
