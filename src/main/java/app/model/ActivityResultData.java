/*
 * Holds the request code, result code and Intent from an activity result; the constructor sets
 * them once, and there are getters but no setters.
 */
package app.model;

import android.content.Intent;

public class ActivityResultData {
    private Intent data;
    private int extraFlags;
    private int requestCode;
    private int resultCode;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.data = data;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Intent getData() {
        return data;
    }

    public int getExtraFlags() {
        return extraFlags;
    }

    public int getResultCode() {
        return resultCode;
    }
}
