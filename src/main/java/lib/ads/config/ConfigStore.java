package lib.ads.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings by name (ad switches and ids, popup and notification texts). Values are the
 * defaults handed to the Builder at start.
 */
public class ConfigStore {

    private static ConfigStore instance;

    private final Map<String, Object> values;

    private ConfigStore(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Makes sure a store exists for the screens that read it; keeps the one the Builder started.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ConfigStore(new HashMap<String, Object>());
        }
    }

    /**
     * Null until the Builder has started or init has run.
     */
    public static ConfigStore getInstance() {
        return instance;
    }

    /** Boolean values; a missing key reads false. */
    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    /** Any number (the defaults hold Integers) reads as long; a missing key reads 0. */
    public long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** A missing key reads "". */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static class Builder {
        private final Map<String, Object> defaults;

        public Builder(Map<String, Object> defaults) {
            this.defaults = defaults;
        }

        /** Replaces any earlier store with one over these defaults. */
        public void start() {
            instance = new ConfigStore(defaults);
        }
    }
}
