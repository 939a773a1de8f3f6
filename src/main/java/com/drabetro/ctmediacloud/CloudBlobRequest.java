/*
 * Sends every content-server call through one OkHttp client and turns each answer into a
 * subscriber callback posted to the main thread. A request flows through url() to build the
 * address and query, then withToken() to add headers, then an asynchronous enqueue, and finally
 * deliver(), which reads the answer's code, message and data. The token is shared state: setToken
 * sets it, it is persisted in its own preferences file and loaded lazily on first use, and a
 * code-401 answer to a request that carried it either replaces or drops it through tokenAnswer.
 * Callers asking for String.class get the raw body whatever the code.
 */
package com.drabetro.ctmediacloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.KickLineEvent;
import com.drabetro.ctmediacloud.config.TokenEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one client of the content server. Paths are put after the api domain
 * (SwitchServerUtils.getLocalDomain) unless a base URL is given; GET sends Params as the query,
 * POST sends the caller's JSON. After setToken every request carries the token in the
 * Authorization header; the token is kept across starts, so the account check of the next start
 * still sends it. Callbacks run on the main thread.
 */
public class CloudBlobRequest {
    /**
     * Messages handed to onFailure. NETWORK_ERROR covers transport failures and body-read
     * failures; SERVER_ERROR is the prefix for bad URLs, non-JSON answers and data that does not
     * parse.
     */
    static final String NETWORK_ERROR = "Network error, please check the connection and try again";
    static final String SERVER_ERROR = "Server error";
    /** The server's answer to a request whose token it no longer takes (see tokenAnswer). */
    static final int CODE_TOKEN = 401;

    /**
     * The token lives in its own preferences file, separate from the one SharedPreferencesHelper
     * uses.
     */
    private static final String PREFS = "cloud_blob_request";
    private static final String KEY_TOKEN = "token";
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    private static CloudBlobRequest INSTANCE;

    /**
     * Timeouts are 15 s to connect and 30 s per read or write; a timeout reaches the subscriber as
     * onFailure with NETWORK_ERROR.
     */
    private final OkHttpClient client;
    /**
     * Every callback is posted here, so subscribers may touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, because tokenAnswer calls setToken on an OkHttp thread while requests read the
     * token from the caller's thread.
     */
    private volatile String token;
    /**
     * Stays false until the stored token has been read or a token has been set, so the file is
     * read at most once after a load succeeds.
     */
    private volatile boolean tokenLoaded;

