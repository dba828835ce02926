package com.sellevo.signedblock.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.utils.UserSPUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Routes calls tagged with the url_type header to their own host (the SenseTime OCR service; in
 * debug builds the server set in UserSPUtils, as RxManager does for the app's server) and
 * keeps the app server's session cookies: every Set-Cookie it returns is stored (also across
 * restarts) and sent back on later calls to it.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    private static final String SP_NAME = "cookie_config";
    private static final String KEY_COOKIES = "cookies";
    private static final String URL_TYPE_SHANGTANG = "shangtang";
    /** name -> "name=value", shared by all clients. */
    private static final Map<String, String> sCookies = new LinkedHashMap<>();
    /**
     * The stored set is read only once per process. Later changes live in sCookies and are written
     * back from there.
     */
    private static boolean sLoaded;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlType = request.header(RequestUrl.HEADER_KEY);
        // Any url_type value skips the cookie handling. Only "shangtang" also changes the host;
        // other values just lose the header.
        if (urlType != null) {
            Request.Builder builder = request.newBuilder().removeHeader(RequestUrl.HEADER_KEY);
            if (URL_TYPE_SHANGTANG.equals(urlType)) {
                String debugUrl = BaseApplication.DEBUG ? UserSPUtils.getInstance().getDefaultServerUrl() : null;
                // An empty debug server falls back to BASEURL_SHANGTANG. Only the scheme, host and
                // port are replaced; the path and query stay.
                HttpUrl base = HttpUrl.get(TextUtils.isEmpty(debugUrl) ? RequestUrl.BASEURL_SHANGTANG : debugUrl);
                builder.url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
            }
            // A foreign host gets none of our cookies and cannot set any.
            return chain.proceed(builder.build());
        }
        String cookieHeader = getCookieHeader();
        // A Cookie header already set on the request wins, and the stored cookies are not merged
        // into it.
        if (!TextUtils.isEmpty(cookieHeader) && request.header("Cookie") == null) {
            request = request.newBuilder().header("Cookie", cookieHeader).build();
        }
        Response response = chain.proceed(request);
        if (!response.headers("Set-Cookie").isEmpty()) {
            saveCookies(response.headers("Set-Cookie"));
        }
        return response;
    }

    private static synchronized String getCookieHeader() {
        load();
        return TextUtils.join("; ", sCookies.values());
    }

    private static synchronized void saveCookies(Iterable<String> setCookies) {
        load();
        for (String setCookie : setCookies) {
            // Only "name=value" is kept; attributes such as Path or Expires follow the first ';'.
            String pair = setCookie.split(";", 2)[0].trim();
            int eq = pair.indexOf('=');
            // Skips entries with no '=' or with an empty name.
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            // An empty value, as in "sid=", removes the stored cookie instead of keeping it.
            if (eq == pair.length() - 1) {
                sCookies.remove(name);
            } else {
                sCookies.put(name, pair);
            }
        }
        // The whole map is saved after each response. The HashSet loses the order, so after a
        // restart the Cookie header order can differ.
        SPUtils.getInstance(SP_NAME).put(KEY_COOKIES, new HashSet<>(sCookies.values()));
    }

    private static void load() {
        if (sLoaded) {
            return;
        }
        sLoaded = true;
        Set<String> stored = SPUtils.getInstance(SP_NAME).getStringSet(KEY_COOKIES);
        // Every stored entry came from the put in saveCookies, so it has a non-empty name before
        // its first '='.
        for (String pair : stored) {
            sCookies.put(pair.substring(0, pair.indexOf('=')), pair);
        }
    }
}
