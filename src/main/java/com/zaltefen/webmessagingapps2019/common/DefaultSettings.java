/*
 * Supplies one shared map of default configuration values. It holds on/off flags for each ad
 * placement, ad unit ids, custom banner and notification settings, user-ad and enjoy popup texts,
 * and an opener delay. The map is filled on the first call to getDefaults, and every later call
 * returns that same instance. MyApplication hands it to ConfigStore at startup.
 */
package com.zaltefen.webmessagingapps2019.common;

import java.util.HashMap;

public class DefaultSettings {

    /**
     * Null until the first getDefaults call. After that it holds the one map every caller
     * receives, so a change made through any returned reference is seen by all callers.
     */
    private static HashMap<String, Object> defaults;

    public static HashMap<String, Object> getDefaults() {
        // The puts below run only while the field is still null, so the values are written on the
        // first call alone.
        if (defaults == null) {
            defaults = new HashMap<>();
            // Values are stored as Object, so flags box to Boolean, counts and delays to Integer,
            // and ids and texts to String; a reader must cast to the matching type.
            defaults.put("s1_admob_enabled", true);
            defaults.put("s2_admob_enabled", false);
            defaults.put("s2_admob_banner_enabled", true);
            defaults.put("s2_native_admob_banner_enabled", true);

            defaults.put("main_item_click_admob_enabled", true);
            defaults.put("main_menu_click_admob_enabled", false);
            defaults.put("main_3sec_admob_enabled", false);
            defaults.put("main_native_banner_admob_enabled", true);
            defaults.put("main_admob_banner_enabled", true);
            defaults.put("main_custom_banner_enabled", true);

            defaults.put("main_enjoy_popup_enabled", true);
            defaults.put("main_enjoy_popup_native_enabled", true);
            defaults.put("libs_admob_banner_enabled", true);
            defaults.put("libs_native_admob_banner_enabled", true);

            defaults.put("s1_admob_id", "YOUR_ADMOB_AD_UNIT_ID_1");
            defaults.put("s2_admob_id", "YOUR_ADMOB_AD_UNIT_ID_2");
            // Several id keys share one value. s2_admob_banner_id, main_admob_banner_id and
            // libs_admob_banner_id all map to the same string, and main_item_click_admob_id and
            // main_menu_click_admob_id share another.
            defaults.put("s2_admob_banner_id", "YOUR_ADMOB_AD_UNIT_ID_3");
            defaults.put("s2_native_admob_banner_id", "YOUR_ADMOB_AD_UNIT_ID_4");

            defaults.put("main_item_click_admob_id", "YOUR_ADMOB_AD_UNIT_ID_5");
            defaults.put("main_menu_click_admob_id", "YOUR_ADMOB_AD_UNIT_ID_5");
            defaults.put("main_admob_banner_id", "YOUR_ADMOB_AD_UNIT_ID_3");
            defaults.put("main_native_banner_admob_id", "YOUR_ADMOB_AD_UNIT_ID_6");
            defaults.put("main_3sec_admob_id", "YOUR_ADMOB_AD_UNIT_ID_7");

            defaults.put("main_enjoy_popup_id", "YOUR_ADMOB_AD_UNIT_ID_8");
            defaults.put("main_enjoy_popup_native_id", "YOUR_ADMOB_AD_UNIT_ID_9");
            defaults.put("libs_admob_banner_id", "YOUR_ADMOB_AD_UNIT_ID_3");
            defaults.put("libs_native_admob_banner_id", "YOUR_ADMOB_AD_UNIT_ID_6");
            defaults.put("main_custom_banner_image_url", "");
            defaults.put("main_custom_banner_click_url", "");

            defaults.put("notif_enable", false);
            // notif_days and opener_delay are plain integers, 1 and 2000; the map records no unit
            // for either.
            defaults.put("notif_days", 1);
            defaults.put("notif_title", "");
            defaults.put("notif_ticker", "");
            defaults.put("notif_content", "");

            defaults.put("userad_enable", true);
            defaults.put("userad_message", "");
            defaults.put("userad_no", "");
            defaults.put("userad_title", "");
            defaults.put("userad_url", "");
            defaults.put("userad_yes", "!");
            defaults.put("userad_logo_url", "");
            defaults.put("userad_video_url", "");
            defaults.put("userad_image_url", "");
            defaults.put("enjoy_enable", true);
            defaults.put("enjoy_no", "");
            defaults.put("enjoy_title", "");
            defaults.put("enjoy_yes", "");
            defaults.put("enjoy_image_url", "");

            defaults.put("opener_delay", 2000);
        }
        return defaults;
    }

}
