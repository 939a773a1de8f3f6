/*
 * Fetches the user's points summary and one page of the points log through CloudBlobRequest, reads
 * each answer string with fastjson, and hands the built model or null to the attached view. Both
 * requests go through dataOf, so unparsable text, a nonzero code or a missing data object all
 * reach the view as null, the same as a network failure. The view is set by attachView and cleared
 * by detachView.
 */
package com.drabetro.client.ui.integral;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.IntegralDetail;
import com.drabetro.client.data.model.IntegralEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Every callback checks the view first, so answers that arrive after detachView are dropped.
 */
public class IntegralPresenter implements IntegralContract.IIntegralPresenter {

    private Context context;
    /**
     * Null until attachView and again after detachView.
     */
    private IntegralContract.IIntegralView integralView;

    public IntegralPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getIntegral() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_INTEGRAL, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (integralView == null) {
                    return;
                }
                // A null here gives the view a null result, the same as onFailure does.
                JSONObject data = dataOf(result);
                integralView.getIntegralResult(data == null ? null : IntegralEntity.createIntegralEntityFromJson(data));
            }

            @Override
            public void onFailure(String message) {
                if (integralView != null) {
                    integralView.getIntegralResult(null);
                }
            }
        });
    }

    @Override
    public void getIntegralDetails(int pageNo, int pageSize) {
        Params params = new Params();
        // Page numbers are passed through unchanged, so the caller decides where counting starts.
        params.put("page", pageNo);
        params.put("pagesize", pageSize);
        CloudBlobRequest.getInstance().getData(APIConfig.API_INTEGRAL_DETAILED, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (integralView == null) {
                    return;
                }
                JSONObject data = dataOf(result);
                integralView.getIntegralDetailsResult(data == null ? null : IntegralDetail.createIntegralDetailFromJson(data));
            }

            @Override
            public void onFailure(String message) {
                if (integralView != null) {
                    integralView.getIntegralDetailsResult(null);
                }
            }
        });
    }

    /**
     * The data object of a code-0 answer, else null.
     */
    private static JSONObject dataOf(String result) {
        try {
            JSONObject json = JSON.parseObject(result);
            // getIntValue reads a missing "code" as 0, so an answer without one is taken as
            // success. For example {"code":0,"data":{...}} gives the data object, while
            // {"code":1,...} gives null.
            return json.getIntValue("code") == 0 ? json.getJSONObject("data") : null;
        } catch (Exception e) {
            // Any exception, such as text that is not a JSON object, is turned into null rather
            // than thrown into the callback.
            return null;
        }
    }

    @Override
    public void attachView(IntegralContract.IIntegralView view) {
        integralView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        // The owner is not used; clearing the reference is what makes later answers be dropped.
        integralView = null;
    }
}
