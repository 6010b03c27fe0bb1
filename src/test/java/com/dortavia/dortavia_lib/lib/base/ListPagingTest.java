/*
 * Pages a list fragment against an in-process HTTP server that serves `total` numbered rows for
 * the page number and size in each request body. open() starts the server, points NetUtils at it
 * and hosts Rows in CommonActivity. pull() replays a touch drag on the refresh layout: dragging up
 * loads the next page and dragging down refreshes from page one. The flags failing and noRows
 * switch replies to an error or to null data. Every request body is recorded, so the tests can
 * check which page was asked for. Waiting reuses RequestRoundTripTest.await.
 */
package com.dortavia.dortavia_lib.lib.base;

import static com.dortavia.dortavia_lib.lib.base.RequestRoundTripTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A list page in CommonActivity pages through a local server by pulling down and up. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    public static class Row extends BaseModel {
        /**
         * The server sends each row as an object with a "name" field.
         */
        String name;
    }

    public static class RowHolder extends ViewHolder<Row> {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }

    public static class Rows extends HP_ListFragment<Row, RowHolder> {
        @Override
        public Map<String, Object> getRequestParams() {
            Map<String, Object> params = new HashMap<>();
            // The server only answers at /rows, so this action must name that context.
            params.put("action", "/rows");
            return params;
        }

        @Override
        protected Class<Row> getEntityClass() {
            return Row.class;
        }

        @Override
        public void parseResponse(Request request, JSONObject response, Class<Row> clazz) {
            // The reply's data string and totalNum go to bindItems, and the shown count reaching
            // totalNum ends paging.
            bindItems(request, response.optString("data"), response.optInt("totalNum"), clazz);
        }

        @Override
        public View createItemView() {
            return new TextView(mActivity);
        }

        @Override
        public RowHolder createHolder(View convertView) {
            return new RowHolder(convertView);
        }

        @Override
        public void onBindItem(int position, Row row, RowHolder holder) {
            ((TextView) holder.itemView).setText(row.name);
        }
    }

    HttpServer server;
    /**
     * The server thread reads these while the test thread changes them between pulls.
     */
    volatile int total = 25;
    volatile boolean failing, noRows;
    /**
     * The server thread appends while the test thread reads, so a copy-on-write list avoids
     * concurrent modification.
     */
    final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        server.stop(0);
    }

    private Rows open() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the base URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rows", exchange -> {
            try {
                // The "\\A" delimiter makes the whole request body one token; pageNumber and
                // pageSize arrive as strings.
                JSONObject body = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                requests.add(body);
                int page = Integer.parseInt(body.getString("pageNumber"));
                int size = Integer.parseInt(body.getString("pageSize"));
                JSONArray data = new JSONArray();
                // Page p of size s covers indices (p-1)*s up to min(total, p*s)-1; page 3 of size
                // 10 with 25 rows gives row20 to row24.
                for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
                    data.put(new JSONObject().put("name", "row" + i));
                }
                // Failing replies use resultCode 0 with errorDesc, which the page shows as a
                // toast; otherwise resultCode 1 with the rows, or JSON null when noRows is set,
                // and totalNum.
                byte[] out = (failing ? new JSONObject().put("resultCode", 0).put("errorDesc", "暂不可用")
                        : new JSONObject().put("resultCode", 1).put("data", noRows ? JSONObject.NULL : data).put("totalNum", total))
                        .toString().getBytes("UTF-8");
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
            } catch (Exception e) {
                // Any failure while building the reply answers 500 with no body.
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        // The base URL is static, so every open() overrides what an earlier test set.
        NetUtils.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), Rows.class, null)).setup().get();
        return (Rows) activity.getSupportFragmentManager().findFragmentByTag("parentfragment");
    }

    private void pull(Rows page, float fromY, float toY) {
        // the user scrolls to the end of the list before pulling up
        page.listView.setSelection(fromY > toY ? page.adapter.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long t = SystemClock.uptimeMillis();
        page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            // The four moves are evenly spaced; 300 to 50 gives 237.5, 175, 112.5 and 50.
            float y = fromY + (toY - fromY) * i / 4;
            page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pagesUntilTotalThenRefreshesAndShowsEmpty() throws Exception {
        Rows page = open();
        // Opening the page asks for page 1 with size 10 on its own.
        await(() -> page.adapter.getCount() == 10);
        assertEquals("1", requests.get(0).getString("pageNumber"));
        assertEquals("10", requests.get(0).getString("pageSize"));

        pull(page, 300, 50);
        await(() -> page.adapter.getCount() == 20);
        pull(page, 300, 50);
        await(() -> page.adapter.getCount() == 25);
        assertEquals("3", requests.get(2).getString("pageNumber"));
        assertEquals("row24", ((Row) page.adapter.getItem(24)).name);
        // With all 25 rows shown the list keeps exactly one footer view.
        assertEquals(1, page.listView.getFooterViewsCount());

        // everything is shown: pulling up asks for nothing; pulling down asks for page 1 again
        pull(page, 300, 50);
        // Set only after the pull above, so that pull still sees 25 rows and sends nothing.
        total = 0;
        pull(page, 20, 420);
        await(() -> page.adapter.getCount() == 0);
        // Three pages plus the refresh; the pull up after the last page sent no request.
        assertEquals(4, requests.size());
        assertEquals("1", requests.get(3).getString("pageNumber"));
        assertTrue(page.getView().findViewById(R.id.emptyView).isShown());
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainAndRefreshesStartAtPageOne() throws Exception {
        Rows page = open();
        await(() -> page.adapter.getCount() == 10);
        failing = true;
        pull(page, 300, 50);
        // The failed load-more, request index 1, asked for page 2 and showed the server's
        // errorDesc.
        await(() -> ShadowToast.showedToast("暂不可用"));
        failing = false;
        pull(page, 300, 50);
        await(() -> page.adapter.getCount() == 20);
        // Index 2 is the retry, which asks for page 2 again instead of moving on.
        assertEquals("2", requests.get(2).getString("pageNumber"));

        // A refresh starts again at page 1 and replaces the 20 shown rows with 10.
        page.performRefresh();
        await(() -> requests.size() == 4 && page.adapter.getCount() == 10);
        assertEquals("1", requests.get(3).getString("pageNumber"));
        pull(page, 300, 50);
        await(() -> page.adapter.getCount() == 20);
        assertEquals("2", requests.get(4).getString("pageNumber"));

        // a refresh whose reply holds no rows (data null) empties the shown list too
        noRows = true;
        pull(page, 20, 420);
        await(() -> requests.size() == 6 && page.adapter.getCount() == 0);
        // Idling lets the list lay out, so zero children shows the rows left the screen, not just
        // the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, page.listView.getChildCount());
    }
}
