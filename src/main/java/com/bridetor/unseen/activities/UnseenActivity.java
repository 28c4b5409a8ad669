/*
 * Hosts the conversation list screen and, when launched with a "conversation" extra, opens that
 * conversation's detail screen on top. onCreate first initializes Realm and sets a default
 * configuration, which DetailActivity's Realm.getDefaultInstance call relies on. It then adds
 * MessagesFragment on a fresh start only and enables the up button. Last, it applies banners,
 * title and background from the AdManager singleton, skipping each part that is not set.
 */
package com.bridetor.unseen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bridetor.core.AdSettings;
import com.bridetor.unseen.fragments.MessagesFragment;

import app.R;
import app.res.AdManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class UnseenActivity extends AppCompatActivity {

    /**
     * Plain explicit launch with no extras, so no detail screen is opened.
     */
    public static void start(Context context) {
        Intent myIntent = new Intent(context, UnseenActivity.class);
        context.startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unseen);

        // Must run before any Realm instance is opened here or in the detail screen.
        Realm.init(getApplicationContext());
        RealmConfiguration.Builder b = new RealmConfiguration.Builder();
        // On a schema change the stored data is dropped rather than migrated.
        b.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(b.build());

        String conversation = getIntent().getStringExtra("conversation");
        // The detail screen is stacked on this one, so going back from it lands on the list. A
        // recreated screen finds it there already.
        if (conversation != null && savedInstanceState == null) {
            Intent i = new Intent(this, DetailActivity.class);
            Bundle bundle = new Bundle();
            // DetailActivity reads this key and matches its value against the stored items' title.
            bundle.putString("conversation", conversation);
            i.putExtras(bundle);
            startActivity(i);
        }

        // A recreated screen gets its list back from the fragment manager.
        if (savedInstanceState == null) {
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.add(R.id.container, MessagesFragment.newInstance());
            fm.commit();
        }

        // Setup the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // getInstance may return null. backgroundColor is a color resource id and 0 means unset;
        // when both background values are set, the resource is applied last and replaces the
        // color.
        AdManager manager = AdManager.getInstance();
        if (manager != null) {
            if (manager.settings != null) {
                manager.settings.showTopBanner(this, findViewById(R.id.top_banners));
                manager.settings.showBottomBanner(this, findViewById(R.id.bottom_banners));
            }

            if (manager.title != null) {
                setTitle(manager.title);
            }

            if (manager.backgroundColor != 0) {
                findViewById(R.id.root).setBackgroundColor(ContextCompat.getColor(this, manager.backgroundColor));
            }
            if (manager.backgroundResource != 0) {
                findViewById(R.id.root).setBackgroundResource(manager.backgroundResource);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button just closes this screen and does not navigate to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
