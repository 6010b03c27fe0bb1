// Stand-in for the app's backend: the users' push messages, unread and read.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

public class MessageActions {
    private final List<JsonObject> messages;

    MessageActions(BackendServer server) throws IOException {
        messages = BackendServer.list(server.object("messages.json"), "messages");
        String p = "/erong-cfss-phss/aps/driving/";
        server.on(p + "queryPushMessage", BackendServer.Access.USER, this::query);
        server.on(p + "updatePushMessage", BackendServer.Access.USER, this::update);
    }

    /** Every stored message ("isRead" "0" or "1"). */
    public List<JsonObject> messages() {
        return messages;
    }

    private Object query(BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : messages) {
            if (str(m, "userId").equals(call.s("userId")) && (call.s("isRead").isEmpty() || call.s("isRead").equals(str(m, "isRead")))) {
                found.add(m);
            }
        }
        found.sort((x, y) -> str(y, "registerTime").compareTo(str(x, "registerTime")));
        return ok("data", BackendServer.pagedData(found, call, "messageList"));
    }

    /** Marks one message; the reply carries no data. */
    private Object update(BackendServer.Call call) {
        for (JsonObject m : messages) {
            if (str(m, "id").equals(call.s("id"))) {
                m.addProperty("isRead", call.s("isRead").isEmpty() ? "1" : call.s("isRead"));
                return ok();
            }
        }
        return fail("消息不存在");
    }
}
