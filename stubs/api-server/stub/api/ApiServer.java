// Stands in for the app's backend (https://api.example/ in AcxdApiManager): every endpoint of
// com.ralratec.cfleda.network.ApiService with its envelope and fields, plus the presigned upload
// and the image URLs. JDK HTTP server, Gson, state in memory. Run: main(port).
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;

public final class ApiServer {
    /** The placeholder secret SignatureInterceptor signs /common/send_code_check with. */
    static final String APP_SECRET = "YOUR_APP_SECRET";
    static final int APP_ID = 1286;

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }
    static final class User { int id, role; String phone, nick, token, code; Bind bind; }
    static final class Bind { int id; User a, b; LocalDate date; }
    static final class Mood {
        int id, uid, expression, view; String content, created; List<String> images;
        Set<Integer> likes = new HashSet<>(); List<Map<String, Object>> comments = new ArrayList<>();
    }
    static final class Category { int id, bindId, system; String name; }
    static final class Food { int id, bindId, categoryId, saleStatus, saleNum; String name, image, description; }

    interface Route { Object handle(User user, JsonObject req, String base); }

    private final HttpServer http;
    /** The device and event SDKs' side of this server. */
    public final DeviceEndpoints endpoints;
    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Mood> moods = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<Food> foods = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<String, String> uploadKeys = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private int nextId = 1;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        endpoints = DeviceEndpoints.register(http, this::exchange);
        routes();
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static ApiServer start(int port) throws IOException { return new ApiServer(port); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** The code last sent to this phone (what a user would read in the SMS; also printed). */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[api-server] listening on " + server.url());
    }

    // ---- endpoints ----

    private void routes() {
        routes.put("/common/send_code_check", (u, req, base) -> {
            String phone = text(req, "phone");
            if (phone.isEmpty()) throw new ApiError(1, "phone is required");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            System.out.println("[api-server] SMS code for " + phone + ": " + code);
            return new HashMap<>();
        });
        routes.put("/common/login/phone", (u, req, base) -> {
            String phone = text(req, "phone");
            if (phone.isEmpty() || !text(req, "code").equals(smsCodes.get(phone))) throw new ApiError(1, "wrong verification code");
            smsCodes.remove(phone);
            User user = users.stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
            if (user == null) {
                user = new User();
                user.id = nextId++;
                user.phone = phone;
                user.nick = "User" + phone.substring(Math.max(0, phone.length() - 4));
                do user.code = random.ints(6, 0, 32).mapToObj(i -> "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".substring(i, i + 1)).collect(Collectors.joining());
                while (byCode(user.code) != null);
                users.add(user);
            }
            user.token = UUID.randomUUID().toString().replace("-", "");
            return map("id", user.id, "avatar", "", "nick_name", user.nick, "token", user.token, "phone", phone, "invitation_code", user.code);
        });
        routes.put("/video/match/getUserRoleInfo", (u, req, base) -> map("type", u.role));
        routes.put("/video/match/selectRole", (u, req, base) -> {
            int type = num(req, "type");
            if (type != 1 && type != 2) throw new ApiError(1, "unknown role");
            u.role = type;
            return map("type", type);
        });
        routes.put("/video/match/getMatchingUserInfo", (u, req, base) -> matchInfo(codeOwner(u, req), LocalDate.now()));
        routes.put("/video/match/match", (u, req, base) -> {
            User other = codeOwner(u, req);
            if (u.bind != null) throw new ApiError(1, "you are already bound");
            if (other.bind != null) throw new ApiError(1, "that user is already bound");
            Bind bind = new Bind();
            bind.id = nextId++; bind.a = u; bind.b = other; bind.date = LocalDate.now();
            u.bind = other.bind = bind;
            Category system = new Category();
            system.id = nextId++; system.bindId = bind.id; system.system = 1; system.name = "Default";
            categories.add(system);
            return new HashMap<>();
        });
        routes.put("/video/match/getMatchedUserInfo", (u, req, base) ->
                u.bind == null ? matchInfo(null, null) : matchInfo(partner(u), u.bind.date));
        routes.put("/video/match/setMatchDate", (u, req, base) -> {
            Bind bind = bound(u);
            try {
                bind.date = LocalDate.parse(text(req, "match_date"));
            } catch (Exception e) {
                throw new ApiError(1, "date must be yyyy-MM-dd");
            }
            return matchInfo(partner(u), bind.date);
        });
        routes.put("/video/love/getMoodList", (u, req, base) -> {
            int action = num(req, "action"), page = Math.max(1, num(req, "page")), size = num(req, "page_size");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = moods.size() - 1; i >= 0; i--) {
                Mood m = moods.get(i);
                if (action == 2 ? m.uid == u.id : visible(u, m)) list.add(mood(u, m, base));
            }
            int from = Math.min(list.size(), (page - 1) * size);
            return map("list", size > 0 ? list.subList(from, Math.min(list.size(), from + size)) : list);
        });
        routes.put("/video/love/saveMood", (u, req, base) -> {
            Mood m = new Mood();
            m.content = text(req, "content");
            m.images = new ArrayList<>();
            if (req.has("images")) for (JsonElement e : req.getAsJsonArray("images")) m.images.add(e.getAsString());
            m.expression = num(req, "expression_id");
            m.view = num(req, "view_status");
            if (m.content.isEmpty() && m.images.isEmpty()) throw new ApiError(1, "write something or add a photo");
            if (m.expression < 0 || m.expression > 20) throw new ApiError(1, "unknown expression");
            if (m.view != 1 && m.view != 2) throw new ApiError(1, "unknown visibility");
            m.id = nextId++; m.uid = u.id; m.created = now();
            moods.add(m);
            return new HashMap<>();
        });
        routes.put("/video/love/saveComment", (u, req, base) -> {
            Mood m = visibleMood(u, req);
            String content = text(req, "content");
            if (content.isEmpty()) throw new ApiError(1, "comment is empty");
            String created = now();
            m.comments.add(map("id", nextId++, "app_id", APP_ID, "uid", u.id, "mood_id", m.id, "content", content,
                    "created_at", created, "updated_at", created, "nick_name", u.nick, "avatar", "", "phone", u.phone,
                    "created_at_timestamp", System.currentTimeMillis() / 1000));
            return new HashMap<>();
        });
        routes.put("/video/love/setLike", (u, req, base) -> {
            Mood m = visibleMood(u, req);
            int action = num(req, "set_action");
            if (action == 2) m.likes.add(u.id);
            else if (action == 1) m.likes.remove(u.id);
            else throw new ApiError(1, "unknown like action");
            return new HashMap<>();
        });
        routes.put("/video/love/setView", (u, req, base) -> {
            Mood m = visibleMood(u, req);
            int view = num(req, "view_status");
            if (m.uid != u.id) throw new ApiError(1, "only the author can change who sees a post");
            if (view != 1 && view != 2) throw new ApiError(1, "unknown visibility");
            m.view = view;
            return new HashMap<>();
        });
        routes.put("/video/love/getCategoryList", (u, req, base) -> {
            Bind bind = bound(u);
            return map("list", categories.stream().filter(c -> c.bindId == bind.id).map(this::category).collect(Collectors.toList()));
        });
        routes.put("/video/love/saveCategory", (u, req, base) -> {
            Bind bind = bound(u);
            String name = text(req, "category_name").trim();
            if (name.isEmpty()) throw new ApiError(1, "category name is empty");
            Category c = req.has("id") ? category(bind, num(req, "id")) : new Category();
            if (categories.stream().anyMatch(x -> x.bindId == bind.id && x != c && x.name.equals(name))) throw new ApiError(1, "category already exists");
            if (c.id == 0) {
                c.id = nextId++; c.bindId = bind.id;
                categories.add(c);
            }
            c.name = name;
            return new HashMap<>();
        });
        routes.put("/video/love/deleteCategory", (u, req, base) -> {
            Bind bind = bound(u);
            Category c = category(bind, num(req, "id"));
            if (c.system == 1) throw new ApiError(1, "the system category can't be deleted");
            categories.remove(c);
            Category system = categories.stream().filter(x -> x.bindId == bind.id && x.system == 1).findFirst().get();
            for (Food f : foods) if (f.categoryId == c.id) f.categoryId = system.id;
            return new HashMap<>();
        });
        routes.put("/video/love/getFoodList", (u, req, base) -> {
            Bind bind = bound(u);
            return map("list", foods.stream().filter(f -> f.bindId == bind.id).map(f -> food(f, base)).collect(Collectors.toList()));
        });
        routes.put("/video/love/saveFood", (u, req, base) -> {
            Bind bind = bound(u);
            Food f = req.has("id") ? food(bind, num(req, "id")) : new Food();
            int categoryId = category(bind, num(req, "category_id")).id, sale = num(req, "sale_status");
            String name = text(req, "food_name").trim();
            if (name.isEmpty()) throw new ApiError(1, "dish name is empty");
            if (sale != 1 && sale != 2) throw new ApiError(1, "unknown sale status");
            if (f.id == 0) {
                f.id = nextId++; f.bindId = bind.id;
                foods.add(f);
            }
            f.categoryId = categoryId; f.name = name; f.saleStatus = sale;
            f.image = text(req, "image"); f.description = text(req, "description");
            return new HashMap<>();
        });
        routes.put("/video/love/deleteFood", (u, req, base) -> {
            foods.remove(food(bound(u), num(req, "id")));
            return new HashMap<>();
        });
        routes.put("/video/love/getOrderFoodList", (u, req, base) -> {
            Bind bind = bound(u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : orders) if (o.get("match_bind_id").equals(bind.id)) list.add(0, o);
            return map("list", list);
        });
        routes.put("/video/love/orderFood", (u, req, base) -> {
            Bind bind = bound(u);
            JsonArray list = req.has("food_list") ? req.getAsJsonArray("food_list") : new JsonArray();
            if (list.isEmpty()) throw new ApiError(1, "choose at least one dish");
            Map<Food, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : list) {
                Food f = food(bind, num(e.getAsJsonObject(), "food_id"));
                int count = num(e.getAsJsonObject(), "count");
                if (f.saleStatus != 1) throw new ApiError(1, f.name + " is sold out");
                if (count <= 0) throw new ApiError(1, "count must be positive");
                counts.merge(f, count, Integer::sum);
            }
            int orderId = nextId++, total = 0;
            String created = now();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map.Entry<Food, Integer> e : counts.entrySet()) {
                Food f = e.getKey();
                f.saleNum += e.getValue();
                total += e.getValue();
                items.add(map("id", nextId++, "app_id", APP_ID, "match_bind_id", bind.id, "order_id", orderId, "food_id", f.id,
                        "food_num", e.getValue(), "created_at", created, "updated_at", created, "full_image", fullUrl(base, f.image),
                        "sale_num", f.saleNum, "food_name", f.name, "description", f.description));
            }
            orders.add(map("id", orderId, "app_id", APP_ID, "match_bind_id", bind.id, "food_total_num", total,
                    "food_name", counts.keySet().stream().map(f -> f.name).collect(Collectors.joining(",")),
                    "remark", text(req, "remark"), "status", 1, "created_at", created, "updated_at", created,
                    "created_at_timestamp", System.currentTimeMillis() / 1000, "order_items", items));
            return new HashMap<>();
        });
        routes.put("/video/tool/upload", (u, req, base) -> {
            String ext = text(req, "file_ext").toLowerCase(Locale.ROOT), dir = text(req, "dir_name");
            if (!List.of("png", "jpg", "jpeg").contains(ext)) throw new ApiError(1, "only png/jpg/jpeg can be uploaded");
            String relative = (dir.isEmpty() ? "misc" : dir) + "/" + UUID.randomUUID() + "." + ext;
            String key = UUID.randomUUID().toString();
            uploadKeys.put(relative, key);
            return map("presigned_url", base + "upload/" + relative + "?key=" + key, "relative_url", relative);
        });
    }

    // ---- helpers of the endpoints ----

    private User byCode(String code) {
        return users.stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private User codeOwner(User u, JsonObject req) {
        User other = byCode(text(req, "invication_code").trim());
        if (other == null) throw new ApiError(1, "no user has this invitation code");
        if (other == u) throw new ApiError(1, "this is your own invitation code");
        return other;
    }

    private static User partner(User u) { return u.bind.a == u ? u.bind.b : u.bind.a; }

    private static Bind bound(User u) {
        if (u.bind == null) throw new ApiError(1, "bind a partner first");
        return u.bind;
    }

    private static Map<String, Object> matchInfo(User other, LocalDate date) {
        return map("matched_user_headimgurl", "", "matched_user_nickname", other == null ? "" : other.nick,
                "matched_role_type", other == null ? 0 : other.role,
                "matched_day", date == null ? 0 : ChronoUnit.DAYS.between(date, LocalDate.now()),
                "matched_date", date == null ? "" : date.toString());
    }

    private static boolean visible(User u, Mood m) {
        return m.uid == u.id || (u.bind != null && m.uid == partner(u).id && m.view == 1);
    }

    private Mood visibleMood(User u, JsonObject req) {
        int id = num(req, "mood_id");
        return moods.stream().filter(m -> m.id == id && visible(u, m)).findFirst().orElseThrow(() -> new ApiError(1, "post not found"));
    }

    private Map<String, Object> mood(User u, Mood m, String base) {
        User author = users.stream().filter(x -> x.id == m.uid).findFirst().get();
        boolean otherLiked = m.likes.stream().anyMatch(id -> id != u.id);
        return map("id", m.id, "app_id", APP_ID, "uid", m.uid, "content", m.content, "images", String.join(",", m.images),
                "expression_id", m.expression, "view_status", m.view, "my_like_status", m.likes.contains(u.id) ? 2 : 1,
                "other_like_status", otherLiked ? 2 : 1, "created_at", m.created, "updated_at", m.created,
                "full_images", m.images.stream().map(i -> fullUrl(base, i)).collect(Collectors.toList()),
                "comment_list", m.comments, "nick_name", author.nick);
    }

    private Category category(Bind bind, int id) {
        return categories.stream().filter(c -> c.id == id && c.bindId == bind.id).findFirst().orElseThrow(() -> new ApiError(1, "category not found"));
    }

    private Map<String, Object> category(Category c) {
        return map("id", c.id, "app_id", APP_ID, "category_name", c.name, "match_bind_id", c.bindId, "status", 1, "system_category", c.system);
    }

    private Food food(Bind bind, int id) {
        return foods.stream().filter(f -> f.id == id && f.bindId == bind.id).findFirst().orElseThrow(() -> new ApiError(1, "dish not found"));
    }

    private Map<String, Object> food(Food f, String base) {
        return map("id", f.id, "app_id", APP_ID, "match_bind_id", f.bindId, "category_id", f.categoryId, "food_name", f.name,
                "image", f.image, "full_image", fullUrl(base, f.image), "description", f.description,
                "sale_status", f.saleStatus, "sale_num", f.saleNum);
    }

    private static String fullUrl(String base, String relative) { return relative.isEmpty() ? "" : base + "files/" + relative; }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            throw new ApiError(1, key + " must be a number");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (path.startsWith("/upload/") && method.equals("PUT")) {
                    String relative = path.substring("/upload/".length()), query = ex.getRequestURI().getQuery();
                    if (query == null || !query.equals("key=" + uploadKeys.get(relative))) {
                        send(ex, 403, "text/plain", "bad upload key".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    uploadKeys.remove(relative);
                    files.put(relative, body);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    fileTypes.put(relative, type == null ? "application/octet-stream" : type);
                    send(ex, 200, "text/plain", new byte[0]);
                } else if (path.startsWith("/files/") && method.equals("GET") && files.containsKey(path.substring(7))) {
                    send(ex, 200, fileTypes.get(path.substring(7)), files.get(path.substring(7)));
                } else if (routes.containsKey(path) && method.equals("POST")) {
                    send(ex, 200, "application/json; charset=UTF-8", gson.toJson(api(ex, path, body, base)).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(HttpExchange ex, String path, byte[] body, String base) {
        try {
            String text = new String(body, StandardCharsets.UTF_8);
            JsonObject req = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            User user = null;
            if (path.equals("/common/send_code_check")) {
                String ts = ex.getRequestHeaders().getFirst("timestamp"), sign = ex.getRequestHeaders().getFirst("sign");
                if (ts == null || sign == null || !sign.equals(md5(md5(APP_SECRET + text + ts) + ts))) throw new ApiError(1, "bad signature");
            } else if (!path.equals("/common/login/phone")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                user = users.stream().filter(u -> u.token != null && ("Bearer " + u.token).equals(auth)).findFirst()
                        .orElseThrow(() -> new ApiError(400, "please log in"));
            }
            Object data = routes.get(path).handle(user, req, base);
            System.out.println("[api-server] " + path + " ok");
            return map("error_code", 0, "error_message", "ok", "data", data);
        } catch (ApiError e) {
            System.out.println("[api-server] " + path + " error " + e.code + ": " + e.getMessage());
            return map("error_code", e.code, "error_message", e.getMessage(), "data", new HashMap<>());
        } catch (Exception e) {
            return map("error_code", 1, "error_message", "bad request: " + e.getMessage(), "data", new HashMap<>());
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
