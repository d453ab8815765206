// Stands in for the backend of the device SDK (app/common/util/ApiService.java: registration, device
// info, start state, start and stay reports) and of the event SDK
// (app/network/ApiService.java: event upload at "/", which answers with the blacklist).
// Registered on the stand-in's HttpServer: DeviceEndpoints.register(http, fallback).
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DeviceEndpoints {
    public static final class Device {
        public String udi, channel, created;
        public Map<String, String> info = new HashMap<>();
        public int registrations, starts, stays;
    }

    /** Devices by their key: the Android id when sent, else the UDI the app made. */
    public final Map<String, Device> devices = new HashMap<>();
    /** Every event upload as received (also those an outage drops). */
    public final List<JsonObject> uploads = new ArrayList<>();
    /** The channel newly registered devices are attributed to ("" = none). */
    public volatile String channel = "";
    /** The event blacklist served with every upload reply. */
    public volatile String blackList = "{\"en_list\":{},\"act_list\":[]}";
    /** Per action, how many of its next requests fail (an error reply; uploads lose their connection). */
    public final Map<String, Integer> outage = new HashMap<>();
    private static final Set<String> ACTIONS = Set.of("upload", "regist_device_v3", "save_device_v3", "backhaul/info/v2",
            "start_app", "stay");
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    /** Handles the SDK paths on "/"; every other request goes to fallback. */
    public static DeviceEndpoints register(HttpServer server, HttpHandler fallback) {
        DeviceEndpoints endpoints = new DeviceEndpoints();
        server.createContext("/", ex -> endpoints.exchange(ex, fallback));
        return endpoints;
    }

    private void exchange(HttpExchange ex, HttpHandler fallback) throws IOException {
        String path = ex.getRequestURI().getPath();
        String action = path.equals("/") ? "upload" : path.replaceFirst("^/(api|common)/", "").replaceFirst("^/[^/]+/action/", "");
        if (!ACTIONS.contains(action)) {
            fallback.handle(ex);
            return;
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject req = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        Object reply;
        synchronized (this) {
            if (action.equals("upload")) uploads.add(req);
            if (outage.getOrDefault(action, 0) > 0) {
                outage.merge(action, -1, Integer::sum);
                if (action.equals("upload")) {
                    ex.close();
                    return;
                }
                reply = Map.of("error_code", 503, "error_message", "unavailable", "code", 503, "msg", "unavailable");
            } else {
                reply = handle(action, req);
            }
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object handle(String action, JsonObject req) {
        System.out.println("[api-server] device " + action);
        switch (action) {
            case "regist_device_v3": {
                String key = text(req, "ware_id").isEmpty() ? text(req, "udi") : text(req, "ware_id");
                Device device = devices.computeIfAbsent(key, k -> {
                    Device d = new Device();
                    d.udi = UUID.randomUUID().toString().replace("-", "");
                    d.channel = channel;
                    d.created = LocalDate.now().toString();
                    return d;
                });
                device.registrations++;
                // A device known from before the server kept creation dates answers "c": null.
                Map<String, Object> data = new HashMap<>(Map.of("udi", device.udi, "channel", device.channel, "request_qid", ""));
                data.put("c", device.created);
                return ok(data);
            }
            case "save_device_v3": {
                Device device = byUdi(text(req, "udi"));
                if (device == null) return error("unknown device");
                req.entrySet().forEach(e -> device.info.put(e.getKey(), e.getValue().getAsString()));
                return ok(Map.of("udi", device.udi, "qid", device.channel, "request_qid", ""));
            }
            case "backhaul/info/v2": {
                Device device = byUdi(text(req, "udi"));
                return ok(Map.of("state", 1, "channel", device == null ? "" : device.channel, "request_qid", "", "detect", "0"));
            }
            case "start_app":
            case "stay": {
                Device device = devices.get(text(req, "android_id"));
                if (device == null) return Map.of("code", 1, "msg", "unknown device");
                if (action.equals("stay")) device.stays++;
                else device.starts++;
                return Map.of("code", 0, "msg", "ok");
            }
            case "upload":
                return ok(JsonParser.parseString(blackList));
            default:
                return error("unknown action");
        }
    }

    private Device byUdi(String udi) {
        return devices.values().stream().filter(d -> d.udi.equals(udi)).findFirst().orElse(null);
    }

    private static String text(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, Object> ok(Object data) {
        return Map.of("error_code", 0, "error_message", "ok", "data", data);
    }

    private static Map<String, Object> error(String message) {
        return Map.of("error_code", 1, "error_message", message, "data", Map.of());
    }
}
