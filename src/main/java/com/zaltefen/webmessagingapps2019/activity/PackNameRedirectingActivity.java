/*
 * Shows a short splash with a target app's label and icon, then launches that app, or opens its
 * store page when no launch intent exists for it. start() stores the target in static fields and
 * opens the screen with an intent that carries no extras. onCreate reads those fields, posts the
 * launch after a configured delay and finishes the screen once the launch has been attempted.
 */
package com.zaltefen.webmessagingapps2019.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltefen.webmessagingapps2019.R;

import lib.ads.config.ConfigStore;

public class PackNameRedirectingActivity extends AppCompatActivity {

    /**
     * The static fields carry the target from start() to onCreate. The delayed task reads this
     * field when it runs, not when it is posted.
     */
    private static String redirectPackage;

    static String redirectLabel;
    static byte[] redirectIcon;

    public static void start(Context context,
                             String packageName,
                             String packageLabel,
                             byte[] bytesIcon) {
        PackNameRedirectingActivity.redirectPackage = packageName;
        PackNameRedirectingActivity.redirectLabel = packageLabel;
        PackNameRedirectingActivity.redirectIcon = bytesIcon;

        Intent intent = new Intent(context, PackNameRedirectingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen the system recreates after the process died was not reached through start(),
        // so it has no target.
        if (redirectPackage == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_pack_name_redirecting);

        TextView label = findViewById(R.id.opener_splash_title);
        ImageView icon = findViewById(R.id.opener_splash_icon);
        // The delay is the long stored under "opener_delay" in ConfigStore and is passed to
        // postDelayed, so it counts milliseconds. The label and icon are set right after posting,
        // before the task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getLaunchIntentForPackage also returns null for an installed package that has no
                // launcher entry, so that case opens the store page too.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(redirectPackage);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                } else {
                    com.bridetor.core.StoreUtils.openStorePage(PackNameRedirectingActivity.this, redirectPackage);
                }

                // The screen finishes on both paths, so pressing back does not return to it.
                PackNameRedirectingActivity.this.finish();
            }
        }, ConfigStore.getInstance().getLong("opener_delay"));

        label.setText(redirectLabel);
        // redirectIcon is non-null, since the screen was reached through start().
        icon.setImageBitmap(BitmapFactory.decodeByteArray(redirectIcon, 0, redirectIcon.length));
    }

}