    private CloudBlobRequest() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized CloudBlobRequest getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CloudBlobRequest();
        }
        return INSTANCE;
    }

    /** The token sent with every later request; null stops sending one. */
    public void setToken(String token) {
        this.token = token;
        // Marking the token as loaded here stops a later token() call from overwriting the new
        // value with the stored one.
        tokenLoaded = true;
        SharedPreferences prefs = prefs();
        // Before the application context exists, the token is kept only in memory for this run.
        if (prefs != null) {
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
    }

    /** The token set last, in this run or an earlier one. */
    private String token() {
        // If the context is still missing, tokenLoaded stays false, so the next call reads the
        // file again.
        if (!tokenLoaded) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                token = prefs.getString(KEY_TOKEN, null);
                tokenLoaded = true;
            }
        }
        return token;
    }

    private static SharedPreferences prefs() {
        // Depends on CloudBlobApplication.mContext having been set; until then every token lookup
        // skips storage.
        Context context = CloudBlobApplication.mContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public <T> void getData(String path, Params params, Class<T> cls, CmsSubscriber<T> subscriber) {
        getData(path, params, null, cls, subscriber);
    }

    public <T> void getData(String path, Params params, String baseUrl, Class<T> cls, CmsSubscriber<T> subscriber) {
        // A null result means HttpUrl.parse rejected the assembled text, for example a relative
        // path with no usable domain in front of it.
        HttpUrl url = url(baseUrl, path, params, subscriber);
        if (url == null) {
            failure(subscriber, SERVER_ERROR + ": " + path);
            return;
        }
        send(new Request.Builder().url(url).get(), cls, subscriber);
    }

    public <T> void postJsonData(String path, String json, Class<T> cls, CmsSubscriber<T> subscriber) {
        postData(path, json, null, cls, subscriber);
    }

    /** Posts to baseUrl + path (Statistical passes its site id and the statistics URL). */
    public <T> void postJsonData(String path, String baseUrl, String json, Class<T> cls, CmsSubscriber<T> subscriber) {
        postData(path, json, baseUrl, cls, subscriber);
    }

    /** Posts the body as JSON to baseUrl + path; an empty baseUrl means the api domain. */
    public <T> void postData(String path, String body, String baseUrl, Class<T> cls, CmsSubscriber<T> subscriber) {
        HttpUrl url = url(baseUrl, path, null, subscriber);
        if (url == null) {
            failure(subscriber, SERVER_ERROR + ": " + path);
            return;
        }
        // A null body is sent as an empty body that still carries the JSON content type.
        send(new Request.Builder().url(url).post(RequestBody.create(body == null ? "" : body, JSON_TYPE)), cls, subscriber);
    }

    /** A statistics hit on an absolute URL; the answer is not read. */
    public void tjData(String absoluteUrl, Params params) {
        // The absolute URL is passed as the base with an empty path, so url() uses it unchanged
        // and only adds the query. With no subscriber, nothing reports a failure.
        HttpUrl url = url(absoluteUrl, "", params, null);
        if (url == null) {
            return;
        }
        // Statistics calls still carry the token header. Failures are only printed, and the
        // response is closed unread so its connection is released.
        client.newCall(withToken(new Request.Builder().url(url).get())).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private HttpUrl url(String baseUrl, String path, Params params, CmsSubscriber<?> subscriber) {
        String p = path == null ? "" : path;
        String full;
        if (p.startsWith("http://") || p.startsWith("https://")) {
            full = p;
        } else {
            if (TextUtils.isEmpty(baseUrl)) {
                // With no subscriber, the domain lookup gets a null context.
                Context context = subscriber == null ? null : subscriber.getContext();
                baseUrl = SwitchServerUtils.getLocalDomain(context);
            }
            full = baseUrl + p;
        }
        HttpUrl url = HttpUrl.parse(full);
        // Without params, the parsed URL is returned unchanged, so any query already written in
        // the path is kept.
        if (url == null || params == null) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        // Params keep insertion order, so the query follows the order of put calls. Null values
        // are skipped and others go through String.valueOf, so put("page", 2) becomes page=2. A
        // key already in the URL is added again, not replaced.
        for (Map.Entry<String, Object> entry : params.getMap().entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    private Request withToken(Request.Builder builder) {
        builder.header("Accept", "application/json");
        // A null or empty token sends no Authorization header; otherwise the token is sent as is,
        // with no scheme prefix.
        String t = token();
        if (!TextUtils.isEmpty(t)) {
            builder.header("Authorization", t);
        }
        return builder.build();
    }

    private <T> void send(Request.Builder builder, Class<T> cls, CmsSubscriber<T> subscriber) {
        // Whether a token went out is fixed before the call, so a 401 answer triggers tokenAnswer
        // only for requests that carried a token, never for anonymous ones.
        final boolean withToken = !TextUtils.isEmpty(token());
        client.newCall(withToken(builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(subscriber, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                int status = response.code();
                try {
                    // The body is read on OkHttp's thread and can be read only once; closing it in
                    // finally releases the connection on every path.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    failure(subscriber, NETWORK_ERROR);
                    return;
                } finally {
                    response.close();
                }
                // Delivery uses text that has already been read, so it runs after the response is
                // closed.
                deliver(status, body, withToken, cls, subscriber);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(int status, String body, boolean withToken, Class<T> cls, CmsSubscriber<T> subscriber) {
        // Stays null for an empty body; text that is not a JSON object, such as an HTML page or a
        // bare array, throws and is caught.
        JSONObject json = null;
        try {
            json = JSON.parseObject(body);
        } catch (Exception e) {
            // not JSON: handled below
        }
        if (json == null) {
            // Non-JSON text counts as success only for a String.class caller with a 2xx status. A
            // 502 HTML page, for example, gives "Server error 502".
            if (status >= 200 && status < 300 && cls == String.class) {
                success(subscriber, (T) body);
            } else {
                failure(subscriber, SERVER_ERROR + " " + status);
            }
            return;
        }
        // A missing code reads as 0, which is treated as success.
        int code = json.getIntValue("code");
        // The token is handled before the caller hears of the answer, so any new token is already
        // in use when the callback runs.
        if (code == CODE_TOKEN && withToken) {
            tokenAnswer(json.get("data"));
        }
        // String.class callers get the whole body even for error codes, 401 included, and must
        // test the code themselves.
        if (cls == String.class) {
            success(subscriber, (T) body);
            return;
        }
        if (code != 0) {
            String message = json.getString("message");
            // For a nonzero code the server's message is used; with no message, code 5 gives
            // "Server error 5".
            failure(subscriber, TextUtils.isEmpty(message) ? SERVER_ERROR + " " + code : message);
            return;
        }
        T data;
        try {
            Object raw = json.get("data");
            // data is converted to cls through its JSON form. A missing or null data gives
            // onSuccess(null), and data that does not fit cls fails with the parse exception's
            // message.
            data = raw == null ? null : JSON.toJavaObject((com.alibaba.fastjson.JSON) JSON.toJSON(raw), cls);
        } catch (Exception e) {
            failure(subscriber, SERVER_ERROR + ": " + e.getMessage());
            return;
        }
        success(subscriber, data);
    }

    /**
     * Code 401 answers a token the server no longer takes. With a new token in data.token (as
     * SplashActivity reads it) the session goes on under that token, and TokenEvent lets the app
     * store it; without one the session is over and KickLineEvent sends the user back to an
     * anonymous login.
     */
    private void tokenAnswer(Object data) {
        // Only object data with a nonempty token counts as a renewal; string, array or missing
        // data ends the session.
        String newToken = data instanceof JSONObject ? ((JSONObject) data).getString("token") : null;
        if (TextUtils.isEmpty(newToken)) {
            EventBus.getDefault().post(new KickLineEvent());
            return;
        }
        // setToken stores the new token before the event is posted, so listeners reading the
        // client's token see the same value.
        setToken(newToken);
        TokenEvent event = new TokenEvent();
        event.token = newToken;
        EventBus.getDefault().post(event);
    }

    private <T> void success(CmsSubscriber<T> subscriber, T data) {
        // A null subscriber is allowed, and the result is then dropped.
        if (subscriber != null) {
            mainHandler.post(() -> subscriber.onSuccess(data));
        }
    }

    private void failure(CmsSubscriber<?> subscriber, String message) {
        if (subscriber != null) {
            mainHandler.post(() -> subscriber.onFailure(message));
        }
    }
}
