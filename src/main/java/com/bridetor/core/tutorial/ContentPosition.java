package com.bridetor.core.tutorial;

import android.view.Gravity;

/**
 * Where a tutorial page puts its content.
 */
public enum ContentPosition {
    TOP(Gravity.TOP), BOTTOM(Gravity.BOTTOM);

    final int gravity;

    ContentPosition(int gravity) {
        this.gravity = gravity | Gravity.CENTER_HORIZONTAL;
    }
}
