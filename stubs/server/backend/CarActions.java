// Stand-in for the app's backend: car brands, makers, series and models, and adding a model.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

public class CarActions {
    private final List<JsonObject> brands;
    private int lastId = 90000;

    CarActions(BackendServer server) throws IOException {
        brands = BackendServer.list(server.object("cars.json"), "brands");
        server.on("/erong-core-mode/mode/queryBrandList", BackendServer.Access.USER, this::brands);
        server.on("/erong-core-mode/mode/querySeriesList", BackendServer.Access.USER, this::series);
        server.on("/erong-core-mode/mode/queryModeList", BackendServer.Access.USER, this::models);
        server.on("/erong-core-mode/carMode/queryBrandManufList", BackendServer.Access.USER, this::makers);
        server.on("/erong-core-mode/carMode/addCarMode", BackendServer.Access.USER, this::addModel);
    }

    /** The brands, each with its "series" and their "models". */
    public List<JsonObject> brands() {
        return brands;
    }

    private static JsonObject row(JsonObject item, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) row.addProperty(key, str(item, key));
        return row;
    }

    private Object brands(BackendServer.Call call) {
        JsonArray found = new JsonArray();
        for (JsonObject b : brands) {
            if (str(b, "brand_name").contains(call.s("brandNam"))) found.add(row(b, "brand_id", "brand_name", "initial"));
        }
        return ok("data", found);
    }

    private Object series(BackendServer.Call call) {
        for (JsonObject b : brands) {
            if (str(b, "brand_id").equals(call.s("brandId"))) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject s : BackendServer.list(b, "series")) {
                    JsonObject r = row(s, "series_id", "series_name");
                    r.addProperty("brand_id", str(b, "brand_id"));
                    r.addProperty("brand_name", str(b, "brand_name"));
                    rows.add(r);
                }
                return BackendServer.pagedReply(rows, call);
            }
        }
        return fail("品牌不存在");
    }

    private Object models(BackendServer.Call call) {
        for (JsonObject b : brands) {
            for (JsonObject s : BackendServer.list(b, "series")) {
                if (str(s, "series_id").equals(call.s("seriesId"))) return BackendServer.pagedReply(BackendServer.list(s, "models"), call);
            }
        }
        return fail("车系不存在");
    }

    /** The makers named by the series (of the brand brandNam, when given), one row each. */
    private Object makers(BackendServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject b : brands) {
            if (!call.s("brandNam").isEmpty() && !str(b, "brand_name").equals(call.s("brandNam"))) continue;
            for (JsonObject s : BackendServer.list(b, "series")) {
                if (seen.contains(str(s, "manufNam"))) continue;
                seen.add(str(s, "manufNam"));
                JsonObject r = row(s, "manufNam");
                r.addProperty("manufSeq", String.valueOf(seen.size()));
                r.addProperty("brandNam", str(b, "brand_name"));
                r.addProperty("brandSeq", str(b, "brand_id"));
                r.addProperty("manufSts", "1");
                rows.add(r);
            }
        }
        return BackendServer.pagedReply(rows, call);
    }

    /** addCarMode: the model goes under its brand and series (both made when new), so the lists show it. */
    private Object addModel(BackendServer.Call call) {
        String brand = call.s("brandNam"), maker = call.s("manufNam"), series = call.s("classNam"), model = call.s("modeNam");
        if (brand.isEmpty() || maker.isEmpty() || series.isEmpty() || model.isEmpty()) return fail("品牌、车厂、车系和车型都不能为空");
        JsonObject b = find(brands, "brand_name", brand);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("brand_id", String.valueOf(++lastId));
            b.addProperty("brand_name", brand);
            b.addProperty("initial", "#");
            b.add("series", new JsonArray());
            brands.add(b);
        }
        JsonObject s = find(BackendServer.list(b, "series"), "series_name", series);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("series_id", String.valueOf(++lastId));
            s.addProperty("series_name", series);
            s.addProperty("manufNam", maker);
            s.add("models", new JsonArray());
            b.getAsJsonArray("series").add(s);
        }
        if (find(BackendServer.list(s, "models"), "model_name", model) != null) return fail("该车型已存在");
        JsonObject m = new JsonObject();
        m.addProperty("model_id", String.valueOf(++lastId));
        m.addProperty("model_name", model);
        m.addProperty("stop_sale", 0);
        m.addProperty("update_time", BackendServer.now());
        s.getAsJsonArray("models").add(m);
        return ok();
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (str(item, key).equals(value)) return item;
        }
        return null;
    }
}
