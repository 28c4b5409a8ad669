/*
 * Builds the sticker screen from the packs in the assets, shows the configured top and bottom
 * banners, and sends a chosen pack to the messenger through an ENABLE_STICKER_PACK intent. The
 * adapter's add buttons call addToWhatsApp, so this activity must be the one hosting that adapter.
 * The options menu mirrors the shared module menu list, using each item's index as both its menu
 * id and its order, so a selection maps straight back to the list.
 */
package com.bridetor.wastickers.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.wastickers.StickerPack;
import com.bridetor.wastickers.StickersConfig;
import com.bridetor.wastickers.adapters.StickerPackAdapter;
import com.zaltefen.webmessagingapps2019.R;

import java.util.List;

import app.menu.MenuConfig;
import app.menu.ModuleMenuItem;

/**
 * Lists the sticker packs that ship with the app; "add" hands a pack to WhatsApp, which reads it
 * from StickerContentProvider. The options menu holds the module menu's items.
 */
public class WAStickersActivity extends AppCompatActivity {

    static final String ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    /**
     * Request code passed to startActivityForResult, so any result from the add dialog comes back
     * tagged with 200.
     */
    private static final int ADD_PACK = 200;

    public static void start(Context context) {
        Intent starter = new Intent(context, WAStickersActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wastickers);

        RecyclerView list = findViewById(R.id.sticker_pack_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // loadAll reads contents.json on the main thread and throws IllegalStateException if it
        // cannot be read or parsed, so a broken asset stops this screen from opening.
        list.setAdapter(new StickerPackAdapter(this, StickerPack.loadAll(this)));

        StickersConfig config = StickersConfig.getInstance();
        // Both banners read the shared config, so StickersConfigBuilder.start must have run before
        // this screen opens.
        config.adSettings.showTopBanner(this, findViewById(R.id.stickers_top_banner));
        config.adSettings.showBottomBanner(this, findViewById(R.id.stickers_bottom_banner));
    }

    /**
     * Starts WhatsApp's add dialog for the pack.
     */
    public void addToWhatsApp(StickerPack pack) {
        Intent intent = new Intent(ACTION_ENABLE_STICKER_PACK);
        intent.putExtra("sticker_pack_id", pack.identifier);
        // The authority is the package name plus ".stickercontentprovider"; for a package a.b the
        // extra is a.b.stickercontentprovider.
        intent.putExtra("sticker_pack_authority", StickerPack.authority(this));
        intent.putExtra("sticker_pack_name", pack.name);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.stickers_whatsapp_missing, Toast.LENGTH_LONG).show();
        }
    }

    /** The module menu's items, in its order; an item's id is its index. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<ModuleMenuItem> items = MenuConfig.getInstance().items;
        for (int i = 0; i < items.size(); i++) {
            menu.add(Menu.NONE, i, i, items.get(i).title)
                    .setIcon(items.get(i).icon)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        List<ModuleMenuItem> items = MenuConfig.getInstance().items;
        // Only ids from 0 to size-1 were created in onCreateOptionsMenu; with three items, id 2
        // opens the third item's intent, while any other id goes to the superclass.
        if (item.getItemId() >= 0 && item.getItemId() < items.size()) {
            startActivity(items.get(item.getItemId()).intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
