// Stand-in for the app's backend: the sign-in service (tokens), the users, SMS codes and password changes.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * POST /auth/token {grant_type:"password", username: work number or user name, password: SHA-256 hex}
 * → data {access_token, token_type:"Bearer", userId, workNum, userName}; {grant_type:"client_credentials"}
 * → data {access_token, token_type} for the calls made while logged out (SMS code, changePassword, getLogin).
 * Other calls send "Authorization: Bearer &lt;access_token&gt;".
 */
public class Auth {
    private final List<JsonObject> users;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    Auth(BackendServer server) throws IOException {
        users = BackendServer.list(server.object("users.json"), "users");
        server.on("/auth/token", BackendServer.Access.OPEN, this::token);
        server.on("/sms/sendCode", BackendServer.Access.CLIENT, this::sendCode);
        server.on("/erong-cfss-aps/aps/app/changePassword", BackendServer.Access.CLIENT, this::changePassword);
        server.on("/erong-cfss-phss/aps/lk/getLogin", BackendServer.Access.CLIENT, this::getLogin);
    }

    /** Test hook: every token issued so far stops working. */
    public void expireTokens() {
        tokens.clear();
    }

    /** Test hook standing in for the phone: the last code sent to this mobile. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user whose userId, work number, user name or phone is key ("password" holds the hash), or null. */
    public JsonObject user(String key) {
        for (JsonObject u : users) {
            if (key.equals(str(u, "userId")) || key.equals(str(u, "workNum"))
                    || key.equals(str(u, "username")) || key.equals(str(u, "phone"))) return u;
        }
        return null;
    }

    /** The userId behind an Authorization header, "" for a client token, null for none or an unknown one. */
    String holder(String authorization) {
        return authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", "").trim());
    }

    private Object token(BackendServer.Call call) {
        JsonObject data = new JsonObject();
        String holder = "";
        if ("password".equals(call.s("grant_type"))) {
            JsonObject u = user(call.s("username"));
            if (u == null || !str(u, "password").equals(call.s("password"))) return fail("用户名或密码错误");
            holder = str(u, "userId");
            data.addProperty("userId", holder);
            data.addProperty("workNum", str(u, "workNum"));
            data.addProperty("userName", str(u, "name"));
        } else if (!"client_credentials".equals(call.s("grant_type"))) {
            return fail("不支持的授权方式");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, holder);
        data.addProperty("access_token", token);
        data.addProperty("token_type", "Bearer");
        return ok("data", data);
    }

    private Object sendCode(BackendServer.Call call) {
        String mobile = call.s("mobile");
        if (mobile.isEmpty() || user(mobile) == null) return fail("该手机号未注册");
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok();
    }

    private Object changePassword(BackendServer.Call call) {
        String phone = call.s("userPhone");
        JsonObject u = phone.isEmpty() ? null : user(phone);
        if (u == null) return fail("该手机号未注册");
        if (!call.s("valiCode").equals(smsCodes.get(phone))) return fail("验证码错误");
        if (call.s("password").isEmpty()) return fail("密码不能为空");
        u.addProperty("password", call.s("password"));
        smsCodes.remove(phone);
        return ok();
    }

    private Object getLogin(BackendServer.Call call) {
        JsonObject u = user(call.s("loginName"));
        if (u == null) return fail("用户不存在");
        JsonObject data = u.deepCopy();
        data.remove("password");
        return ok("data", data);
    }
}
