/*
 * Adds a clickable image banner to a container from three ConfigStore values named by the caller:
 * the enabled flag, the image url and the click url. load needs the store to exist, and it adds at
 * most one ImageView per call.
 */
package lib.ads.custom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import lib.ads.config.ConfigStore;

/**
 * The app's own banner: an image from a configured url that opens a configured link. Nothing is
 * shown when its enabled setting is off or no image url is set.
 */
public class CustomBanner {
    private final Activity activity;
    private final LinearLayout container;
    private final String enabledKey;

    public CustomBanner(Activity activity, LinearLayout container, String enabledKey) {
        this.activity = activity;
        this.container = container;
        this.enabledKey = enabledKey;
    }

    public void load(String clickUrlKey, String imageUrlKey) {
        ConfigStore config = ConfigStore.getInstance();
        String imageUrl = config.getString(imageUrlKey);
        final String clickUrl = config.getString(clickUrlKey);
        // A missing url reads as "", so TextUtils.isEmpty covers both unset and blank urls; a
        // missing enabled key reads false and also hides the banner.
        if (!config.getBoolean(enabledKey) || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageView image = new ImageView(activity);
        // The width matches the parent and the height wraps, so adjusting bounds lets the height
        // follow the image's aspect ratio.
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
            }
        });
        container.addView(image, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Glide fetches the image after the view is already added, so the slot is in the layout
        // before the picture arrives.
        Glide.with(activity).load(imageUrl).into(image);
    }
}
