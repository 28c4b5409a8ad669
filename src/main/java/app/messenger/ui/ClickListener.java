/*
 * Handles a tap on an app row. Web-login apps open an in-app web login screen, while other apps
 * set or clear a redirect on MainActivity. Usage is then recorded off the UI thread.
 */
package app.messenger.ui;

import android.app.Activity;
import android.view.View;

import com.bridetor.core.CoreUtils;
import com.zaltefen.webmessagingapps2019.activity.MainActivity;
import com.zaltefen.webmessagingapps2019.fragment.ChatFragmentDirections;

import app.messenger.model.MessengerApp;

class ClickListener implements View.OnClickListener {

    final MessengerViewHolder holder;
    final Activity activity;
    final MessengerApp messengerApp;

    ClickListener(MessengerViewHolder holder, Activity activity, MessengerApp messengerApp) {
        this.holder = holder;
        this.activity = activity;
        this.messengerApp = messengerApp;
    }

    @Override
    public void onClick(View v) {
        // On a finishing or destroyed activity the click does nothing, and no usage is recorded.
        if (!CoreUtils.isUnavailable(activity)) {
            // The in-app web route needs MainActivity as its host. In any other activity, even
            // web-login apps fall through to the redirect path.
            if (activity instanceof MainActivity && messengerApp.isWebLogin()) {
                holder.navController.navigate(
                        ChatFragmentDirections.actionToWebLogin(messengerApp.getLink(), messengerApp.getName())
                );
            } else {
                if (messengerApp.getLink() != null) {
                    MainActivity.setRedirect(messengerApp.getLink(), messengerApp.getIconRes(), messengerApp.getName());
                } else {
                    MainActivity.clearRedirect();
                }
            }

            // A fresh, unjoined thread per click keeps database work off the UI thread, so onClick
            // returns before the row is written.
            new Thread(new RecordUsageTask(this)).start();
        }
    }

}
