package app.model;

import android.content.Intent;

public class ActivityResultData {
    private Intent requestCode;
    private int extraFlags;
    private int resultCode2;
    private int resultCode;

    public ActivityResultData(int resultCode2, int resultCode, Intent requestCode) {
        this.requestCode = requestCode;
        this.resultCode2 = resultCode2;
        this.resultCode = resultCode;
    }

    public int getRequestCode() {
        return resultCode2;
    }

    /**
     * Returns the Intent given as the constructor's third argument. It may be null.
     */
    public Intent getData() {
        return requestCode;
    }

    public int getExtraFlags() {
        return extraFlags;
    }

    public int getResultCode() {
        return resultCode;
    }
}
