/*
 * Shows MessengerApp items in rows built from R.layout.row_category_layout, each drawn as an icon
 * loaded with Glide, and reports icon taps to one listener. The adapter wraps each row view in an
 * AppViewHolder, and bind() loads the icon and installs a click handler. The handler reads the
 * static listener at tap time, so a listener set after binding still receives taps.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zaltefen.webmessagingapps2019.R;

import app.messenger.model.MessengerApp;
import app.recycler.base.BaseAdapter;
import app.recycler.base.BaseViewHolder;

public class AppListAdapter extends BaseAdapter<MessengerApp, AppListAdapter.AppViewHolder> {

    // Static, so it is shared by every adapter instance
    private static OnAppClickListener listener;

    public AppListAdapter(Activity activity) {
        super(activity, R.layout.row_category_layout);
    }

    @Override
    protected AppViewHolder createViewHolder(View view) {
        return new AppViewHolder(view);
    }

    /**
     * Because the field is static, this replaces the listener for every instance; passing null
     * makes taps do nothing.
     */
    public void setOnAppClickListener(OnAppClickListener onAppClickListener) {
        listener = onAppClickListener;
    }

    public static class AppViewHolder extends BaseViewHolder<MessengerApp> {

        ImageView appIcon;

        public AppViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.imageViewApp);
        }

        @Override
        public void bind(Activity activity, final MessengerApp app, int position) {
            com.bumptech.glide.Glide.with(activity).load(app.getIconRes()).into(appIcon);
            // Each bind installs a new handler that replaces the previous one, so a recycled
            // holder reports the app from its latest bind.
            appIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAppSelected(app);
                    }
                }
            });
        }
    }

    public interface OnAppClickListener {
        void onAppSelected(MessengerApp app);
    }
}
