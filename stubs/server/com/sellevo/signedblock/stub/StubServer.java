/*
 * Stand-in for the app's backend (the real server can't be had): a small HTTP server on 127.0.0.1
 * for tests and the start runner. The app seals each request body to the real server's SM2 key,
 * so those bodies stay unread here: every path of network.RequestMethod answers a BaseResponse
 * whose data has the shape of the bean the app reads, filled from seed.json, and what can be read
 * (query parameters, uploaded files, the session cookie) is kept and answers later calls.
 * The seed is seed.json plus one file an area (SEEDS); "{server}" in it stands for this server's
 * address, and static/ beside it holds the files it serves (a PDF, a seal image).
 * An upload for conversion (a "filename" given) is answered with a PDF built from its files.
 * It also stands in for the ID-card / business-licence recognition cloud (ocr/..., reached through
 * the app's debug server setting): a plain stand-in that keeps the photo and recognises nothing.
 */
package com.sellevo.signedblock.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.sellevo.signedblock.network.RequestMethod;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import retrofit2.http.POST;

public class StubServer {
    /** RxCallback's codes: success and token expired. */
    public static final int OK = 200, TOKEN_EXPIRED = 1000005;
    /** The recognition cloud's answer code: the app takes 1000 for recognised, any other for not. */
    public static final int NOT_RECOGNISED = 4000;
    static final String LOGIN = "api/usercenter/login", USER_INFO = "api/usercenter/getUserInfo",
            MODIFY_USER = "api/usercenter/modifyUserInfo", ADD_FOLDER = "api/certificate/addFolder",
            LIST_FOLDER = "api/certificate/listFolder", UPDATE_FOLDER = "api/certificate/updateFolder",
            DELETE_FOLDER = "api/certificate/deleteFolder";
    /** A signature uploaded and then added is listed; files archived to an application show in its detail. */
    static final String UPLOAD = "api/file/upload", ADD_SIGNATURE = "api/certificate/addSignature",
            SIGNATURES = "api/certificate/getSignature", ARCHIVE = "zuul/api/certificate/approval/addSealFileArchive",
            SEAL_APPROVAL_DETAIL = "api/certificate/approval/sealApprovalDetail";
    static final String BATCH_UPLOAD = "api/file/bacthFileUpload";
    /** A contract renamed is listed under its new name. */
    static final String RENAME = "api/certificate/updateSealing", CONTRACTS = "api/certificate/querySealingList";
    private static final String COOKIE = "token", SERVER = "{server}";
    /** The seed's files: seed.json first; each later one adds its paths to answers, unpaid and paid. */
    private static final String[] SEEDS = {"seed.json", "seed-sign.json", "seed-main.json", "seed-approval.json", "seed-mine.json",
            "seed-enterprise.json", "seed-reply.json"};
    private static final String[] FOLDER_KEYS = {"userId", "folderType", "type", "companyId"};
    /** Marks an answer that needs a session the request does not have. */
    private static final JsonElement NO_SESSION = new JsonPrimitive("no session");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Path -> T of Observable<BaseResponse<T>>, from RequestMethod. */
    private final Map<String, Type> types = new HashMap<>();
    private final JsonObject seed;
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /** Token -> userId, and the users as changed by their calls (userId -> UserBean JSON). */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> renamed = new HashMap<>();
    private final List<JsonObject> folders = new ArrayList<>();
    private JsonArray signatures = new JsonArray(), archived = new JsonArray();
    private JsonObject lastUpload;
    /** Answers a test set for a path (answer()), kept until reset. */
    private final Map<String, JsonElement> overrides = new HashMap<>();
    /** Codes a test set for a path (answerCode()), kept until reset. */
    private final Map<String, Integer> codes = new HashMap<>();
    private int nextId = 1;
    private volatile boolean paid, expired;
    private HttpServer server;

