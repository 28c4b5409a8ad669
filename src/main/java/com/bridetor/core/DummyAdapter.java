package com.bridetor.core;

import android.app.Activity;

/**
 * A turn without an ad: the step ends at once, nothing shown.
 */
public class DummyAdapter extends Adapter {
    @Override
    public void show(Activity activity, Listener listener) {
        listener.onFinish(false);
    }
}
