/*
 * Reads a JSON config string and keeps a map in eventBlackList from each key of its en_list object
 * to that key's list of strings. parseConfig is the entry point. An act_list array goes to
 * parseActList under its own guard. getEventBlackList returns the map field itself. Bad input is
 * logged, not thrown.
 */
package app.report.api;

import android.text.TextUtils;

import app.thread.DebugLog;

import com.cp.sdk.common.utils.SimpleJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackListParser {
    public SimpleJson jsonParser;
    /**
     * Replaced as a whole by parseEnList and never merged, so keys from an earlier config vanish
     * once a new non-empty en_list is read.
     */
    public HashMap<String, ArrayList<String>> eventBlackList;

    public BlackListParser() {
        eventBlackList = new HashMap<>();
        jsonParser = new SimpleJson();
    }

    private void parseActList(JSONArray actList) {
        try {
            if (actList != null && actList.length() > 0) {
                ArrayList<String> activityBlackList = jsonParser.fromJson(actList.toString(), ArrayList.class);
            }
        } catch (Throwable e) {
            DebugLog.logException(e);
        }
    }

    private void parseEnList(JSONObject enList) {
        try {
            if (enList != null && enList.length() > 0) {
                Iterator<String> iterator = enList.keys();
                // Entries collect in a fresh map that is swapped in after the loop. An en_list
                // like {"a":[]} therefore replaces the field with an empty map, while {} skips
                // this block and keeps the old one.
                HashMap<String, ArrayList<String>> temp = new HashMap<>();
                while (iterator.hasNext()) {
                    // Each key has its own guard, so for {"a":["x"],"b":5} the bad key b is logged
                    // and skipped and a is still kept.
                    try {
                        String key = iterator.next();
                        JSONArray array = enList.getJSONArray(key);
                        if (array != null && array.length() > 0) {
                            temp.put(key, jsonParser.fromJson(array.toString(), ArrayList.class));
                        }
                    } catch (Throwable e) {
                        DebugLog.logException(e);
                    }
                }
                this.eventBlackList = temp;
            }
        } catch (Throwable e) {
            DebugLog.logException(e);
        }
    }

    public HashMap<String, ArrayList<String>> getEventBlackList() {
        return this.eventBlackList;
    }

    public void parseConfig(String blackListJsonStr) {
        // Null or empty input leaves the current black list unchanged.
        if (TextUtils.isEmpty(blackListJsonStr)) {
            return;
        }
        try {
            JSONObject blackConfig = new JSONObject(blackListJsonStr);
            // Separate guards mean a malformed en_list does not stop act_list from being read, and
            // the reverse; these failures are dropped silently.
            try {
                if (blackConfig.has("en_list")) {
                    JSONObject enList = blackConfig.getJSONObject("en_list");
                    parseEnList(enList);
                }
            } catch (Exception pe) {
            }
            try {
                if (blackConfig.has("act_list")) {
                    JSONArray enList = blackConfig.getJSONArray("act_list");
                    parseActList(enList);
                }
            } catch (Exception pe) {
            }
        } catch (Throwable th) {
            // Reached only when the whole string is not a JSON object.
            th.printStackTrace();
            DebugLog.logError("BlackList is not a json, please check again !!!");
        }
    }

}
