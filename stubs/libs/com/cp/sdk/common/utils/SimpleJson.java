// Stands in for SimpleJson of the private com.cp.sdk SDK (not served): JSON text to and from maps, over Gson.
package com.cp.sdk.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SimpleJson {
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public String fromHashMap(Map<String, ?> map) {
        return gson.toJson(map);
    }

    public HashMap<String, Object> fromJson(String json) {
        return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() { }.getType());
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
