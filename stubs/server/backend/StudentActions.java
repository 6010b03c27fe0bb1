// Stand-in for the app's backend: students whose files are not archived yet (fileStatus 01 contract, 03 other documents).
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

public class StudentActions {
    private final List<JsonObject> students;

    StudentActions(BackendServer server) throws IOException {
        students = BackendServer.list(server.object("students.json"), "students");
        String p = "/erong-cfss-phss/aps/driving/";
        server.on(p + "queryUnarchiveStuList", BackendServer.Access.USER, this::query);
        server.on(p + "updateFileStatus", BackendServer.Access.USER, this::update);
    }

    /** Every stored student with its "fileStatus". */
    public List<JsonObject> students() {
        return students;
    }

    private Object query(BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : students) {
            if (str(s, "userId").equals(call.s("userId")) && str(s, "fileStatus").equals(call.s("fileStatus"))
                    && str(s, "name").contains(call.s("name")) && str(s, "cellphone").contains(call.s("cellphone"))) {
                found.add(s);
            }
        }
        return ok("data", BackendServer.pagedData(found, call, "applyList"));
    }

    /** Moves a student on to the fileStatus sent (02 contract filed, 04 other documents filed). */
    private Object update(BackendServer.Call call) {
        for (JsonObject s : students) {
            if (str(s, "appNo").equals(call.s("applyNo"))) {
                if (call.s("fileStatus").isEmpty()) return fail("归档状态不能为空");
                s.addProperty("fileStatus", call.s("fileStatus"));
                return ok();
            }
        }
        return fail("申请不存在");
    }
}
