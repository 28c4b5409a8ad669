/*
 * Follows the phone's call state and drives the call screen from it. The service is started by
 * register and registers its listener with TelephonyManager in onCreate, then removes it in
 * onDestroy. On each state change, a ringing call picks a background and creates a CallInfo.
 * Off-hook marks that call active with a timestamp, and any other state marks it ended. Every
 * handled state then starts CCSInCallActivity with the shared call and background fields, and an
 * ended call is cleared.
 */
package com.bridetor.colorcallscreen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.model.ContactBean;
import app.util.SelectionManager;
import com.bridetor.colorcallscreen.activities.CCSInCallActivity;
import com.bridetor.colorcallscreen.util.FlashManager;

/**
 * Listens to the phone's call state. A ringing call opens the call screen with the background
 * chosen for the caller, else the one for all calls (none chosen: no screen), and turns the torch
 * on when the flash switch is on; later states update or close the screen.
 */
public class PhoneStateService extends Service {

    public static void register(Context context) {
        context.startService(new Intent(context, PhoneStateService.class));
    }

    /**
     * A single final instance, so the listener that onDestroy unregisters is the same one onCreate
     * registered.
     */
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            onCallState(state, phoneNumber);
        }
    };

    private CallInfo call;
    private String background;

    @Override
    public void onCreate() {
        super.onCreate();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance's onCreate registers the listener again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void onCallState(int state, String number) {
        FlashManager flashManager = FlashManager.getInstance(this);
        if (flashManager.isFlashEnabled()) {
            // With the switch on, the torch is lit while ringing and turned off on any other
            // state; with the switch off, the torch is left as it is.
            flashManager.setTorch(state == TelephonyManager.CALL_STATE_RINGING);
        }
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            SelectionManager selectionManager = SelectionManager.getInstance(this);
            ContactBean contact = selectionManager.findContact(number);
            // A known contact uses only its own chosenTheme; getSelected applies only to numbers
            // that match no contact.
            background = contact != null ? contact.chosenTheme : selectionManager.getSelected();
            if (background == null) {
                return;
            }
            call = new CallInfo(CallInfo.State.RINGING, contact != null ? contact : new ContactBean(null, number, number, null));
        } else if (call == null) {
            return;
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            call.state = CallInfo.State.ACTIVE;
            call.activeSince = System.currentTimeMillis();
        } else {
            call.state = CallInfo.State.ENDED;
        }
        CCSInCallActivity.start(this, call, background);
        // The activity has already received the ENDED state, so clearing the call now lets the
        // next ringing start fresh.
        if (call.state == CallInfo.State.ENDED) {
            call = null;
        }
    }
}
