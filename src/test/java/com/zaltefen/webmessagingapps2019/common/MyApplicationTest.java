/*
 * Checks that creating MyApplication, which Robolectric does before any test, fills the shared
 * configs: ConfigStore gets the defaults, the sticker and ad modules get the app as their
 * settings, GifsConfig gets the GIPHY key string, and MenuConfig's first item is menu_unseen.
 */
package com.zaltefen.webmessagingapps2019.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bridetor.wastickers.StickersConfig;
import com.zaltefen.webmessagingapps2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gif.GifsConfig;
import app.menu.MenuConfig;
import app.res.AdManager;
import lib.ads.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** The phone creates MyApplication first: defaults reach ConfigStore, the modules get their configs. */
    @Test
    public void startConfiguresTheModules() {
        // The cast works only because the manifest names MyApplication as the application class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // DefaultSettings holds Integers; they read as long.
        assertEquals(2000L, ConfigStore.getInstance().getLong("opener_delay"));

        // assertSame checks identity, so it must be the application object itself, not a copy.
        assertSame(app, StickersConfig.getInstance().adSettings);
        assertSame(app, AdManager.getInstance().settings);
        assertEquals(app.getString(R.string.giphy_api_key), GifsConfig.getInstance().giphyKey);
        assertEquals(R.string.menu_unseen, MenuConfig.getInstance().items.get(0).title);
    }
}
