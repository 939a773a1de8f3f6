/*
 * Runs a report submission in the background from a ReportReleaseEntity passed in the start
 * intent. Local media items are uploaded one at a time, and each returned URL is written back into
 * its item. The entity is then sent as an update when review is 2, or as a new release otherwise.
 * After every state change (progress, failed, published, post_id) the same entity object is posted
 * on EventBus, so subscribers can follow it. The application's isReportPublishing flag is set on
 * start and cleared in onDestroy, and the service stops itself after the server answers or any
 * step fails.
 */
package com.drabetro.client.ui.report.release;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.client.manager.UploadService;
import com.drabetro.client.ui.report.ReportRequest;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.common.FileUtils;
import com.drabetro.common.LogUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 报料发布服务监听
 */
public class ReportReleaseService extends Service {
    private static final String TAG = "ReportReleaseService";
    /**
     * Refers to the same list as entity.medias, so URLs written into its items end up in the
     * entity that gets published.
     */
    private List<ReportReleaseEntity.ReportMedia> mediaList;
    private UploadService uploadService;

    /**
     * Index of the media item being processed. It advances both when a remote item is skipped and
     * when an upload finishes.
     */
    private int currentMediaPoint = 0;
    private ReportReleaseEntity entity;
    /**
     * totalProgress is 100 per local item. currentProgress grows by 100 for each finished upload,
     * so each file counts as a 0–100 slice of the total.
     */
    private int totalProgress = 0, currentProgress = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: 11111111111111111111");
        uploadService = UploadService.getInstance(this);
        // The intent can be null when the system restarts the service, so a missing intent is
        // treated the same as a missing entity.
        entity = intent == null ? null : (ReportReleaseEntity) intent.getSerializableExtra("reportReleaseEntity");
        if (entity == null) {
            Log.d(TAG, "onStartCommand: 2222222222222");
            return 0;
        }
        // Resets the flags so a resubmitted entity starts out neither failed nor published. The
        // post below tells subscribers the submission has begun.
        entity.failed = false;
        entity.published = false;
        entity.progress = 1;
        mediaList = entity.medias;
        Log.d(TAG, "onStartCommand: 33333333333333333333");
        EventBus.getDefault().post(entity);

        if (mediaList.size() > 0) {
            Log.d(TAG, "onStartCommand: 44444444444444444");
            //按需上传的本地资源计算总进度
            for (int i = 0; i < mediaList.size(); i++) {
                if (!isNetworkPicture(mediaList.get(i))) {
                    totalProgress += 100;
                }
            }
            currentMediaPoint = 0;
            startUpload();
        } else {
            publish();
        }

        // The upload and request callbacks run later, so the application flag is set while the
        // work is still in flight.
        changeUploadStatus(true);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 是否为网络资源 true-是，false-非
     */
    private boolean isNetworkPicture(ReportReleaseEntity.ReportMedia media) {
        // Any URL starting with "http", including https, marks an item as already on the server.
        return null != media.url && media.url.startsWith("http");
    }

