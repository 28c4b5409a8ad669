package com.bridetor.popuppromo.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import lib.ads.config.ConfigStore;

/**
 * The user ad: userad_title, userad_logo_url, userad_message and userad_image_url, with
 * userad_yes opening userad_url and userad_no closing it. Shown only while userad_enable is on.
 */
public class PromoPopup {
    private final Activity activity;
    private AlertDialog dialog;

    public PromoPopup(Activity activity) {
        this.activity = activity;
    }

    public PromoPopup build() {
        final ConfigStore config = ConfigStore.getInstance();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        addImage(root, config.getString("userad_logo_url"));
        TextView message = new TextView(activity);
        message.setText(config.getString("userad_message"));
        root.addView(message);
        addImage(root, config.getString("userad_image_url"));

        dialog = new AlertDialog.Builder(activity)
                .setTitle(config.getString("userad_title"))
                .setView(root)
                .setPositiveButton(text(config.getString("userad_yes"), android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String url = config.getString("userad_url");
                        if (!TextUtils.isEmpty(url)) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                })
                .setNegativeButton(text(config.getString("userad_no"), android.R.string.no), null)
                .create();
        return this;
    }

    public void show() {
        if (ConfigStore.getInstance().getBoolean("userad_enable")) {
            dialog.show();
        }
    }

    private void addImage(LinearLayout root, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageView image = new ImageView(activity);
            root.addView(image);
            Glide.with(activity).load(url).into(image);
        }
    }

    private CharSequence text(String configured, int fallback) {
        return TextUtils.isEmpty(configured) ? activity.getText(fallback) : configured;
    }
}
