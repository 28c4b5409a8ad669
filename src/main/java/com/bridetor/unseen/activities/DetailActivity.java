/*
 * Shows the messages of one stored conversation and sends a typed reply through another app's text
 * share screen. The conversation is the first NotificationItem whose title equals the
 * "conversation" intent extra; if none matches, the activity finishes. setupConversation binds
 * that item's messages, sorted by time, to a MessageAdapter and sets conversationPackage from the
 * item. On a send tap, onClick gets candidate packages from NotiListenerService, picks the first
 * one installed as a text share target, and opens a chooser with the typed text. The default Realm
 * opened in onCreate is closed in onDestroy, after the adapter is detached.
 */
package com.bridetor.unseen.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.unseen.notiservice.NotiListenerService;
import com.bridetor.unseen.notiservice.model.MessageItem;
import com.bridetor.unseen.notiservice.model.NotificationItem;

import app.R;
import app.inbox.list.MessageAdapter;
import app.res.unseen.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Default Realm owned by this activity from onCreate to onDestroy; the message results shown
     * in the list are read from it.
     */
    private Realm realm;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    String conversation;
    EditText messageInput;
    ImageView sendButton;
    /**
     * Package of the matched conversation; it stays null when no item matched, and onClick then
     * does nothing.
     */
    String conversationPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        conversation = getIntent().getStringExtra("conversation");
        setTitle(conversation);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);

        sendButton = findViewById(R.id.send);

        // Kept hidden until setupConversation finds the item, so a send tap cannot happen before
        // conversationPackage is set.
        sendButton.setVisibility(View.INVISIBLE);

        // Must be opened before setupConversation, which runs its query on this instance.
        realm = Realm.getDefaultInstance();
        recyclerView = findViewById(R.id.recyclerView);
        setupConversation();

        messageInput = findViewById(R.id.message_text);
        ImageView iconInput = findViewById(R.id.send2);
        iconInput.setColorFilter(Color.WHITE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter's results come from this Realm, so the list is detached before the Realm is
        // closed.
        recyclerView.setAdapter(null);
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();

        } else if (id == R.id.action_scroll_bottom) {
            int i = adapter.getItemCount() - 1;
            recyclerView.scrollToPosition(i);

        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void setupConversation() {
        RealmQuery<NotificationItem> query = realm.where(NotificationItem.class);
        query.equalTo("title", conversation);
        // findFirst returns null when no title matches; if several items share the title, only the
        // first is shown.
        final NotificationItem conv = query.findFirst();

        if (conv == null) {
            finish();
            return;
        }
        // Ascending sort puts the oldest message first and the newest last, which is why the list
        // scrolls to the last index: with 5 messages it scrolls to position 4.
        RealmResults<MessageItem> messages = conv.getMessages().sort("time");
        adapter = new MessageAdapter(messages, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        int position = adapter.getItemCount() - 1;
        recyclerView.scrollToPosition(position);
        recyclerView.setHasFixedSize(true);

        conversationPackage = conv.getPackageName();
        // The send button shows the icon of the app the conversation came from.
        AppUtils.loadAppIcon(sendButton, conversationPackage);

        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (conversationPackage == null) return;

        ArrayList<String> packages = NotiListenerService.getTargetPackages(conversationPackage);

        // Any Throwable from choosing or starting the share is printed and swallowed; the input is
        // cleared only when the chooser was started.
        try {
            // Returns null when no candidate is a text share target; setPackage(null) then leaves
            // the intent unrestricted, so the chooser lists every handler.
            String selectedPack = findSharePackage(packages);
            shareTextToPackage(selectedPack);
            messageInput.setText("");
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    private void shareTextToPackage(String selectedPack) {

        String sendText = messageInput.getText().toString();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setPackage(selectedPack);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sendText);

        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app_chooser)));
    }

    private String findSharePackage(ArrayList<String> packages) {

        PackageManager packageManager = getPackageManager();
        // Probe intent with the same action and MIME type as shareTextToPackage, so a package
        // found here can take the real send.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, 0);
        // Order follows the PackageManager list, not the candidate list: with resolved packages
        // [a, b] and candidates [b, a], a is returned.
        for (int i = 0; i < resInfos.size(); i++) {
            ResolveInfo resInfo = resInfos.get(i);
            String packageName = resInfo.activityInfo.packageName;
            for (String app: packages) {
                if (app.equals(packageName)) {
                    return packageName;
                }
            }
        }
        return null;
    }
}
