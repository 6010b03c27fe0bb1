// Stand-in for the app's backend: the loan applications and their progress list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

public class ProgressActions {
    private static final Map<String, String> STATUS_NAMES = new HashMap<>();

    static {
        STATUS_NAMES.put("010", "审批中");
        STATUS_NAMES.put("020", "审批通过");
        STATUS_NAMES.put("030", "审批拒绝");
        STATUS_NAMES.put("040", "已放款");
        STATUS_NAMES.put("050", "已撤销");
    }

    private final BackendServer server;
    private final List<JsonObject> applications;

    ProgressActions(BackendServer server) throws IOException {
        this.server = server;
        applications = BackendServer.list(server.object("applications.json"), "applications");
        for (JsonObject a : applications) a.addProperty("statusName", STATUS_NAMES.get(str(a, "status")));
        server.on("/erong-cfss-aps/aps/driving/getDrivingProgress", BackendServer.Access.USER, this::progress);
    }

    /** Every stored application, submitted ones first. */
    public List<JsonObject> applications() {
        return applications;
    }

    /** Stores a submitted application, under approval. */
    void add(JsonObject application) {
        application.addProperty("status", "010");
        application.addProperty("statusName", STATUS_NAMES.get("010"));
        applications.add(0, application);
    }

    /** A manager sees their own applications; a branch leader also their managers', or one manager's by cusMgrId. */
    private Object progress(BackendServer.Call call) {
        JsonObject me = server.auth.user(call.s("userId"));
        if (me == null) return fail("用户不存在");
        List<String> ids = new ArrayList<>();
        ids.add(str(me, "userId"));
        JsonArray mgrList = new JsonArray();
        if (me.has("managers")) {
            for (JsonElement id : me.getAsJsonArray("managers")) {
                JsonObject mgr = new JsonObject();
                mgr.addProperty("userId", id.getAsString());
                mgr.addProperty("userName", str(server.auth.user(id.getAsString()), "name"));
                mgrList.add(mgr);
                ids.add(id.getAsString());
            }
        }
        if (!call.s("cusMgrId").isEmpty()) ids.retainAll(Collections.singleton(call.s("cusMgrId")));
        String status = call.s("status"), begin = call.s("beginDate"), end = call.s("endDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : applications) {
            String time = str(a, "createTime");
            if (ids.contains(str(a, "cusMgrId")) && (status.isEmpty() || status.equals(str(a, "status")))
                    && str(a, "name").contains(call.s("name")) && str(a, "cellphone").contains(call.s("cellphone"))
                    && (begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                found.add(a);
            }
        }
        found.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        JsonObject data = BackendServer.pagedData(found, call, "applyList");
        data.addProperty("isBranchLeader", str(me, "isBranchLeader"));
        data.add("mgrList", mgrList);
        return ok("data", data);
    }
}
