package com.sellevo.signedblock.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies per-call timeouts given as CONNECT_TIMEOUT / READ_TIMEOUT / WRITE_TIMEOUT headers (in
 * seconds, see the @Headers of RequestMethod) and removes those headers before the call is sent.
 * Calls without them keep the client's defaults.
 */
public class MyTimeoutInterceptor implements Interceptor {
    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int connect = seconds(request, CONNECT_TIMEOUT, chain.connectTimeoutMillis());
        int read = seconds(request, READ_TIMEOUT, chain.readTimeoutMillis());
        int write = seconds(request, WRITE_TIMEOUT, chain.writeTimeoutMillis());
        // The timeout headers only carry settings to this interceptor. They are stripped so the
        // server never receives them.
        Request stripped = request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build();
        // OkHttp accepts these per-call changes only in an application interceptor and rejects
        // them in a network interceptor. The values are in ms, matching the defaults.
        return chain.withConnectTimeout(connect, TimeUnit.MILLISECONDS)
                .withReadTimeout(read, TimeUnit.MILLISECONDS)
                .withWriteTimeout(write, TimeUnit.MILLISECONDS)
                .proceed(stripped);
    }

    /** Header value in seconds converted to ms; a missing or malformed value keeps the default. */
    private static int seconds(Request request, String name, int defaultMillis) {
        String value = request.header(name);
        if (TextUtils.isEmpty(value)) {
            return defaultMillis;
        }
        try {
            // For example, "60" gives 60000 ms. "0" gives 0, which OkHttp treats as no timeout.
            return Integer.parseInt(value.trim()) * 1000;
        } catch (NumberFormatException e) {
            return defaultMillis;
        }
    }
}
