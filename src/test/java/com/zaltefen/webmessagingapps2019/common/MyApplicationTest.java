package com.zaltefen.webmessagingapps2019.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bridetor.wastickers.StickersConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.config.AdConfig;
import app.gif.GifsConfig;
import app.menu.MenuConfig;
import app.res.AdManager;
import lib.ads.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** The phone creates MyApplication first: the defaults reach ConfigStore, every module is configured. */
    @Test
    public void startConfiguresTheModules() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        // DefaultSettings holds Integers; they read as long.
        assertEquals(2000L, ConfigStore.getInstance().getLong("opener_delay"));
        assertEquals(1L, ConfigStore.getInstance().getLong("notif_days"));

        assertSame(app, StickersConfig.getInstance().adSettings);
        assertSame(app, GifsConfig.getInstance().adSettings);
        assertEquals(app.getString(com.zaltefen.webmessagingapps2019.R.string.giphy_api_key),
                GifsConfig.getInstance().giphyKey);
        assertSame(app, AdManager.getInstance().settings);
        assertEquals(app.getString(com.zaltefen.webmessagingapps2019.R.string.the_start_magazine_key),
                AdConfig.getInstance().startMagazineKey);
        assertEquals(3, MenuConfig.getInstance().items.size());
        assertEquals(com.zaltefen.webmessagingapps2019.R.string.menu_unseen,
                MenuConfig.getInstance().items.get(0).title);
    }
}
