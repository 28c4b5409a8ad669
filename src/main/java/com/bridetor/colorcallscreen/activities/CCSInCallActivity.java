package com.bridetor.colorcallscreen.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.MediaUtils;
import com.bridetor.colorcallscreen.R;
import com.bridetor.colorcallscreen.service.CallInfo;
import com.bridetor.colorcallscreen.view.FullScreenVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

/**
 * The incoming-call screen: the caller over the chosen background (an image, or a video for .mp4
 * files), with answer and hang-up. PhoneStateService starts it again on each change of the call.
 */
public class CCSInCallActivity extends AppCompatActivity {
    private static final String EXTRA_CALL = "call";
    private static final String EXTRA_BACKGROUND = "background";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallInfo call;

    /** Shows the call over the background file of the given name (see MediaUtils.getBackgroundFileByName). */
    public static void start(Context context, CallInfo call, String background) {
        Intent intent = new Intent(context, CCSInCallActivity.class)
                .putExtra(EXTRA_CALL, call)
                .putExtra(EXTRA_BACKGROUND, background)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Fills the caller's views for the call state: while ringing both buttons, once active the
     * running duration and hang-up only.
     */
    public static void bindCallViews(CallInfo call, TextView statusText, TextView durationText,
                                     View hangupButton, View answerButton, View callButtons,
                                     TextView displayNameText, TextView numberText, ImageView portraitImage) {
        boolean ringing = call.state == CallInfo.State.RINGING;
        displayNameText.setText(call.contact.displayName);
        numberText.setText(call.contact.number);
        if (!call.contact.portraitUri.isEmpty()) {
            portraitImage.setImageURI(Uri.parse(call.contact.portraitUri));
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(ringing ? R.string.ccs_incoming_call : R.string.ccs_call_active);
        durationText.setVisibility(ringing ? View.GONE : View.VISIBLE);
        durationText.setText(MediaUtils.formatDuration((System.currentTimeMillis() - call.activeSince) / 1000));
        callButtons.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.VISIBLE);
        answerButton.setVisibility(ringing ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads an image (URL or file path) into the view, centre-cropped, with corners rounded by the
     * given radius in pixels (0: square).
     */
    public static void loadBackground(Context context, String path, ImageView imageView, int cornerRadius) {
        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        if (cornerRadius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        } else {
            request = request.centerCrop();
        }
        request.into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccs_item_ring_incoming);
        MediaUtils.hideSystemUi(this);

        findViewById(R.id.button_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((TelecomManager) getSystemService(TELECOM_SERVICE)).acceptRingingCall();
                }
            }
        });
        findViewById(R.id.button_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ((TelecomManager) getSystemService(TELECOM_SERVICE)).endCall();
                }
                finish();
            }
        });
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        show(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void show(Intent intent) {
        call = (CallInfo) intent.getSerializableExtra(EXTRA_CALL);
        if (call.state == CallInfo.State.ENDED) {
            finish();
            return;
        }
        String background = intent.getStringExtra(EXTRA_BACKGROUND);
        File file = MediaUtils.getBackgroundFileByName(this, background);
        FullScreenVideoView video = findViewById(R.id.bg_video);
        if (background.endsWith(".mp4")) {
            video.setVisibility(View.VISIBLE);
            video.setVideoPath(file.getPath());
            video.start();
        } else {
            loadBackground(this, file.getPath(), (ImageView) findViewById(R.id.bg_image), 0);
        }
        bindViews();
    }

    private void bindViews() {
        bindCallViews(call, (TextView) findViewById(R.id.text_status), (TextView) findViewById(R.id.text_duration),
                findViewById(R.id.button_hangup), findViewById(R.id.button_answer), findViewById(R.id.call_buttons),
                (TextView) findViewById(R.id.text_display_name), (TextView) findViewById(R.id.text_number),
                (ImageView) findViewById(R.id.iv_portrait));
        handler.removeCallbacksAndMessages(null);
        if (call.state == CallInfo.State.ACTIVE) {
            // the duration goes on each second
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindViews();
                }
            }, 1000);
        }
    }
}
