package com.bridetor.popupenjoy.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.bridetor.core.AdManager;
import com.bridetor.core.AdManagerBuilder;
import com.bridetor.core.Adapter;
import com.bumptech.glide.Glide;

import lib.ads.config.ConfigStore;

/**
 * Asks whether the user enjoys the app (enjoy_title, enjoy_image_url, enjoy_yes / enjoy_no) above
 * the provider's native ad. Closing it shows the provider's interstitial, after which the close
 * listener gets the answer. Shown only while enjoy_enable is on.
 */
public class EnjoyPopup {
    private final Activity activity;
    private final EnjoyAdProvider provider;
    private CloseListener closeListener;
    private AdManager adManager;
    private AlertDialog dialog;
    private boolean isEnjoy;

    public EnjoyPopup(Activity activity, EnjoyAdProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public EnjoyPopup build() {
        ConfigStore config = ConfigStore.getInstance();
        AdManagerBuilder builder = provider.createAdManagerBuilder(activity);
        builder.setAfterAdListener(new AdManager.AfterAdListener() {
            @Override
            public void onAfterAd(int priority, Class<? extends Adapter> adProvider, boolean isShown, boolean isPermitted) {
                if (closeListener != null) {
                    closeListener.onClose(isEnjoy);
                }
            }
        });
        adManager = builder.build();

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        String imageUrl = config.getString("enjoy_image_url");
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView image = new ImageView(activity);
            root.addView(image);
            Glide.with(activity).load(imageUrl).into(image);
        }
        provider.addNativeAd(activity, root);

        dialog = new AlertDialog.Builder(activity)
                .setTitle(config.getString("enjoy_title"))
                .setView(root)
                .setPositiveButton(text(config.getString("enjoy_yes"), android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        close(true);
                    }
                })
                .setNegativeButton(text(config.getString("enjoy_no"), android.R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        close(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        close(false);
                    }
                })
                .create();
        return this;
    }

    public void show() {
        if (ConfigStore.getInstance().getBoolean("enjoy_enable")) {
            dialog.show();
        }
    }

    private void close(boolean isEnjoy) {
        this.isEnjoy = isEnjoy;
        adManager.show();
    }

    /**
     * The configured text, or the framework's word when the config leaves it empty.
     */
    private CharSequence text(String configured, int fallback) {
        return TextUtils.isEmpty(configured) ? activity.getText(fallback) : configured;
    }
}
