/*
 * Course request helpers in a lazily created singleton that holds the application context. Each
 * method sends params or a JSON body through CloudBlobRequest and passes success or failure text
 * to one callback. A progress report goes to the same path that the class detail is read from with
 * GET.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Courses: a course, one class with the user's progress, progress reports and the learning
 * centre. Each callback gets the response body or the failure message.
 */
public class CourseRequest {

    private static CourseRequest INSTANCE;

    private Context context;

    private CourseRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CourseRequest getInstance(Context context) {
        // Not synchronized. The first context given is kept and later contexts are ignored.
        if (INSTANCE == null) {
            INSTANCE = new CourseRequest(context);
        }
        return INSTANCE;
    }

    public void getCourseDetail(String courseId, CourseCallback courseCallback) {
        Params params = new Params();
        params.put("post_id", courseId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_COURSE_ENTRY_DETAIL, params, String.class, subscriber(courseCallback));
    }

    public void getCourseLearnDetail(String classId, CourseCallback courseCallback) {
        Params params = new Params();
        // The class id is sent as post_id with GET, on the same path reportCourseProgress POSTs
        // to.
        params.put("post_id", classId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_COURSE_PROGRESS, params, String.class, subscriber(courseCallback));
    }

    /** signature is CourseUtils.getSignature of the watched seconds and progress. */
    public void reportCourseProgress(String postId, String signature, CourseCallback courseCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("post_id", postId);
        jsonObject.put("signature", signature);
        // Only the post id and the signature are sent; the seconds and progress travel inside the
        // signature.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_COURSE_PROGRESS, jsonObject.toJSONString(), String.class, subscriber(courseCallback));
    }

    /** The courses the user joined; recent asks for the recently studied ones first. */
    public void getCourseLearningCenter(boolean recent, CourseCallback courseCallback) {
        Params params = new Params();
        // Sent as 1 or 0.
        params.put("recent", recent ? 1 : 0);
        CloudBlobRequest.getInstance().getData(APIConfig.API_COURSE_LEARNING_CENTER, params, String.class, subscriber(courseCallback));
    }

    private CmsSubscriber<String> subscriber(CourseCallback courseCallback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // The callback must not be null here: it is called without a check, on success and
                // on failure alike.
                courseCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                courseCallback.onResult(msg);
            }
        };
    }

    /**
     * Receives either the response body or a failure message.
     */
    public interface CourseCallback {
        void onResult(String result);
    }
}
