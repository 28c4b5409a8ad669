/*
 * Previews one background as a ringing call from a demo caller and lets the user apply it to all
 * calls or to a picked contact. Both buttons hand a Runnable from apply to the activity's
 * ensureDefaultDialer. For a background from the server, the runnable downloads the file, copies
 * it into the backgrounds folder and then calls store. A local background goes straight to store.
 * store saves the choice through SelectionManager, refreshes the list of contacts that use the
 * background and registers PhoneStateService.
 */
package com.bridetor.colorcallscreen.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ContactBean;
import app.ui.callscreen.ContactAdapter;
import app.util.MediaUtils;
import app.util.SelectionManager;
import com.bridetor.colorcallscreen.R;
import com.bridetor.colorcallscreen.activities.CCSInCallActivity;
import com.bridetor.colorcallscreen.api.BgModel;
import com.bridetor.colorcallscreen.service.CallInfo;
import com.bridetor.colorcallscreen.service.PhoneStateService;

import java.io.File;

/**
 * One background as a ringing call of a demo caller, set for all calls or for a picked contact.
 * A background from the server is downloaded into the backgrounds folder first; a picked picture
 * (local) is there already. The list shows the contacts it is set for.
 */
public class BgDetailsFragment extends BaseFragment {

    /**
     * Callback the activity's requestContact calls with the contact the user picked.
     */
    public interface ContactSelectedListener {
        void onContactSelected(ContactBean contact);
    }

    /**
     * The arguments: the demo caller's name, portrait and number, the background, and whether its
     * file is already in the backgrounds folder.
     */
    public static Bundle newArgs(String name, Uri portrait, BgModel model, String number, boolean local) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putParcelable("portrait", portrait);
        bundle.putSerializable("model", model);
        bundle.putString("number", number);
        bundle.putBoolean("local", local);
        return bundle;
    }

    /**
     * Read from the arguments in onCreateView; apply and store use it after the user taps a
     * button.
     */
    BgModel model;
    /**
     * True when the background's file is already in the backgrounds folder, so no download is
     * needed.
     */
    boolean local;
    /**
     * Lists the contacts this background is set for and is refreshed by store.
     */
    public ContactAdapter adapter;
    /**
     * Kept so the download callback can post store back to the UI thread.
     */
    View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.ccs_fragment_bg_details, container, false);
        Bundle args = getArguments();
        model = (BgModel) args.getSerializable("model");
        local = args.getBoolean("local");

        // The demo caller is built from the arguments, with the portrait Uri turned into the
        // string form that bindCallViews parses.
        ContactBean caller = new ContactBean(null, args.getString("name"), args.getString("number"),
                args.getParcelable("portrait").toString());
        // A RINGING call shows the answer button and hides the duration, matching the real
        // incoming-call screen.
        CCSInCallActivity.bindCallViews(new CallInfo(CallInfo.State.RINGING, caller),
                root.findViewById(R.id.text_status), root.findViewById(R.id.text_duration),
                root.findViewById(R.id.button_hangup), root.findViewById(R.id.button_answer), root.findViewById(R.id.call_buttons),
                root.findViewById(R.id.text_display_name), root.findViewById(R.id.text_number),
                root.findViewById(R.id.iv_portrait));
        // A local background is loaded from its file in the backgrounds folder; otherwise Glide
        // loads imagePath from the server directly for the preview.
        CCSInCallActivity.loadBackground(getContext(),
                local ? MediaUtils.getBackgroundFileForItem(getContext(), model).getPath() : model.imagePath,
                root.findViewById(R.id.bg_image), 0);

        adapter = new ContactAdapter(getCallActivity());
        RecyclerView contacts = root.findViewById(R.id.contacts);
        contacts.setLayoutManager(new LinearLayoutManager(getContext()));
        contacts.setAdapter(adapter);
        // Starts with the contacts whose saved chosenTheme matches this background's file name.
        adapter.setItems(SelectionManager.getInstance(getContext()).getContacts(model));

        root.findViewById(R.id.set_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null contact means the background is for all calls.
                getCallActivity().ensureDefaultDialer(apply(null));
            }
        });
        root.findViewById(R.id.set_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact is known only once the user has picked one, so the action is built
                // inside the callback.
                getCallActivity().requestContact(new ContactSelectedListener() {
                    @Override
                    public void onContactSelected(ContactBean contact) {
                        getCallActivity().ensureDefaultDialer(apply(contact));
                    }
                });
            }
        });
        return root;
    }

    /** Sets the background for the contact, or for all calls when contact is null. */
    private Runnable apply(final ContactBean contact) {
        // The application context is taken when the action is built, so the later download
        // callback and store do not rely on the fragment's context.
        final Context context = getContext().getApplicationContext();
        return new Runnable() {
            @Override
            public void run() {
                // The file is already where the in-call screen looks for it, so the choice can be
                // saved at once.
                if (local) {
                    store(context, contact);
                    return;
                }
                MediaUtils.downloadBackground(context, model.imagePath, new MediaUtils.FileCallback() {
                    @Override
                    public void onFileReady(File file) {
                        // A null file ends the action with nothing saved and no message.
                        if (file == null) {
                            return;
                        }
                        // The choice is saved only after the copy succeeds, because the in-call
                        // screen opens the background by file name from the backgrounds folder.
                        if (!MediaUtils.copyFile(file, MediaUtils.getBackgroundFileForItem(context, model))) {
                            return;
                        }
                        // View.post runs store on the UI thread, where the adapter update and the
                        // Toast must happen.
                        root.post(new Runnable() {
                            @Override
                            public void run() {
                                store(context, contact);
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * Saves the choice: setSelected for all calls, or setForContact, which replaces the contact's
     * earlier choice.
     */
    private void store(Context context, ContactBean contact) {
        SelectionManager selectionManager = SelectionManager.getInstance(context);
        if (contact == null) {
            selectionManager.setSelected(model);
        } else {
            selectionManager.setForContact(contact, model);
        }
        // Reads the contacts for this background back from the preferences, so a newly set contact
        // appears in the list.
        adapter.setItems(selectionManager.getContacts(model));
        // Registers PhoneStateService, which starts the in-call screen when a call changes, now
        // that a background is chosen.
        PhoneStateService.register(context);
        Toast.makeText(context, R.string.ccs_background_set, Toast.LENGTH_SHORT).show();
    }
}