    public StubServer() {
        for (Method m : RequestMethod.class.getMethods()) {
            POST post = m.getAnnotation(POST.class);
            Type r = m.getGenericReturnType();
            if (post == null || !(r instanceof ParameterizedType)) continue;
            Type envelope = ((ParameterizedType) r).getActualTypeArguments()[0];
            if (envelope instanceof ParameterizedType) {
                types.putIfAbsent(normalise(post.value()), ((ParameterizedType) envelope).getActualTypeArguments()[0]);
            }
        }
        seed = new JsonObject();
        for (String name : SEEDS) {
            try (InputStream in = StubServer.class.getResourceAsStream(name)) {
                if (in == null) continue;
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    if (seed.has(e.getKey()) && seed.get(e.getKey()).isJsonObject()) merge(seed.getAsJsonObject(e.getKey()), e.getValue());
                    else seed.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One dispatcher thread handles the calls in turn; handle/reset share the lock.
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, new byte[0], "text/plain");
            }
        });
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The paths called so far, in order (normalised: no leading "/"). */
    public List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Lets a test give the account a package and balance (the seed's "paid" answers). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Until reset, the path answers this JSON (over the bean's shape) instead of the seed's data;
     * for login and getUserInfo it is laid over the account's data.
     */
    public synchronized void answer(String path, String json) {
        overrides.put(normalise(path), JsonParser.parseString(json));
    }

    /** Until reset, the path answers this code with no data (e.g. a refusal, or 1800009: no sign password). */
    public synchronized void answerCode(String path, int code) {
        codes.put(normalise(path), code);
    }

    /** From now on every call but login answers TOKEN_EXPIRED, until the next login. */
    public synchronized void expireToken() {
        expired = true;
        sessions.clear();
    }

    /** Back to the start state for the next test; logins stay valid. */
    public synchronized void reset() {
        calls.clear();
        files.clear();
        renamed.clear();
        folders.clear();
        signatures = new JsonArray();
        archived = new JsonArray();
        lastUpload = null;
        overrides.clear();
        codes.clear();
        paid = false;
        expired = false;
    }

    static String normalise(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = normalise(URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8"));
        calls.add(path);
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] file = files.get(path.split("/")[1]);
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        if (path.startsWith("static/")) {
            try (InputStream in = StubServer.class.getResourceAsStream(path)) {
                byte[] file = in == null ? new byte[0] : readAll(in);
                send(ex, in == null ? 404 : 200, file, path.endsWith(".pdf") ? "application/pdf" : "image/png");
            }
            return;
        }
        if (path.startsWith("ocr/")) {
            for (String[] part : parts(body, ex.getRequestHeaders().getFirst("Content-Type"))) {
                if (part[1] != null) files.put(String.valueOf(nextId++), part[2].getBytes(StandardCharsets.ISO_8859_1));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", NOT_RECOGNISED);
            reply.addProperty("message", "nothing recognised");
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            return;
        }
        int code = OK;
        JsonElement data = JsonNull.INSTANCE;
        if (expired && !LOGIN.equals(path)) {
            code = TOKEN_EXPIRED;
        } else if (codes.containsKey(path)) {
            code = codes.get(path);
        } else {
            data = answer(path, query(ex.getRequestURI().getRawQuery()), parts(body, ex.getRequestHeaders().getFirst("Content-Type")),
                    cookie(ex.getRequestHeaders().getFirst("Cookie")), ex);
            if (data == NO_SESSION) {
                code = TOKEN_EXPIRED;
                data = JsonNull.INSTANCE;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", code == OK ? "success" : code == TOKEN_EXPIRED ? "token expired" : "refused");
        reply.add("data", data);
        reply.addProperty("timestamp", System.currentTimeMillis());
        send(ex, 200, gson.toJson(reply).replace(SERVER, url()).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JsonElement answer(String path, Map<String, String> q, List<String[]> parts, String token, HttpExchange ex) {
        Type type = types.get(path);
        JsonObject user = token == null || !sessions.containsKey(token) ? null : users.get(sessions.get(token));
        switch (path) {
            case LOGIN:
                String fresh = UUID.randomUUID().toString().replace("-", "");
                JsonObject u = users.computeIfAbsent(seed.getAsJsonObject("user").get("userId").getAsString(),
                        id -> seed.getAsJsonObject("user").deepCopy());
                u.addProperty("userToken", fresh);
                u.addProperty("fileUrl", url());
                sessions.put(fresh, u.get("userId").getAsString());
                expired = false;
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + fresh + "; Path=/; HttpOnly");
                return fill(type, merge(merge(u.deepCopy(), stateAnswer(USER_INFO)), overrides.get(USER_INFO)));
            case USER_INFO:
                return user == null ? NO_SESSION : fill(type, merge(merge(user.deepCopy(), stateAnswer(USER_INFO)), overrides.get(USER_INFO)));
            case ADD_FOLDER:
                JsonObject folder = new JsonObject();
                q.forEach(folder::addProperty);
                folder.addProperty("id", nextId++);
                folder.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                folders.add(folder);
                return JsonNull.INSTANCE;
            case LIST_FOLDER:
                JsonArray list = new JsonArray();
                for (JsonObject f : folders) if (matches(f, q)) list.add(fill(elementType(type), f));
                int size = parse(q.get("pageSize"), list.size()), from = (parse(q.get("pageNo"), 1) - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) page.add(list.get(i));
                return page;
            case UPDATE_FOLDER:
            case DELETE_FOLDER:
                for (Iterator<JsonObject> it = folders.iterator(); it.hasNext(); ) {
                    JsonObject f = it.next();
                    if (!f.get("id").getAsString().equals(q.get("id"))) continue;
                    if (DELETE_FOLDER.equals(path)) it.remove();
                    else f.addProperty("folderName", q.get("folderName"));
                }
                return JsonNull.INSTANCE;
            case RENAME:
                renamed.put(q.get("id"), q.get("contractName"));
                return JsonNull.INSTANCE;
            default:
        }
        JsonElement given = overrides.containsKey(path) ? overrides.get(path) : stateAnswer(path);
        if (given == null) given = seed.getAsJsonObject("answers").get(path);
        if (CONTRACTS.equals(path) && given != null && !renamed.isEmpty()) {
            given = given.deepCopy();
            for (JsonElement c : given.getAsJsonArray()) {
                String id = c.getAsJsonObject().get("id").getAsString();
                if (renamed.containsKey(id)) c.getAsJsonObject().addProperty("contractName", renamed.get(id));
            }
        }
        JsonArray stored = new JsonArray();
        for (String[] part : parts) {
            if (part[1] == null) continue;
            // Uploads: keep the file and answer where it is now served from.
            String id = String.valueOf(nextId++);
            files.put(id, part[2].getBytes(StandardCharsets.ISO_8859_1));
            String rel = "files/" + id + "/" + encode(part[1]);
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("fileName", part[1]);
            info.addProperty("url", rel);
            info.addProperty("completeUrl", url() + rel);
            if (MODIFY_USER.equals(path) && user != null) {
                info.addProperty("userPic", url() + rel);
                user.addProperty("userPic", url() + rel);
            }
            stored.add(info);
        }
        // A conversion upload (the app names its result in "filename"): a batch is merged into one PDF
        // in the order sent, and a single document that is neither PDF nor image becomes a PDF too.
        String named = q.get("filename");
        if (named != null && stored.size() > 0 && (BATCH_UPLOAD.equals(path) || !pdfOrImage(files.get(stored.get(0).getAsJsonObject().get("id").getAsString())))) {
            List<byte[]> sent = new ArrayList<>();
            for (JsonElement f : stored) sent.add(files.get(f.getAsJsonObject().get("id").getAsString()));
            String id = String.valueOf(nextId++), pdfName = named.replaceFirst("\\.[^.]*$", "") + ".pdf";
            files.put(id, toPdf(sent));
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("fileName", pdfName);
            info.addProperty("url", "files/" + id + "/" + encode(pdfName));
            info.addProperty("completeUrl", url() + "files/" + id + "/" + encode(pdfName));
            stored = new JsonArray();
            stored.add(info);
        }
        if (stored.size() > 0) given = elementType(type) == null ? stored.get(0) : stored;
        if (UPLOAD.equals(path) && stored.size() > 0) lastUpload = stored.get(0).getAsJsonObject();
        if (ADD_SIGNATURE.equals(path) && lastUpload != null) {
            JsonObject sign = new JsonObject();
            sign.addProperty("id", lastUpload.get("id").getAsString());
            sign.addProperty("signId", lastUpload.get("id").getAsString());
            sign.addProperty("signUrl", lastUpload.get("completeUrl").getAsString());
            sign.addProperty("ifDefault", 0);
            signatures.add(sign);
            lastUpload = null;
        }
        if (ARCHIVE.equals(path)) {
            for (JsonElement f : stored) {
                JsonObject file = new JsonObject();
                file.add("fileName", f.getAsJsonObject().get("fileName"));
                file.add("fileUrl", f.getAsJsonObject().get("completeUrl"));
                archived.add(file);
            }
        }
        if (SIGNATURES.equals(path) && signatures.size() > 0) {
            JsonArray all = given == null ? new JsonArray() : given.getAsJsonArray().deepCopy();
            all.addAll(signatures);
            given = all;
        }
        if (SEAL_APPROVAL_DETAIL.equals(path) && given != null && archived.size() > 0) {
            JsonObject detail = given.getAsJsonObject().deepCopy();
            if (!detail.has("approvalDetailFiles")) detail.add("approvalDetailFiles", new JsonArray());
            detail.getAsJsonArray("approvalDetailFiles").addAll(archived);
            given = detail;
        }
        return fill(type, given);
    }

    private static boolean pdfOrImage(byte[] content) {
        try {
            return new String(content, 0, Math.min(4, content.length), StandardCharsets.ISO_8859_1).equals("%PDF")
                    || ImageIO.read(new ByteArrayInputStream(content)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** The files as one PDF: an image is a page of its size; anything else (no Word is read here) a blank A4 page. */
    private static byte[] toPdf(List<byte[]> contents) {
        try (PDDocument pdf = new PDDocument()) {
            for (byte[] content : contents) {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
                PDPage page = new PDPage(image == null ? PDRectangle.A4 : new PDRectangle(image.getWidth(), image.getHeight()));
                pdf.addPage(page);
                if (image == null) continue;
                try (PDPageContentStream draw = new PDPageContentStream(pdf, page)) {
                    draw.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed's answer for this path in the current paid / unpaid state, or null. */
    private JsonElement stateAnswer(String path) {
        return seed.getAsJsonObject(paid ? "paid" : "unpaid").get(path);
    }

    /** A folder is listed for the query whose userId/folderType/type/companyId it was added with. */
    private static boolean matches(JsonObject folder, Map<String, String> q) {
        for (String k : FOLDER_KEYS) {
            if (q.containsKey(k) && folder.has(k) && !folder.get(k).getAsString().equals(q.get(k))) return false;
        }
        return true;
    }

    /** The seed / stored data laid over the bean's shape (one level deep, each list item too). */
    private JsonElement fill(Type type, JsonElement given) {
        JsonElement shape = shape(type, 0);
        if (given == null) return shape;
        if (given.isJsonArray() && shape.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : given.getAsJsonArray()) out.add(fill(elementType(type), item));
            return out;
        }
        if (given.isJsonObject() && shape.isJsonObject()) return merge(shape.getAsJsonObject(), given);
        return given;
    }

    private static JsonObject merge(JsonObject into, JsonElement from) {
        if (from != null && from.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : from.getAsJsonObject().entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
        }
        return into;
    }

    /**
     * JSON of the type the app reads: List/array -> [], String -> "", number -> 0, boolean -> false,
     * a bean -> its fields shaped alike, anything else (Object, interfaces, enums) -> null.
     */
    static JsonElement shape(Type type, int depth) {
        Class<?> c = raw(type);
        if (c == null || c == Object.class || depth > 4) return JsonNull.INSTANCE;
        if (c.isArray() || Collection.class.isAssignableFrom(c)) return new JsonArray();
        if (c == String.class) return new JsonPrimitive("");
        if (c == boolean.class || c == Boolean.class) return new JsonPrimitive(false);
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return new JsonPrimitive(0);
        if (Map.class.isAssignableFrom(c)) return new JsonObject();
        if (c.isEnum() || c.isInterface() || Modifier.isAbstract(c.getModifiers()) || c.getName().startsWith("java")
                || c.getName().startsWith("android")) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        for (Class<?> k = c; k != null && !k.getName().startsWith("java") && !k.getName().startsWith("android"); k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                SerializedName n = f.getAnnotation(SerializedName.class);
                String name = n != null ? n.value() : f.getName();
                if (!o.has(name)) o.add(name, shape(f.getGenericType(), depth + 1));
            }
        }
        return o;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof GenericArrayType) return Object[].class;
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        return null;
    }

    /** E of List<E> / E[], null when the type is no list. */
    private static Type elementType(Type t) {
        if (t instanceof Class && ((Class<?>) t).isArray()) return ((Class<?>) t).getComponentType();
        if (t instanceof GenericArrayType) return ((GenericArrayType) t).getGenericComponentType();
        Class<?> c = raw(t);
        if (c != null && Collection.class.isAssignableFrom(c) && t instanceof ParameterizedType) {
            return ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /** Parts of a multipart body as {name, filename or null, content as ISO-8859-1 text}. */
    private static List<String[]> parts(byte[] body, String contentType) {
        List<String[]> parts = new ArrayList<>();
        String type = contentType == null ? "" : contentType;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !b.find()) return parts;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split(Pattern.quote("--" + b.group(1)))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (chunk.startsWith("--") || head < 0) continue;
            String headers = new String(chunk.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = chunk.substring(head + 4, Math.max(head + 4, chunk.length() - 2));
            parts.add(new String[]{attribute(headers, "name"), attribute(headers, "filename"), content});
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String pair : header.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && COOKIE.equals(kv[0])) return kv[1];
        }
        return null;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            // A download asks the length first: the headers say it, and no body follows.
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
