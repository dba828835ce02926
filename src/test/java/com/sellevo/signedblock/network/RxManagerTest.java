/*
 * Builds the OkHttpClient that RxManager makes by calling its private createOkHttpClient through
 * reflection, appends a recording interceptor, and drives a Retrofit RequestMethod against a local
 * MockWebServer. The recorder runs after the client's existing application interceptors, so the
 * recorded requests and timeout strings show what those interceptors did to each call. Requests to
 * the mock server's port go on to it; any other host gets a canned 200 reply with an empty JSON
 * body, so the recognition call can be checked by its URL without a network. Both tests read the
 * recorded lists by index, so they depend on the order of their calls.
 */
package com.sellevo.signedblock.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.utils.UserSPUtils;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The client RxManager builds: per-call timeouts from headers, session cookies, OCR routing. */
@RunWith(RobolectricTestRunner.class)
public class RxManagerTest {
    private final MockWebServer server = new MockWebServer();
    /** What left the app's interceptor chain, with the timeouts in force (ms). */
    private final List<Request> sent = new ArrayList<>();
    /**
     * Each entry is connect/read/write in milliseconds as the chain reports them when the recorder
     * runs, for example 8000/8000/8000; entries line up by index with sent.
     */
    private final List<String> timeouts = new ArrayList<>();
    private RequestMethod api;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // createOkHttpClient is private, so it is looked up by name and opened with setAccessible;
        // renaming it or giving it parameters makes this lookup throw NoSuchMethodException.
        Method create = RxManager.class.getDeclaredMethod("createOkHttpClient");
        create.setAccessible(true);
        Interceptor recorder = chain -> {
            sent.add(chain.request());
            timeouts.add(chain.connectTimeoutMillis() + "/" + chain.readTimeoutMillis() + "/" + chain.writeTimeoutMillis());
            // Only the port is compared, so any request to the mock server proceeds to it while
            // every other host is answered below.
            if (chain.request().url().port() == server.getPort()) return chain.proceed(chain.request());
            // The OCR host is not reachable from a test: answer in its place.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        };
        // newBuilder keeps the app's interceptors, cookie handling and timeouts, and
        // addInterceptor appends the recorder after them, so it sees each request with its
        // per-call timeouts already applied.
        OkHttpClient client = ((OkHttpClient) create.invoke(RxManager.getInstance())).newBuilder().addInterceptor(recorder).build();
        // The base URL is the mock server's root, so relative paths in RequestMethod resolve
        // against it; a call sent to another host reaches the recorder's canned answer instead.
        api = new Retrofit.Builder().baseUrl(server.url("/")).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(RequestMethod.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static final String OK = "{\"code\":200,\"message\":\"ok\"}";

    @Test
    public void timeoutHeadersApplyAndAreStripped() throws Exception {
        // Two replies are queued, one for login and one for register; MockWebServer hands them out
        // in order.
        server.enqueue(new MockResponse().setBody(OK));
        server.enqueue(new MockResponse().setBody(OK));
        api.login(new GlobalBody("k", "v")).blockingFirst();
        api.register(new GlobalBody("k", "v")).blockingFirst();
        // The first entry belongs to login and the second to register, so the two calls are told
        // apart by their timeouts.
        assertEquals("8000/8000/8000", timeouts.get(0));
        assertEquals("20000/20000/20000", timeouts.get(1));
        RecordedRequest login = server.takeRequest();
        // The server must not see the timeout headers: they are read and removed inside the client
        // before the request leaves it.
        assertNull(login.getHeader("CONNECT_TIMEOUT"));
        assertNull(login.getHeader("READ_TIMEOUT"));
        assertNull(login.getHeader("WRITE_TIMEOUT"));
    }

    @Test
    public void sessionCookieReturnsAndOcrCallsGoToTheirHost() throws Exception {
        // This Set-Cookie on the login reply is what the client must keep and send back on the
        // next call.
        server.enqueue(new MockResponse().setBody(OK).addHeader("Set-Cookie", "SESSION=s1; Path=/; HttpOnly"));
        server.enqueue(new MockResponse().setBody(OK));
        api.login(new GlobalBody("k", "v")).blockingFirst();
        api.register(new GlobalBody("k", "v")).blockingFirst();
        // Discards the recorded login request so the next take returns register.
        server.takeRequest();
        // register carries the cookie set by login, which shows the cookie store is shared across
        // calls of the same client.
        assertTrue(server.takeRequest().getHeader("Cookie").contains("SESSION=s1"));

        // A debug build sends recognition calls to its server setting; without one, to the fixed host.
        UserSPUtils.getInstance().setDefaultServerUrl(server.url("/").toString());
        // The recognition reply is queued here because the server setting now points the call at
        // the mock server.
        server.enqueue(new MockResponse().setBody("{}"));
        recognise();
        RecordedRequest ocr = server.takeRequest();
        assertEquals("/ocr/idcard/stateless", ocr.getPath());
        // Neither the routing header nor the session cookie may reach the recognition endpoint.
        assertNull(ocr.getHeader(RequestUrl.HEADER_KEY));
        assertNull(ocr.getHeader("Cookie"));
        // With the setting cleared the next call goes to RequestUrl.BASEURL_SHANGTANG, which the
        // recorder answers itself, so only the URL it recorded is checked.
        UserSPUtils.getInstance().setDefaultServerUrl("");
        recognise();
        // The last recorded request is the one just made, since the recorder appends each request
        // in order.
        assertEquals(RequestUrl.BASEURL_SHANGTANG + "ocr/idcard/stateless", sent.get(sent.size() - 1).url().toString());
    }

    /**
     * Sends a two-byte JPEG part named file and blocks until the reply arrives, so each call
     * finishes before the test reads the server or the recorded lists.
     */
    private void recognise() {
        api.identIficationPhoto(MultipartBody.Part.createFormData("file", "id.jpg",
                RequestBody.create(MediaType.get("image/jpeg"), new byte[]{1, 2}))).blockingFirst();
    }
}
