package com.bridetor.core.tutorial;

import android.content.Context;

import com.bridetor.core.CoreUtils;

/**
 * How a TutorialActivity looks: colours and texts as resource ids, the page layout, one content
 * position per page, and the pager's padding in dp.
 */
public class TutorialOptions {
    private final Context context;
    ContentPosition[] positions;
    int backgroundColor;
    int descriptionColor;
    int nextText;
    int doneText;
    int textSize;
    int[] pageColors;
    int[] padding = new int[4];
    int pageLayout;

    public TutorialOptions(Context context) {
        this.context = context;
    }

    public TutorialOptions setPositions(ContentPosition[] positions) {
        this.positions = positions;
        return this;
    }

    public TutorialOptions setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
        return this;
    }

    public TutorialOptions setDescriptionColor(int colorRes) {
        this.descriptionColor = colorRes;
        return this;
    }

    public TutorialOptions setNextText(int textRes) {
        this.nextText = textRes;
        return this;
    }

    public TutorialOptions setDoneText(int textRes) {
        this.doneText = textRes;
        return this;
    }

    /** The description's size in sp. */
    public TutorialOptions setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Page backgrounds, taken in turn. */
    public TutorialOptions setPageColors(int[] colorRes) {
        this.pageColors = colorRes;
        return this;
    }

    public TutorialOptions setPadding(int left, int top, int right, int bottom) {
        int[] dp = {left, top, right, bottom};
        for (int i = 0; i < 4; i++) {
            padding[i] = (int) CoreUtils.dpToPx(context, dp[i]);
        }
        return this;
    }

    /** Its views: tutorial_title, tutorial_description and tutorial_image in a LinearLayout. */
    public TutorialOptions setPageLayout(int layoutRes) {
        this.pageLayout = layoutRes;
        return this;
    }
}
