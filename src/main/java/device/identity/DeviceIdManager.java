/*
 * Resolves one device identifier, preferring a valid OAID and otherwise a locally persisted id
 * prefixed UUID_ or SERIAL_. init must run first: it opens the "__MAGIC_ID__" preferences, loads
 * or creates the local id, loads the cached OAID and, when that is not valid, asks DeviceID for
 * one asynchronously. The DeviceID callback writes results to the static oaid field and to
 * saveOaid, which persists them and posts a main-thread check that calls the IdListener when a new
 * valid OAID appears. getId and the request setup share the class lock.
 */
package device.identity;

import app.common.util.DeviceValues;
import app.common.util.IdListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.OAIDRom;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.UUID;

public class DeviceIdManager {
    private static String uuid = "";
    private static String oaid = "";
    private static boolean uuidFallback;
    private static SharedPreferences prefs;
    private static boolean supported;
    /**
     * Only getLimitState reads this; it is fixed at class load from the ROM checks.
     */
    private static boolean blocked = OAIDRom.isHuawei() || OAIDRom.isHonor() || OAIDRom.isXiaomi()
            || OAIDRom.isOppo() || OAIDRom.isVivo() || OAIDRom.isOnePlus() || OAIDRom.isSamsung()
            || OAIDRom.isMeizu() || OAIDRom.isLenovo();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static IdListener oaidCallback = null;
    private static String lastOaid = null;

    /**
     * Raw set of IdCallback objects, added to under the class lock; equal callbacks are stored
     * once.
     */
    private static HashSet listeners = new HashSet<>();

    /**
     * Reads Build.SERIAL by reflection; returns an empty string on any exception or when the value
     * is empty, "unknown" or "android".
     */
    private static String readSerial() {
        String serial = "";
        try {
            Class<?> c = Class.forName("android.os.Build");
            Field k = c.getDeclaredField("SERIAL");
            if (!k.isAccessible()) {
                k.setAccessible(true);
            }
            String newSerial = k.get(android.os.Build.class).toString();

            if (!TextUtils.isEmpty(newSerial) && !newSerial.equals("unknown") && !newSerial.equals("android")) {
                return newSerial;
            }
        } catch (Exception e) {
        }
        return serial;
    }

    private static void saveOaid(final String newOaid) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("oaid", newOaid);
            editor.apply();
        } catch (Throwable ignored) {
        }

        // Runs on the main thread and compares the oaid field at run time, not newOaid, with
        // lastOaid: saving "abc" twice calls the listener once, because the second run finds
        // lastOaid already "abc".
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (DeviceIdManager.class) {
                    if (isValidId(getCachedOaid()) && oaidCallback != null && !getCachedOaid().equals(lastOaid)) {
                        lastOaid = newOaid;
                        oaidCallback.onResult(0, getCachedOaid());
                    }
                    // Updated even when no call happens, so after saveOaid("") a later "abc" still
                    // differs and fires.
                    lastOaid = newOaid;
                }
            }
        });
    }

    private static String loadOaid() {
        return prefs.getString("oaid", "");
    }

    /**
     * Reuses the stored id unless isEmptyId; otherwise a readable serial, when
     * DeviceValues.isAllowed(), gives for example "SERIAL_R58M1", else "UUID_" plus a random UUID.
     * The prefixes make isValidId reject these ids, so they never count as an OAID.
     */
    private static String loadOrCreateUuid() {
        String uuid = "";
        // 第一步：获取本地保存的
        uuid = prefs.getString("uuid", "");
        if (!isEmptyId(uuid)) {
            return uuid;
        }
        // 第二步：重新生成
        // 第2.1步：获取SERIAL
        if (DeviceValues.isAllowed()) {
            uuid = readSerial();
        }
        if (isEmptyId(uuid)) {
            // 第2.2步：获取UUID
            uuid = "UUID_" + UUID.randomUUID().toString();
        } else {
            uuid = "SERIAL_" + uuid;
        }
        // 第2.3步：保存
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uuid", uuid);
        editor.apply();
        return uuid;
    }

    static String getCachedOaid() {
        return oaid;
    }

    public static void addListener(IdCallback callback) {
        if (callback != null) {
            synchronized (DeviceIdManager.class) {
                listeners.add(callback);
            }
        }
    }

    /**
     * Null, "" and strings made only of '-', '0' and '_' count as empty: "0000-0000" is empty,
     * "00a0" is not.
     */
    public static boolean isEmptyId(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        for (int i = 0; i < id.length(); i++) {
            char ch = id.charAt(i);
            if (!(ch == '-' || ch == '0' || ch == '_')) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidId(String id) {
        if(TextUtils.isEmpty(id)) {
            return false;
        }
        if(id.startsWith("UUID_") || id.startsWith("SERIAL_")) {
            return false;
        }
        if (isEmptyId(id)) {
            return false;
        }

        return true;
    }

    /**
     * Rebinds all static state on each call; a null context throws IllegalArgumentException before
     * anything changes.
     */
    public static void init(final Context context, boolean uuidFallback, boolean clearCachedOaid, IdCallback callback, IdListener oaidCallback) {
        if(context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Assigned first because loadOrCreateUuid and loadOaid read it.
        prefs = context.getSharedPreferences("__MAGIC_ID__", Context.MODE_PRIVATE);
        DeviceIdManager.uuidFallback = uuidFallback;
        uuid = loadOrCreateUuid();
        oaid = loadOaid();
        supported = DeviceID.supportedOAID(context);
        DeviceIdManager.oaidCallback = oaidCallback;

        if(callback != null) {
            addListener(callback);
        }
        if(clearCachedOaid) {
            // Clearing before the validity check below forces a new request.
            oaid = "";
            saveOaid("");
        }
        if(!isValidId(oaid)) {
            requestOaid(context);
        }
    }

    private static void requestOaid(final Context context) {
        // When DeviceValues.isAllowed() is false nothing is requested and the cached oaid stays
        // unchanged.
        if (!DeviceValues.isAllowed()) {
            return;
        }
        synchronized (DeviceIdManager.class) {
            DeviceID.getOAID(context, new IGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    // Invalid results, including UUID_ or SERIAL_ forms, are dropped and the
                    // previous value kept; an error instead clears both the field and the stored
                    // value.
                    if (isValidId(oaid)) {
                        DeviceIdManager.oaid = oaid;
                        saveOaid(getCachedOaid());
                    }
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    DeviceIdManager.oaid = "";
                    saveOaid(getCachedOaid());
                }
            });
        }
    }

    // -1 when OAID is not supported, otherwise 0 on the ROMs checked in "blocked" and 1 elsewhere
    public static int getLimitState() {
        return supported ? (blocked ? 0 : 1) : -1;
    }

    /**
     * Returns the valid oaid, else the local uuid when uuidFallback is set, else an empty string;
     * it may start an asynchronous request.
     */
    public synchronized static String getId(Context context) {
        if(isValidId(oaid)) {
            return oaid;
        }
        // Unlike init, a request starts only when DeviceID.supportedOAID was true, and again on
        // every call until a valid OAID is cached.
        if (supported) {
            requestOaid(context);
        }
        if(uuidFallback) {
            return uuid;
        }
        return "";
    }
}
