// Stand-in for the app's backend: customer look-up, the sesame credit authorisation page and bank regions.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * getzmxy answers a url of /zmxy/page?ticket=...; that page's link "同意授权" opens /zmxy/done?ticket=..., which
 * ends the authorisation.
 */
public class CustomerActions {
    private final BackendServer server;
    private final List<JsonObject> customers;
    private final Map<String, JsonObject> tickets = new HashMap<>();

    CustomerActions(BackendServer server) throws IOException {
        this.server = server;
        customers = BackendServer.list(server.object("customers.json"), "customers");
        String p = "/erong-cfss-aps/aps/lk/";
        server.on(p + "getCusInfo", BackendServer.Access.USER, this::customer);
        server.on(p + "getzmxy", BackendServer.Access.USER, this::sesame);
        server.on(p + "getBankCardInfo", BackendServer.Access.USER, this::bankRegions);
        server.on("/zmxy/page", BackendServer.Access.OPEN, call -> page(call, false));
        server.on("/zmxy/done", BackendServer.Access.OPEN, call -> page(call, true));
    }

    /** Whether the holder of this ID number went through the authorisation page to its end. */
    public boolean sesameAuthorised(String idNo) {
        for (JsonObject t : tickets.values()) {
            if (str(t, "idNo").equals(idNo) && t.has("done")) return true;
        }
        return false;
    }

    private Object customer(BackendServer.Call call) {
        for (JsonObject c : customers) {
            if (str(c, "customerName").equals(call.s("customerName")) && str(c, "idNo").equals(call.s("idNo"))
                    && (call.s("idType").isEmpty() || call.s("idType").equals(str(c, "idType")))) {
                return ok("data", c);
            }
        }
        return fail("未查询到该客户信息");
    }

    private Object sesame(BackendServer.Call call) {
        if (call.s("name").isEmpty() || call.s("idNo").isEmpty() || call.s("cellPhone").isEmpty()) {
            return fail("请填写姓名、证件号码和手机号");
        }
        String ticket = "Z" + (tickets.size() + 1);
        tickets.put(ticket, call.params.deepCopy());
        JsonObject o = ok();
        o.addProperty("url", server.baseUrl() + "/zmxy/page?ticket=" + ticket);
        return o;
    }

    private Object page(BackendServer.Call call, boolean done) {
        JsonObject t = tickets.get(call.s("ticket"));
        String body;
        if (t == null) {
            body = "<p>授权链接无效</p>";
        } else if (done) {
            t.addProperty("done", true);
            body = "<p>授权成功</p>";
        } else {
            body = "<p>" + str(t, "name") + " 授权芝麻信用查询</p><a id=\"agree\" href=\"/zmxy/done?ticket="
                    + call.s("ticket") + "\">同意授权</a>";
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>芝麻信用</title></head><body>" + body + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** One row per city: {provinceName, provinceCode, cityName, cityCode}. */
    private Object bankRegions(BackendServer.Call call) {
        JsonObject data = new JsonObject();
        data.add("province", server.regionRows(2, "provinceName", "provinceCode", "cityName", "cityCode"));
        return ok("data", data);
    }
}
