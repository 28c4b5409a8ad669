/*
 * Narrows BannerLoader to native ads; its Listener adds nothing new, and the self type T keeps
 * setListener chaining on the subclass.
 */
package com.bridetor.core;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * A BannerLoader of native ads.
 */
public abstract class NativeLoader<T extends NativeLoader<T>> extends BannerLoader<T> {

    public interface Listener extends BannerLoader.Listener {
    }

    public NativeLoader(Activity activity, LinearLayout container, String enabledKey) {
        super(activity, container, enabledKey);
    }
}
