package com.bridetor.colorcallscreen.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.DemoContacts;
import com.bridetor.colorcallscreen.AppConfig;
import com.bridetor.colorcallscreen.R;
import com.bridetor.colorcallscreen.api.BgModel;
import com.bridetor.colorcallscreen.fragment.BgDetailsFragment;
import com.bridetor.colorcallscreen.fragment.CategoryFragment;
import app.model.ContactBean;
import com.bridetor.colorcallscreen.service.PhoneStateService;
import com.bridetor.colorcallscreen.util.FlashManager;

public class ColorCallScreenActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ColorCallScreenActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return navController.navigateUp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialer-role request (code 123) runs the stored action only on RESULT_OK. On cancel,
        // pendingAction stays set until the next ensureDefaultDialer call replaces it.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 997) {
            Uri returnedUri = data.getData();
            NavHostFragment host = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
            if (host != null) {
                // Only the first child fragment of the nav host is checked. If it is not a
                // CategoryFragment, the picked image is dropped.
                Fragment currentFragment = host.getChildFragmentManager().getFragments().get(0);
                if (currentFragment instanceof CategoryFragment) {
                    ((CategoryFragment) currentFragment).onImagePicked(returnedUri);
                }
            }
        }
        // The contact pick (code 999) is started by requestContact or by the permission callback.
        // Both set contactListener first; a screen recreated meanwhile has none, and drops the pick.
        if (resultCode == Activity.RESULT_OK && requestCode == 999 && contactListener != null) {
            Uri contactUri = data.getData();
            if (contactUri == null)
                return;
            Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);


            if (cursor == null)
                return;

            // An empty cursor skips the listener entirely, so the caller gets no callback.
            if (cursor.moveToFirst()) {
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = cursor.getString(phoneIndex);
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                String name = cursor.getString(nameIndex);
                int photoIndex = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI);
                String photoUri = cursor.getString(photoIndex);
                int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                String id = cursor.getString(idIndex);

                contactListener.onContactSelected(new ContactBean(id, name, number, photoUri));
            }
            cursor.close();
        }
    }


    private BgDetailsFragment.ContactSelectedListener contactListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_call_screen);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        AppConfig config = AppConfig.getInstance();

        if (config != null) {
            if (config.adSettings != null) {
                config.adSettings.showTopBanner(this, findViewById(R.id.top));
                config.adSettings.showBottomBanner(this, findViewById(R.id.bottom));
            }

            if (config.title != null) {
                setTitle(config.title);
            }

            // Zero means no colour resource was configured; any other value is treated as a colour
            // resource id.
            if (config.backgroundColor != 0) {
                findViewById(R.id.root).setBackgroundColor(ContextCompat.getColor(this, config.backgroundColor));
            }
        }

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.getGraph().setStartDestination(R.id.categoryFragment);

        // Below API 23 there is no default-dialer role, so the phone-state service registers here.
        // ensureDefaultDialer registers it again on that path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PhoneStateService.register(this);
        }

        // A recreated screen has its details destination back on the stack already.
        if (getIntent() != null && savedInstanceState == null) {
            BgModel model = (BgModel) getIntent().getSerializableExtra("BgModel");
            // -1 is the "no background passed" sentinel. The screen opens on the category
            // destination unless both extras are present.
            int position = getIntent().getIntExtra("position", -1);

            if (position != -1 && model != null) {
                // The modulo wraps a non-negative position into the arrays. For example, position
                // 7 with 5 names picks index 2. The same wrap applies to drawables.
                String name = DemoContacts.NAMES[position % DemoContacts.NAMES.length];

                Bundle bundle = BgDetailsFragment.newArgs(
                        name,
                        Uri.parse("android.resource://" + getPackageName() + "/" + DemoContacts.PORTRAITS[position % DemoContacts.PORTRAITS.length]),
                        model,
                        DemoContacts.NUMBER,
                        false
                );

                navController.navigate(R.id.bgDetailsFragment, bundle);
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ccs_options, menu);
        // onOptionsItemSelected relies on this field, so this menu must be inflated before any
        // item is selected.
        flashMenuItem = menu.findItem(R.id.nav_flash);
        flashMenuItem.setChecked(
                FlashManager
                        .getInstance(this)
                        .isFlashEnabled()
        );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.nav_flash) {
            // The checked state is flipped first, and the new state is what gets persisted.
            flashMenuItem.setChecked(!flashMenuItem.isChecked());

            FlashManager.getInstance(this).setFlashEnabled(flashMenuItem.isChecked());

            return true;
        }

        NavDestination destination = navController.getCurrentDestination();
        if (destination != null) {
            // Home pressed while getId() matches categoryFragment closes the activity. Other
            // destinations defer to the superclass.
            if (destination.getId() == R.id.categoryFragment && item.getItemId() == android.R.id.home) {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public NavController navController;

    MenuItem flashMenuItem;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is inspected. On denial nothing is started and the listener
        // is never called.
        if (requestCode == 998) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 999);
            }
        }
    }

    public static void startWithBackground(Context context, BgModel item, int position) {
        Intent intent = new Intent(context, ColorCallScreenActivity.class);
        intent.putExtra("BgModel", item);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public void requestContact(BgDetailsFragment.ContactSelectedListener listener) {

        // Runtime permission checks apply only from API 23. Below that, the picker opens directly.
        boolean isMarshmallow = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

        // The listener is stored before either branch, so it is in place when the result arrives
        // after the permission round-trip.
        contactListener = listener;
        if (isMarshmallow && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 998);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 999);
        }

    }

    private Runnable pendingAction;

    /**
     * From API 23, the action runs at once if this app is already the default dialer. Otherwise it
     * waits for a successful role change. Only one action can be pending; a second call replaces
     * the first.
     */
    public void ensureDefaultDialer(Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telMgr = (TelecomManager) getSystemService(TELECOM_SERVICE);
            if (getPackageName().equals(telMgr.getDefaultDialerPackage()))
                action.run();
            else {
                pendingAction = action;

                Intent setDialerIntent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                getPackageName());
                startActivityForResult(setDialerIntent, 123);
            }
        } else {
            PhoneStateService.register(this);
            action.run();
        }
    }
}
