// Stand-in for the app's backend: channels (dealers), their admission, search, history and pickers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

public class ChannelActions {
    private static final String PASSED = "审批通过";
    private final BackendServer server;
    private final JsonObject data;
    private final List<JsonObject> dealers;
    private final List<JsonObject> history;
    private final Random random = new Random();
    private int issued;

    ChannelActions(BackendServer server) throws IOException {
        this.server = server;
        data = server.object("channels.json");
        dealers = BackendServer.list(data, "dealers");
        history = BackendServer.list(data, "history");
        issued = dealers.size();
        String p = "/erong-cfss-aps/aps/driving/";
        server.on(p + "getDealerRegion", BackendServer.Access.USER, call -> ok("data", server.regions));
        server.on(p + "queryOrganizaInfo", BackendServer.Access.USER, this::organizations);
        server.on(p + "queryChannelNameList", BackendServer.Access.USER, this::partners);
        server.on(p + "updateChannelInfo", BackendServer.Access.USER, this::admit);
        server.on(p + "queryChannelInfo", BackendServer.Access.USER, this::search);
        server.on(p + "queryChannelHis", BackendServer.Access.USER, this::history);
        server.on(p + "alterChannelInfo", BackendServer.Access.USER, this::alter);
    }

    /** The stored dealers, newest first. */
    public List<JsonObject> dealers() {
        return dealers;
    }

    /** The approval history of every dealer, newest first. */
    public List<JsonObject> history() {
        return history;
    }

    private Object organizations(BackendServer.Call call) {
        JsonArray orgs = new JsonArray();
        for (JsonObject o : BackendServer.list(data, "organizations")) {
            if (str(o, "up").equals(call.s("organizaUp"))) orgs.add(o);
        }
        return ok("orgJson", orgs);
    }

    private Object partners(BackendServer.Call call) {
        JsonArray names = new JsonArray();
        for (JsonObject o : BackendServer.list(data, "partners")) {
            if (str(o, "cooperationType").equals(call.s("cooperationType"))) names.add(o);
        }
        JsonObject list = new JsonObject();
        list.add("channelNameList", names);
        return ok("data", list);
    }

    /** updateChannelInfo: a new channel of type 01, 04 or 05, waiting for approval; its fields required by its payment. */
    private Object admit(BackendServer.Call call) {
        if (!Arrays.asList("01", "04", "05").contains(call.s("channelType"))) return fail("渠道类型错误");
        String[][] required = {{"dealerName", "渠道名称"}, {"appDealerName", "APP展示名"},
                {"legalPerson", "法人姓名"}, {"cellPhone", "手机号"}};
        // A channel that pays by itself (自主支付, newAssets 1) sends no payee: no legal person, account or phone.
        int count = "1".equals(call.s("newAssets")) ? 2 : required.length;
        for (int i = 0; i < count; i++) {
            if (call.s(required[i][0]).isEmpty()) return fail(required[i][1] + "不能为空");
        }
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) d.addProperty(e.getKey(), str(call.params, e.getKey()));
        d.remove("action");
        String id = String.format("D%04d", ++issued);
        d.addProperty("dealerId", id);
        d.addProperty("userId", call.userId);
        // Letters then digits: the app's search tells a code from a name by its digits.
        d.addProperty("invitationCode", String.format("%03X%03d", random.nextInt(0x1000), random.nextInt(1000)));
        d.addProperty("assets", call.s("newAssets"));
        d.addProperty("state", "03");
        d.addProperty("approveResult", "待审批");
        d.addProperty("comusePerson", call.s("userName"));
        d.addProperty("editerNameFinally", call.s("userName"));
        d.addProperty("editTimeFinally", BackendServer.now());
        String[][] names = {{"dealerProvince", "dealerProvinceCode"}, {"dealerCity", "dealerCityCode"},
                {"dealerArea", "dealerAreaCode"}, {"channelAffprovince", "channelAffprovinceCode"},
                {"channelCity", "channelCityCode"}, {"channelArea", "channelAreaCode"}};
        for (String[] n : names) d.addProperty(n[0], server.regionName(call.s(n[1])));
        dealers.add(0, d);
        addHistory(call, id, "准入申请", "待审批", call.s("remark"));
        return ok();
    }

    /** queryChannelInfo: the user's dealers by type, approval result ("overPass" = approved) and keyword. */
    private Object search(BackendServer.Call call) {
        String type = call.s("channelType"), name = call.s("dealerName"), code = call.s("invitationCode");
        String result = "overPass".equals(call.s("approveResult")) ? PASSED : call.s("approveResult");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : dealers) {
            if (str(d, "userId").equals(call.s("userId")) && (type.isEmpty() || type.equals(str(d, "channelType")))
                    && (result.isEmpty() || result.equals(str(d, "approveResult")))
                    && (str(d, "dealerName").contains(name) || str(d, "appDealerName").contains(name))
                    && (code.isEmpty() || code.equalsIgnoreCase(str(d, "invitationCode")))) {
                found.add(d);
            }
        }
        return BackendServer.pagedReply(found, call);
    }

    private Object history(BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : history) {
            if (str(h, "dealerId").equals(call.s("dealerId"))) found.add(h);
        }
        return BackendServer.pagedReply(found, call);
    }

    /** alterChannelInfo: the supplementary data (bank card and ID number) of a known channel. */
    private Object alter(BackendServer.Call call) {
        JsonObject dealer = dealer(call.s("channelId"));
        if (dealer == null) return fail("渠道不存在");
        dealer.addProperty("bankCardNo", call.s("bankCardNo"));
        dealer.addProperty("dealerIdNo", call.s("dealerIdNo"));
        dealer.addProperty("editerNameFinally", call.s("userName"));
        dealer.addProperty("editTimeFinally", BackendServer.now());
        addHistory(call, call.s("channelId"), "资料补录", "已提交", "");
        return ok();
    }

    JsonObject dealer(String dealerId) {
        for (JsonObject d : dealers) {
            if (str(d, "dealerId").equals(dealerId)) return d;
        }
        return null;
    }

    private void addHistory(BackendServer.Call call, String dealerId, String node, String state, String memo) {
        JsonObject h = new JsonObject();
        h.addProperty("passDate", BackendServer.now());
        h.addProperty("dealerId", dealerId);
        h.addProperty("userId", call.userId);
        h.addProperty("userName", call.s("userName"));
        h.addProperty("nodeName", node);
        h.addProperty("rtfState", state);
        h.addProperty("memo", memo);
        history.add(0, h);
    }
}
