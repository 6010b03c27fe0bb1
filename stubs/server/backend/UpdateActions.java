// Stand-in for the app's backend: the newest app version and its APK download.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/** queryVersion answers the newest version with a download address relative to the base URL. */
public class UpdateActions {
    static final String APK = "/download/customermanager.apk";
    private final JsonObject latest;

    UpdateActions(BackendServer server) throws IOException {
        latest = server.object("version.json");
        server.on("/erong-cfss-phss/aps/app/queryVersion", BackendServer.Access.OPEN, this::version);
        server.on(APK, BackendServer.Access.OPEN, call -> new BackendServer.Raw("application/vnd.android.package-archive", apk()));
    }

    /** Test hook: the newest version code the server knows, and the oldest one still supported. */
    public void setVersions(int version, int minVersion) {
        latest.addProperty("version", String.valueOf(version));
        latest.addProperty("minVersion", String.valueOf(minVersion));
    }

    /** force when the installed version is below the oldest one still supported. */
    private Object version(BackendServer.Call call) {
        if (!str(latest, "appName").equals(call.s("appName"))) return fail("未知的应用");
        int installed = call.s("version").matches("\\d+") ? Integer.parseInt(call.s("version")) : 0;
        JsonObject data = new JsonObject();
        for (String key : new String[]{"version", "title", "remark"}) data.addProperty(key, str(latest, key));
        data.addProperty("force", installed < Integer.parseInt(str(latest, "minVersion")));
        data.addProperty("downAddress", APK);
        return ok("data", data);
    }

    /** A small package (a zip, as an APK is) that names its version. */
    byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + str(latest, "version") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
