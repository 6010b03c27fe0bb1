/*
 * Checks BaseFragment requests end to end against one in-process HTTP server shared by the class.
 * The server answers every path with the current `reply` and records the last body, Authorization
 * header and query. Probe is a minimal page that keeps its last success or failure, and open()
 * sets the first reply, points NetUtils at the server and starts CommonActivity with Probe. The
 * tests cover token storage and reuse, error toasts with the load-error box, non-JSON replies, GET
 * parameters, hosts started without a page and the expired-login reply. await is shared with
 * ListPagingTest.
 */
package com.dortavia.dortavia_lib.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A BaseFragment page in CommonActivity sends its request to a local server and handles the reply. */
@RunWith(RobolectricTestRunner.class)
public class RequestRoundTripTest {

    static HttpServer server;
    /**
     * Written on the server thread and read on the test thread, hence volatile.
     */
    static volatile String reply, lastBody, lastAuth, lastQuery;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the body one byte at a time until end of stream.
            for (int b; (b = in.read()) != -1; ) body.write(b);
            lastBody = body.toString("UTF-8");
            lastAuth = exchange.getRequestHeaders().getFirst("Authorization");
            lastQuery = exchange.getRequestURI().getQuery();
            // reply must be set before the first request arrives, because the handler encodes it
            // on every call.
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    public static class Probe extends BaseFragment {
        JSONObject succeeded;
        VolleyError failed;

        @Override
        protected int getContentRes() {
            return 0;
        }

        @Override
        public Map<String, Object> getRequestParams() {
            Map<String, Object> params = new HashMap<>();
            // The action travels in the request body, where the first test reads it back.
            params.put("action", "/app/login.do");
            return params;
        }

        @Override
        public void onNetSuccess(Request request, JSONObject success) {
            succeeded = success;
        }

        @Override
        public void onNetFailed(Request request, VolleyError error) {
            failed = error;
        }
    }

    private CommonActivity open(String firstReply) {
        reply = firstReply;
        // The base URL is static and ListPagingTest changes it too, so each open sets it again.
        NetUtils.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        return Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), Probe.class, null)).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep and a main-looper idle, about 5 s; the condition is
        // checked again for the assertion so the latest state counts.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void successStoresNewTokenAndFailureShowsServerText() throws Exception {
        // A user id is in the preferences before the page sends its first request.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "userId", "u1");
        CommonActivity activity = open("{\"resultCode\":1,\"new_token_type\":\"Bearer\",\"new_access_token\":\"abc\"}");
        Probe page = (Probe) activity.getSupportFragmentManager().findFragmentByTag("parentfragment");
        await(() -> page.succeeded != null);
        assertEquals("/app/login.do", new JSONObject(lastBody).getString("action"));
        // The new token type and token are joined with a space, "Bearer" and "abc" giving "Bearer
        // abc", and stored as Authorization.
        assertEquals("Bearer abc", PrefsUtils.getString(activity, "Authorization"));

        reply = "{\"resultCode\":0,\"errorDesc\":\"密码错误\",\"msg\":\"登录失败\"}";
        page.request(page.getRequestParams());
        await(() -> page.failed != null);
        // The next request carries the stored token as its Authorization header.
        assertEquals("Bearer abc", lastAuth);
        // The toast shows errorDesc, not msg.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.loadErrorBox).isShown());

        page.succeeded = null;
        reply = "{\"responseCode\":\"000000\"}";
        // requestDo treats a reply with responseCode "000000" and no resultCode as success.
        page.requestDo(page.getRequestParams());
        await(() -> page.succeeded != null);
    }

    @Test
    public void aReplyThatIsNoJsonFailsAndAGetSendsItsParams() throws Exception {
        CommonActivity activity = open("<html>502 Bad Gateway</html>");
        Probe page = (Probe) activity.getSupportFragmentManager().findFragmentByTag("parentfragment");
        await(() -> page.failed != null);
        // A body that is not JSON fails with this message and shows the load-error box.
        assertEquals("数据异常,请稍后再试", page.failed.getMessage());
        assertTrue(activity.findViewById(R.id.loadErrorBox).isShown());

        reply = "{\"resultCode\":1}";
        Map<String, Object> params = page.getRequestParams();
        // The "get" entry makes requestDo send a GET, so the other parameters go into the query
        // string.
        params.put("get", "1");
        params.put("name", "张三");
        page.requestDo(params);
        await(() -> page.succeeded != null);
        // getQuery returns the decoded query, so the Chinese value appears as typed.
        assertTrue(lastQuery, lastQuery.contains("name=张三"));
    }

    @Test
    public void aHostStartedWithoutAPageClosesWithoutACrash() {
        // Started without a page class, both hosts finish during setup, and destroying them must
        // not crash.
        for (Class<? extends FragmentActivity> host : Arrays.asList(CommonActivity.class, CommonFullActivity.class)) {
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(host).setup();
            assertTrue(controller.get().isFinishing());
            controller.destroy();
        }
    }

    @Test
    public void loginExpiredClosesThePageAndOpensLogin() throws Exception {
        // The test treats this error code as an expired login.
        CommonActivity activity = open("{\"resultCode\":0,\"erroCode\":\"ZUUL-010104\"}");
        await(activity::isFinishing);
        assertEquals("com.loan.intent.CUSTOMERLOGIN", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void loginExpiredOnAPageThatStaysOpenTakesAwayItsLoadingDialogAndBox() throws Exception {
        reply = "{\"resultCode\":0,\"erroCode\":\"ZUUL-010104\"}";
        NetUtils.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        // A plain FragmentActivity stays open, so the page is added by hand with commitNow, making
        // its views exist before the request starts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Probe page = new Probe();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.requestShowDialog(page.getRequestParams());
        // An expired login must hide both the loading dialog and the loading view, and the login
        // intent must still start.
        await(() -> !page.mLoadingDialog.isShowing() && !page.mLoadingView.isShown());
        assertFalse(activity.isFinishing());
        assertEquals("com.loan.intent.CUSTOMERLOGIN", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
