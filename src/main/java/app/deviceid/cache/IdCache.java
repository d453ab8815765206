package app.deviceid.cache;

import android.text.format.DateUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IdCache {
    /**
     * One map shared by every caller; ConcurrentHashMap lets threads read and write it without
     * locking.
     */
    public static final Map<String, Entry> cache = new ConcurrentHashMap<>();

    public static class Entry {
        public String value;
        public long ttl;
        public long savedAt;
    }

    public static void put(String key, String value, long ttl) {
        if (key == null) return;
        // A null value is stored as an empty string, so get returns "" rather than null for it.
        if (value == null) value = "";

        // A zero ttl falls back to one day
        if (ttl == 0) ttl = DateUtils.DAY_IN_MILLIS;

        // A new entry each time, so a reader never sees one half refreshed.
        Entry entry = new Entry();

        entry.value = value;
        entry.ttl = ttl;
        entry.savedAt = System.currentTimeMillis();

        cache.put(key, entry);
    }

    public static String get(String key) {
        if (key == null || cache == null) {
            return null;
        }

        Entry entry = cache.get(key);
        if (entry == null) return null;

        // An expired entry is removed on read. With savedAt 1000 and ttl 500, it is still valid at
        // 1499 and gone at 1500.
        if (isNotExpired(entry.savedAt, entry.ttl) && entry.value != null)
            return entry.value;

        // Removes only the expired entry read here, not one stored since.
        cache.remove(key, entry);
        return null;
    }

    public static void putWithDefaultTtl(String key, String value) {
        // 24 * 60 * 60 * 1000 = 86400000 ms, the same day used for a zero ttl.
        put(key, value, 24 * 60 * 60 * 1000);
    }

    public static boolean isNotExpired(long savedAt, long ttl) {
        return System.currentTimeMillis() - savedAt < ttl;
    }
}
