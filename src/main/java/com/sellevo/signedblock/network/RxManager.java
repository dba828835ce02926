/*
 * Lazily builds one Retrofit service for RequestMethod, using Gson, the RxJava2 call adapter and
 * an OkHttp client with logging, disk caching, cache-header rewriting, cookie and timeout
 * interceptors. Callers reach it through the static getMethod overloads, which create the
 * singleton on first use. In debug builds the base URL comes from the server URL stored in
 * UserSPUtils, falling back to the fixed API host when that is empty; release builds always use
 * the fixed host. A nested Gson deserializer also builds SealingUserBean arrays from either a JSON
 * array or a string holding one.
 */
package com.sellevo.signedblock.network;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.SealingUserBean;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.NetWorkStatusUtil;
import com.sellevo.signedblock.utils.UserSPUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxManager {
    private static final String TAG = "RxManager";
    /**
     * Created on the first getInstance call, and the base URL is read only then, so a stored debug
     * server URL changed later does not affect this instance.
     */
    private static RxManager INSTANCE;
    private Gson mGson;
    private RequestMethod mRequestService;
    /**
     * Held weakly so keeping it here does not keep the activity from being collected.
     */
    private static WeakReference<Activity> mActivity;

    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Registered with addInterceptor, so it sees the request before the cache and the final
     * response after it.
     */
    Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {

        CacheControl.Builder builder = new CacheControl.Builder();
        // max-age 0 with max-stale of 365 days means any cached copy up to a year old is
        // acceptable while offline.
        builder.maxAge(0, TimeUnit.SECONDS);
        builder.maxStale(365, TimeUnit.DAYS);
        CacheControl cacheControl = builder.build();

        Request request = chain.request();
        // Only offline requests get this cache control; online requests are sent as built.
        if (!NetWorkStatusUtil.checkNetWorkAvaliable(BaseApplication.getContext())) {
            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        originalResponse.code();

        // Network state is checked again after the response, so the header written reflects the
        // state at that moment rather than when the request left.
        if
        (NetWorkStatusUtil.checkNetWorkAvaliable(BaseApplication.getContext())) {
            //read from cache for 0 minute
            int maxAge = 0;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ," + "max-age=" + maxAge)
                    .build();

        } else {
            //tolerate 4-weeks stale
            int maxStale = 60 * 60 * 24 * 28;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, " + "max-stale=" + maxStale)
                    .build();
        }
    };

    private RxManager() {
        mGson = new Gson();
        OkHttpClient okHttpClient = createOkHttpClient();
        if (BaseApplication.DEBUG) {
            // In debug the stored server URL decides the host, and a null or empty value falls
            // through to the fixed host.
            String defaultServerUrl = UserSPUtils.getInstance().getDefaultServerUrl();
            Logger.d("onItemPicked", "333333" + defaultServerUrl);
            if (defaultServerUrl != null && !TextUtils.isEmpty(defaultServerUrl)) {
                mRequestService = new Retrofit.Builder()
                        .baseUrl(defaultServerUrl)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(mGson))
                        .client(okHttpClient)
                        .build()
                        .create(RequestMethod.class);
            }else {
                Logger.d("onItemPicked", "44444" + defaultServerUrl);
                String url = "https://api.appserver.example/";
                mRequestService = new Retrofit.Builder()
                        .baseUrl(url)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(mGson))
                        .client(okHttpClient)
                        .build()
                        .create(RequestMethod.class);
            }
        }else {
            String url = "https://api.appserver.example/";
            mRequestService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .client(okHttpClient)
                    .build()
                    .create(RequestMethod.class);
        }

    }

    /**
     * The array branch reads fields with Gson, and the string branch parses the text with
     * org.json. An empty array, an empty string or a string holding "[]" yields null, as does a
     * JSON object or JSON null. A missing or mistyped field throws inside the loop, is caught and
     * logged in debug builds, and the whole result becomes null.
     */
    public class SealingUserBeanAdapter implements JsonDeserializer<SealingUserBean[]> {
        @Override
        public SealingUserBean[] deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            try {
                if (jsonElement.isJsonArray()) {
                    JsonArray asJsonArray = jsonElement.getAsJsonArray();
                    SealingUserBean[] userBeans = null;
                    if (asJsonArray != null && asJsonArray.size() != 0) {
                        userBeans = new SealingUserBean[asJsonArray.size()];
                        for (int i = 0; i < asJsonArray.size(); i++) {
                            JsonObject jsonObject = asJsonArray.get(i).getAsJsonObject();
                            SealingUserBean sealingUserBean = new SealingUserBean();
                            sealingUserBean.companyName = jsonObject.get("companyName").getAsString();
                            sealingUserBean.type = jsonObject.get("type").getAsInt();
                            sealingUserBean.comments = jsonObject.get("comments").getAsString();
                            sealingUserBean.signerId = jsonObject.get("signerId").getAsString();
                            userBeans[i] = sealingUserBean;
                        }
                    } else {
                        return null;
                    }
                    return userBeans;
                }
                if (jsonElement.isJsonPrimitive()){
                    String asString = jsonElement.getAsString();
                    if (TextUtils.isEmpty(asString)) {
                        return null;
                    }
                    JSONArray jsonArray = new JSONArray(asString);
                    if (jsonArray.length() > 0) {
                        SealingUserBean[] userBeans = new SealingUserBean[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObject = jsonArray.getJSONObject(i);
                            SealingUserBean sealingUserBean = new SealingUserBean();
                            sealingUserBean.companyName = jObject.getString("companyName");
                            sealingUserBean.type = jObject.getInt("type");
                            sealingUserBean.comments = jObject.getString("comments");
                            sealingUserBean.signerId = jObject.getString("signerId");
                            userBeans[i] = sealingUserBean;
                        }
                        return userBeans;
                    }
                }

            } catch (Exception e) {

                if (BaseApplication.DEBUG) {
                    Logger.e(TAG, "发生了异常：", e);
                }
            }

            return null;
        }
    }

    public static RxManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RxManager();
        }
        return INSTANCE;
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trusted roots,
     * and the first X509TrustManager found backs a TLS context. If none is found, or any step
     * throws, the builder keeps OkHttp's default socket factory.
     */
    private void setSSl(OkHttpClient.Builder builder) {
        try {

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception ex) {
            //ignore
        }
    }

    private OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies in debug; NONE logs nothing otherwise.
        interceptor.setLevel(BaseApplication.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //建立cache 并存放在 cacheFile 目录
        File cacheFile = new File(BaseApplication.getContext().getCacheDir(), "responses");
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10Mb
        // OkHttp keeps only the last cache given to the builder, so responses are stored in the 10
        // MB "responses" directory. Interceptors run in the order added: logging, cache rewrite,
        // cookies, then timeout. Connect, read and write each time out after 20 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(new Cache(BaseApplication.getContext().getCacheDir(), 100 * 1024 * 1024))
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .cache(cache)
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new MyTimeoutInterceptor());
       //https 请求使用系统默认证书校验
        if (BaseApplication.DEBUG) {
            setSSl(builder);
        }
        return builder.build();
    }

    private RequestMethod getRequestMethod() {
        return mRequestService;
    }

    public static RequestMethod getMethod() {
        return getInstance().getRequestMethod();
    }
    public static RequestMethod getMethod(Activity activity) {
        // Replaces the remembered activity on each call; the returned service is the same either
        // way.
        mActivity = new WeakReference<>(activity);
        return getInstance().getRequestMethod();
    }

}
