/*
 * Draws each background model as a small incoming-call screen. A demo contact, picked by list
 * position, is wrapped in a RINGING CallInfo and bound to the call views, and the background
 * thumbnail is drawn behind them. SelectionManager decides which selection markers appear and
 * whether the answer and hangup buttons show. A tap opens the background details inside
 * ColorCallScreenActivity, or starts that activity when the host is another activity.
 */
package app.ui.callscreen;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.DemoContacts;
import app.R;
import app.model.ContactBean;
import app.recycler.base.BaseViewHolder;
import app.util.SelectionManager;
import com.bridetor.colorcallscreen.activities.CCSInCallActivity;
import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;
import com.bridetor.colorcallscreen.api.BgModel;
import com.bridetor.colorcallscreen.fragment.BgDetailsFragment;
import com.bridetor.colorcallscreen.service.CallInfo;
import com.bridetor.colorcallscreen.view.FullScreenVideoView;
import com.bridetor.core.CoreUtils;

import java.util.Random;

public class BackgroundHolder extends BaseViewHolder<BgModel> {
    private View rootView;
    private View imageContainer;
    private View selectedView;
    private View selectedForUserView;

    private ImageView portraitImage;

    private LinearLayout callButtons;
    private LinearLayout hangupButton;
    private LinearLayout answerButton;

    private TextView durationText;
    private TextView statusText;
    private TextView numberText;
    private TextView displayNameText;

    private ImageView backgroundImage;
    private FullScreenVideoView backgroundVideo;

    public BackgroundHolder(View itemView) {
        super(itemView);

        imageContainer = itemView.findViewById(R.id.imageContainer);
        selectedView = itemView.findViewById(R.id.selected);
        selectedForUserView = itemView.findViewById(R.id.selectedForUser);


        portraitImage = itemView.findViewById(R.id.iv_portrait);
        backgroundImage = itemView.findViewById(R.id.bg_image);
        backgroundVideo = itemView.findViewById(R.id.bg_video);

        durationText = itemView.findViewById(R.id.text_duration);
        statusText = itemView.findViewById(R.id.text_status);
        displayNameText = itemView.findViewById(R.id.text_display_name);
        numberText = itemView.findViewById(R.id.text_number);

        hangupButton = itemView.findViewById(R.id.button_hangup);
        answerButton = itemView.findViewById(R.id.button_answer);
        callButtons = itemView.findViewById(R.id.call_buttons);
        rootView = itemView.findViewById(R.id.root);

        // adjust sizes
        setViewSize(imageContainer, (int) CoreUtils.dpToPx(itemView.getContext(), 60));
        displayNameText.setTextSize(13);
        numberText.setTextSize(10);

        // Item height is set to 320dp on the params the item view already holds, so every preview
        // card has the same height.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = (int) CoreUtils.dpToPx(itemView.getContext(), 320);
    }

    /**
     * Returns a uniformly random index from 0 to DemoContacts.NAMES.length minus 1, using a new
     * Random on each call.
     */
    public static int pickRandomIndex() {
        return new Random().nextInt(DemoContacts.NAMES.length);
    }

    public static Uri getPortraitUri(Activity activity, int position) {
        return buildPortraitUri(activity, position);
    }

    /**
     * Wraps the position into the names array, so names repeat in a cycle; with 5 names, position
     * 7 gives index 7 % 5 = 2.
     */
    public static String getContactName(int position) {
        int idx = position % DemoContacts.NAMES.length;
        return DemoContacts.NAMES[idx];
    }

    /**
     * Sets width and height to the same pixel size only when the view's layout params are margin
     * params; any other params type leaves the view unchanged.
     */
    private static void setViewSize(View view, int size) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mlp.height = size;
            mlp.width = size;
            view.requestLayout();
        }
    }

    /**
     * Builds an android.resource URI from the app package and a PORTRAITS entry, chosen by
     * position modulo the PORTRAITS length, so portraits cycle separately from the names array.
     */
    private static Uri buildPortraitUri(Activity activity, int position) {
        int idx = position % DemoContacts.PORTRAITS.length;
        return Uri.parse("android.resource://" + activity.getPackageName() + "/" + DemoContacts.PORTRAITS[idx]);
    }

    @Override
    public void bind(final Activity activity, final BgModel dataModel, final int position) {
        // Two separate SelectionManager checks drive two markers; the per-user check passes null
        // as its first argument.
        boolean selected = SelectionManager.getInstance(activity).isSelected(dataModel);
        boolean chosenForTheUser = SelectionManager.getInstance(activity).isSelectedForUser(null, dataModel);
        selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
        selectedForUserView.setVisibility(chosenForTheUser ? View.VISIBLE : View.GONE);

        final String contactName = getContactName(position);
        final Uri portraitUri = buildPortraitUri(activity, position);

        // set simulated user info
        ContactBean contactBean = new ContactBean(
                null,
                contactName,
                DemoContacts.NUMBER, portraitUri.toString());

        CallInfo callState = new CallInfo(CallInfo.State.RINGING, contactBean);
        CCSInCallActivity.bindCallViews(callState,
                statusText, durationText, hangupButton, answerButton, callButtons,
                displayNameText, numberText, portraitImage);

        CCSInCallActivity.loadBackground(rootView.getContext(), dataModel.thumbnailPath, backgroundImage, 12);

        // hide or show calling stuff
        hangupButton.setVisibility(selected ? View.VISIBLE : View.GONE);
        // These visibility changes run after bindCallViews, so they override whatever it set:
        // buttons show only for a selected background, and the status text is always hidden.
        answerButton.setVisibility(selected ? View.VISIBLE : View.GONE);
        statusText.setVisibility(View.GONE);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside ColorCallScreenActivity the tap navigates in place to the details
                // fragment with the demo name, portrait, model and number; any other host starts
                // ColorCallScreenActivity with the model and position instead.
                if (activity instanceof ColorCallScreenActivity) {
                    Bundle bundle = BgDetailsFragment.newArgs(contactName, portraitUri, dataModel, DemoContacts.NUMBER, false);
                    ((ColorCallScreenActivity) activity).navController.navigate(R.id.bgDetailsFragment, bundle);
                } else {
                    ColorCallScreenActivity.startWithBackground(activity, dataModel, position);
                }
            }
        });

    }

}
