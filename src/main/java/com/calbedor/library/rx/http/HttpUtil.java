package com.calbedor.library.rx.http;

import android.content.Context;

import com.calbedor.library.application.TRSApplication;
import com.calbedor.library.rx.http.api.RemoteApiForceCache;
import com.calbedor.library.rx.http.api.RemoteApiWithoutCache;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.functions.Func1;

/**
 * 数据加载：GET 走 RemoteApiForceCache（成功的响应留作缓存，loadCacheData 读出），POST 表单走 RemoteApiWithoutCache，
 * "raw://name" 读 res/raw/name。loadData 返回未指定类型的 Observable，调用方按 HttpResult 的类型接着处理。
 */
public class HttpUtil {
    private static final String RAW = "raw://";
    private static HttpUtil mInstance;
    /**
     * 设置后所有请求改发到这台服务器（scheme://host:port），其余部分不变
     */
    private static String mServer;
    private final RemoteApiForceCache mForceCacheApi;
    private final RemoteApiWithoutCache mWithoutCacheApi;
    private final Gson mGson = new Gson();

    private HttpUtil() {
        // Runs on every request from both interfaces and reads mServer each time, so setServer
        // takes effect on the next call without rebuilding the client. Only scheme, host and port
        // are replaced; path and query stay. HttpUrl.get throws IllegalArgumentException for a
        // string that is not an http or https URL.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (mServer != null) {
                    HttpUrl server = HttpUrl.get(mServer);
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // Both interfaces share this client, so the server override and its interceptor apply to
        // GET and POST alike.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(RemoteApiForceCache.end_point).client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        mForceCacheApi = retrofit.create(RemoteApiForceCache.class);
        mWithoutCacheApi = retrofit.create(RemoteApiWithoutCache.class);
    }

    public static HttpUtil getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUtil();
        }
        return mInstance;
    }

    /**
     * Affects every later request, including those of an instance already built; null restores the
     * original hosts.
     */
    public static void setServer(String server) {
        mServer = server;
    }

    public Observable<String> loadString(final String url) {
        // Runs when subscribed. getIdentifier returns 0 for an unknown name, and
        // openRawResource(0) then throws Resources.NotFoundException, which reaches onError.
        if (url.startsWith(RAW)) {
            return Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    Context context = TRSApplication.app();
                    int id = context.getResources().getIdentifier(url.substring(RAW.length()), "raw", context.getPackageName());
                    return read(context.getResources().openRawResource(id));
                }
            });
        }
        // The cache file is written inside map, so only a body that arrived is stored, replacing
        // the previous file; a failed request leaves the old cache in place. An IOException is
        // rethrown unchecked so it arrives as onError.
        return mForceCacheApi.loadCacheString(url).map(new Func1<ResponseBody, String>() {
            @Override
            public String call(ResponseBody body) {
                try {
                    String s = body.string();
                    // Opening without append truncates the previous file before the new text is
                    // written.
                    FileOutputStream out = new FileOutputStream(cacheFile(url));
                    out.write(s.getBytes(StandardCharsets.UTF_8));
                    out.close();
                    return s;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Each item is whatever Gson builds for type, so callers cast it; a JsonSyntaxException thrown
     * inside map also reaches onError.
     */
    public Observable loadData(String url, final Type type) {
        return loadString(url).map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                return mGson.fromJson(s, type);
            }
        });
    }

    /**
     * Sends params as a form to url; nothing is written to the cache file, so loadCacheData never
     * returns these results.
     */
    public Observable loadData(String url, Map<String, String> params, final Type type) {
        return mWithoutCacheApi.postString(url, params).map(new Func1<ResponseBody, Object>() {
            @Override
            public Object call(ResponseBody body) {
                try {
                    return mGson.fromJson(body.string(), type);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * 上次成功加载的结果，没有时为 null
     */
    public Object loadCacheData(String url, Type type) {
        // Uses the same file name loadString wrote. Parsing runs on the calling thread; a missing
        // or unreadable file gives null, but malformed JSON makes Gson throw, since only
        // IOException is caught.
        File file = cacheFile(url);
        if (!file.exists()) {
            return null;
        }
        try {
            return mGson.fromJson(read(new FileInputStream(file)), type);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Name is the hex of String.hashCode: a URL with hash -1 maps to http/ffffffff. mkdirs runs
     * every call and does nothing once the directory exists.
     */
    private static File cacheFile(String url) {
        File dir = new File(TRSApplication.app().getCacheDir(), "http");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /**
     * Collects all bytes in 4 KB chunks and decodes once at the end, so a multi-byte UTF-8
     * character split across two reads still decodes correctly.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
