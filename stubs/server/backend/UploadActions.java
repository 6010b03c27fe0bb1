// Stand-in for the app's backend: the image store (barcodes and multipart uploads).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * upload.do takes text parts action, typeIdList (codes, comma-joined in file order) and requestParameter (encrypted
 * with a key this server lacks, so kept as it came), and file parts named "files"; each file is kept under its code.
 */
public class UploadActions {
    /** One file received by upload.do. */
    public static class Upload {
        public final String code;
        public final String fileName;
        public final String requestParameter;
        public final byte[] data;

        Upload(String code, String fileName, String requestParameter, byte[] data) {
            this.code = code;
            this.fileName = fileName;
            this.requestParameter = requestParameter;
            this.data = data;
        }
    }

    private final List<Upload> uploads = new ArrayList<>();
    private int barcodes;

    UploadActions(BackendServer server) {
        String p = "/erong-cfss-img/emp/cfss-image/";
        server.on(p + "getBarCode.do", BackendServer.Access.USER, this::barCode);
        server.on(p + "upload.do", BackendServer.Access.USER, this::upload);
    }

    /** The files received under one type code, in the order they came. */
    public List<Upload> uploads(String code) {
        List<Upload> found = new ArrayList<>();
        for (Upload u : uploads) {
            if (u.code.equals(code)) found.add(u);
        }
        return found;
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseMsg", msg);
        return o;
    }

    private Object barCode(BackendServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("barcode", "BC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++barcodes));
        JsonObject o = reply("000000", "成功");
        o.add("responseData", data);
        return o;
    }

    private Object upload(BackendServer.Call call) {
        String typeIds = "", param = "";
        List<String[]> files = new ArrayList<>();
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        int at = call.contentType.indexOf("boundary=");
        String delimiter = "--" + (at < 0 ? "" : call.contentType.substring(at + 9).split(";")[0].replace("\"", "").trim());
        for (int start = body.indexOf(delimiter), next; at >= 0 && start >= 0; start = next) {
            next = body.indexOf(delimiter, start + delimiter.length());
            if (next < 0) break;
            String part = body.substring(start + delimiter.length() + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            String head = utf8(part.substring(0, split)), value = part.substring(split + 4);
            String name = attribute(head, "name");
            if ("files".equals(name)) files.add(new String[]{attribute(head, "filename"), value});
            else if ("typeIdList".equals(name)) typeIds = utf8(value);
            else if ("requestParameter".equals(name)) param = utf8(value);
        }
        String[] codes = typeIds.isEmpty() ? new String[0] : typeIds.split(",");
        if (files.isEmpty()) return reply("100001", "没有收到影像文件");
        if (codes.length != files.size()) return reply("100002", "影像类型与文件数量不符");
        for (int i = 0; i < codes.length; i++) {
            uploads.add(new Upload(codes[i].trim(), files.get(i)[0], param, files.get(i)[1].getBytes(StandardCharsets.ISO_8859_1)));
        }
        return reply("000000", "上传成功");
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
