// Stand-in for the app's backend: loan products and their options, owner places, dealer sources and loan applications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * The deploy options of a product come as one option {optionText: repayment way codes, valuesA: loan terms,
 * valuesB: extra values, valuesC: interest rates, valuesD: fee method codes, valuesE: service charges},
 * each a comma-joined list.
 */
public class LoanActions {
    private final BackendServer server;
    private final List<JsonObject> products;
    private final Map<String, JsonObject> submitted = new HashMap<>();

    LoanActions(BackendServer server) throws IOException {
        this.server = server;
        products = BackendServer.list(server.object("products.json"), "products");
        String p = "/erong-cfss-aps/aps/lk/";
        server.on(p + "getProductList", BackendServer.Access.USER, this::products);
        server.on("/erong-cfss-pms/acct/pms/product/queryProductDeployEncapsulationList", BackendServer.Access.USER, this::deploy);
        server.on(p + "getChannelInfo", BackendServer.Access.USER, this::places);
        server.on(p + "getAppDealer", BackendServer.Access.USER, this::dealers);
        server.on(p + "loanApply", BackendServer.Access.USER, this::apply);
    }

    /** The params of the loanApply that stored this appNo, or null. */
    public JsonObject submitted(String appNo) {
        return submitted.get(appNo);
    }

    private Object products(BackendServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject p : products) {
            if (str(p, call.s("parameterId")).equals(call.s("parameterValue"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"value", "label", "code"}) item.addProperty(key, str(p, key));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("data", data);
    }

    private Object deploy(BackendServer.Call call) {
        for (JsonObject p : products) {
            if (str(p, "value").equals(call.s("productId"))) {
                JsonArray options = new JsonArray();
                options.add(p.get("deploy"));
                JsonObject group = new JsonObject();
                group.add("options", options);
                JsonArray list = new JsonArray();
                list.add(group);
                JsonObject data = new JsonObject();
                data.add("list", list);
                return ok("data", data);
            }
        }
        return fail("产品不存在");
    }

    /** getChannelInfo: every area of the region data as an owner place (a city without areas with a blank district). */
    private Object places(BackendServer.Call call) {
        if (server.auth.user(call.s("userId")) == null) return fail("用户不存在");
        JsonObject data = new JsonObject();
        data.add("city", server.regionRows(3, "affProvinceName", "affProvince", "affCityName", "affCity",
                "affDistrictsName", "affDistricts"));
        return ok("data", data);
    }

    /** getAppDealer: the channels in service ("state" 01), by name. */
    private Object dealers(BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : server.channels.dealers()) {
            if ("01".equals(str(d, "state")) && str(d, "dealerName").contains(call.s("dealerName"))) found.add(d);
        }
        return ok("data", BackendServer.pagedData(found, call, "dealer"));
    }

    /** loanApply: kept whole, and listed in the progress of the user who sent it. */
    private Object apply(BackendServer.Call call) {
        JsonObject main = object(call, "mainDebitInfo"), loan = object(call, "loanInfo");
        if (main == null || str(main, "debitBank").isEmpty()) return fail("主借款人信息不能为空");
        if (loan == null) return fail("贷款信息不能为空");
        JsonObject a = new JsonObject();
        a.addProperty("appNo", str(loan, "loanSerial").isEmpty() ? "A" + System.currentTimeMillis() : str(loan, "loanSerial"));
        a.addProperty("cusMgrId", call.userId);
        a.addProperty("name", str(main, "debitBank"));
        a.addProperty("cellphone", str(main, "debitRate"));
        a.addProperty("amount", str(loan, "loanBalance"));
        a.addProperty("term", str(loan, "loanOfficer"));
        try {
            double perTerm = Double.parseDouble(str(loan, "loanBalance")) / Integer.parseInt(str(loan, "loanOfficer").replaceAll("\\D", ""));
            a.addProperty("termLmt", String.format("%.2f", perTerm));
        } catch (NumberFormatException | ArithmeticException e) {
            a.addProperty("termLmt", "");
        }
        a.addProperty("channelForShort", str(loan, "loanEndDate"));
        a.addProperty("createTime", BackendServer.now());
        submitted.put(str(a, "appNo"), call.params.deepCopy());
        server.progress.add(a);
        return ok();
    }

    private static JsonObject object(BackendServer.Call call, String key) {
        JsonElement e = call.params.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}
