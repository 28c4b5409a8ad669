/*
 * Lists stored conversations, newest first, and offers a menu action that wipes the database after
 * confirmation. createAdapter queries NotificationItem, filtered by "type" when a package name is
 * given, sorted by lastMessage.time descending, and keeps the adapter in a field. The realm and
 * recyclerView it uses come from BaseFragment. The delete handler detaches the list, deletes
 * everything in a transaction, then re-binds the same adapter to a fresh query.
 */
package com.bridetor.unseen.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bridetor.unseen.notiservice.model.NotificationItem;

import app.inbox.list.ConversationAdapter;
import app.R;
import app.res.unseen.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class MessagesFragment extends BaseFragment {

    /**
     * Null until createAdapter has run; the delete handler reuses it through setResults.
     */
    private ConversationAdapter adapter;

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    protected boolean isConnected() {
        return AppUtils.isConnected(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_delete) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.delete_dialog_title));
            builder.setMessage(getString(R.string.delete_dialog_message));
            builder.setNegativeButton(getString(R.string.delete_dialog_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.delete_dialog_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // The list is detached first so it does not bind rows while objects are being
                    // removed.
                    recyclerView.setAdapter(null);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // deleteAll removes every object of every class in this Realm, so the
                            // stored messages go along with the conversations.
                            realm.deleteAll();
                        }
                    });

                    // This query has no type filter even if the adapter was created with one;
                    // right after deleteAll it is empty either way.
                    RealmResults<NotificationItem> allItems = realm.where(NotificationItem.class).findAll();
                    RealmResults<NotificationItem> items = allItems.sort("lastMessage.time", Sort.DESCENDING);
                    adapter.setResults(items);
                    recyclerView.setAdapter(adapter);

                    dialog.dismiss();
                }

            });

            // Create the AlertDialog object and show it
            builder.create().show();

            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected ConversationAdapter createAdapter(String packageName) {
        RealmQuery<NotificationItem> query = realm.where(NotificationItem.class);
        // TextUtils.isEmpty is true for both null and "", and then every conversation is listed.
        if (!TextUtils.isEmpty(packageName)) {
            query.equalTo("type", packageName);
        }
        // Descending sort: last message times 100, 300 and 200 are listed as 300, 200, 100.
        RealmResults<NotificationItem> results = query.findAll().sort("lastMessage.time", Sort.DESCENDING);
        adapter = new ConversationAdapter((AppCompatActivity) getActivity(), results, true);
        return adapter;
    }
}