    private void startUpload() {
        // The base case of the upload chain: once every item is handled, the entity is posted and
        // then published.
        if (currentMediaPoint >= mediaList.size()) {
            entity.medias = mediaList;
            EventBus.getDefault().post(entity);
            publish();
            return;
        }
        EventBus.getDefault().post(entity);
        ReportReleaseEntity.ReportMedia mediaEntity = mediaList.get(currentMediaPoint);
        if (isNetworkPicture(mediaEntity)) {
            //网络资源不需要上传
            currentMediaPoint = currentMediaPoint + 1;
            startUpload();
        } else {//需要上传的资源
            String filePath = mediaEntity.path;
            // The file is turned into a content URI through the app's FileProvider authority. A
            // null result aborts the whole submission with a failure post.
            Uri fileUri = FileUtils.getSupportFileUri(this, "com.calbedor.wsapp.fileprovider", new File(filePath));
            if (null == fileUri) {
                CustomToastUtils.show(this, R.string.video_not_exist);
                entity.failed = true;
                EventBus.getDefault().post(entity);
                stopSelf();
                return;
            }
            uploadService.resumeUpload(fileUri, new UploadService.UploadCallback() {
                @Override
                public void onProgressUpdate(int progress) {
                    // Progress is computed as (finished slices + current file progress) / total.
                    // For example, with a total of 200, one file done (100) and the second at 50,
                    // the result is 150 / 200 * 100 = 75.
                    entity.progress = (int) ((double) (progress + currentProgress) / totalProgress * 100);
                    Log.d(TAG, "startUpload: onProgressUpdate-----------entity.progress------->" + entity.progress);
                    EventBus.getDefault().post(entity);
                }

                @Override
                public void uploadFinished(String url) {
                    Log.d(TAG, "startUpload: uploadFinished------------------>");
                    // Storing the URL means the published request carries it, and this item now
                    // counts as remote.
                    mediaList.get(currentMediaPoint).url = url;
                    currentMediaPoint = currentMediaPoint + 1;
                    currentProgress += 100;
                    //下一个资源
                    startUpload();
                }

                @Override
                public void uploadFailed() {
                    Log.d(TAG, "startUpload: upFailed------------------>");
                    // A failed upload ends the submission without publishing. onDestroy then
                    // cancels the upload service and clears the application flag.
                    entity.failed = true;
                    EventBus.getDefault().post(entity);
                    //上传失败
                    stopSelf();
                }

                @Override
                public void beginUpload() {
                    EventBus.getDefault().post(entity);
                }
            });
        }
    }

    /**
     * Sends the entity as an edit. A code of 0 marks it published and copies post_id from data;
     * any other code shows the server message and marks it failed. A parse error, including a
     * missing data object, also marks it failed with a generic toast. Every path posts the entity,
     * then stops the service.
     */
    private void update() {
        ReportRequest.getInstance(this).
                update(entity, response -> {
                    try {
                        int code = JSON.parseObject(response).getIntValue("code");
                        if (code == 0) {
                            entity.published = true;
                            JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            entity.post_id = data.getString("post_id");
                        } else {
                            CustomToastUtils.show(this, JSON.parseObject(response).getString("message"));
                            entity.published = false;
                            entity.failed = true;
                        }

                        EventBus.getDefault().post(entity);
                        stopSelf();
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                        entity.published = false;
                        entity.failed = true;
                        EventBus.getDefault().post(entity);
                        stopSelf();
                        CustomToastUtils.show(this, getString(R.string.submit_fail));
                    }
                });
    }

    private void publish() {
        Log.d(TAG, "publish: publish------------------>");
        // A review value of 2 routes to update. Every other value goes to release.
        if (2 == entity.review) {
            update();
        } else {
            release();
        }
    }

    /**
     * Same response handling as update, but against the release request, and exceptions are
     * printed rather than logged.
     */
    private void release() {
        Log.d(TAG, "publish: release------------------>");
        ReportRequest.getInstance(this)
                .release(entity, response -> {
                    try {
                        int code = JSON.parseObject(response).getIntValue("code");
                        if (code == 0) {
                            entity.published = true;
                            JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            entity.post_id = data.getString("post_id");
                        } else {
                            CustomToastUtils.show(this, JSON.parseObject(response).getString("message"));
                            entity.published = false;
                            entity.failed = true;
                        }

                        EventBus.getDefault().post(entity);
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                        entity.published = false;
                        entity.failed = true;
                        EventBus.getDefault().post(entity);
                        stopSelf();
                        CustomToastUtils.show(this, getString(R.string.submit_fail));
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the publishing flag and cancels any upload still running, whether the service
        // stopped itself or was stopped from outside.
        changeUploadStatus(false);
        if (uploadService != null) {
            uploadService.cancel();
        }
    }

    /**
     * 上传状态
     */
    private void changeUploadStatus(boolean isReportPublishing) {
        // The flag is only touched when the application is a CloudBlobApplication.
        Application application = this.getApplication();
        if (application instanceof CloudBlobApplication) {
            ((CloudBlobApplication) application).isReportPublishing = isReportPublishing;
        }
    }

}
