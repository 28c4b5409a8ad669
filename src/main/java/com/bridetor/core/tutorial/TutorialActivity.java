/*
 * Builds a paged tutorial from pages and options that a subclass supplies. In onCreate it asks for
 * options first and then for pages, because the pager adapter and the styling both read them. A
 * page listener and the initial call keep the button text in step with the current page. The
 * button moves forward one page, or on the last page builds a fresh AdManager from
 * createMainConfig and calls showAndContinue. The subclass fills the two ad containers at the end.
 */
package com.bridetor.core.tutorial;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridetor.core.AdManagerBuilder;
import com.bridetor.core.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tutorial with a next button that becomes done on the last page, between a native ad
 * and a banner. Done runs the ad manager of createMainConfig, which goes on to its next activity.
 */
public abstract class TutorialActivity extends AppCompatActivity {

    /**
     * Stores a page's resource ids and URL as added; they are read only when the pager creates
     * that page's view.
     */
    private static class Page {
        final int titleRes;
        final int textRes;
        final int drawableRes;
        final String gifUrl;

        Page(int titleRes, int textRes, int drawableRes, String gifUrl) {
            this.titleRes = titleRes;
            this.textRes = textRes;
            this.drawableRes = drawableRes;
            this.gifUrl = gifUrl;
        }
    }

    private final List<Page> pages = new ArrayList<>();
    private TutorialOptions options;
    private ViewPager pager;
    private Button nextButton;

    protected abstract void addNativeBanner(LinearLayout container);

    protected abstract void addBanner(LinearLayout container);

    /** Adds the pages with addPage, in the order they are shown. */
    protected abstract void addTutorialPages();

    /**
     * Must return before pages are used: padding needs four values (left, top, right, bottom), and
     * positions needs an entry for each page index.
     */
    protected abstract TutorialOptions createTutorialConfig();

    protected abstract AdManagerBuilder createMainConfig();

    /** A page: its title, text, and an image from gifUrl with the drawable until it has loaded. */
    protected void addPage(int titleRes, int textRes, int drawableRes, String gifUrl) {
        pages.add(new Page(titleRes, textRes, drawableRes, gifUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_tutorial);
        options = createTutorialConfig();
        // Runs before the adapter is set, so getCount already sees every page.
        addTutorialPages();

        findViewById(R.id.tutorial_root).setBackgroundColor(ContextCompat.getColor(this, options.backgroundColor));
        pager = findViewById(R.id.tutorial_pager);
        pager.setPadding(options.padding[0], options.padding[1], options.padding[2], options.padding[3]);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is enough
                // to match it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                View view = createPage(parent, position);
                parent.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                // Called for pages that leave the pager's kept range; their views are rebuilt by
                // createPage when they come back.
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected also fires for setCurrentItem from the button, so the text
                // follows both swipes and clicks.
                updateButton();
            }
        });

        nextButton = findViewById(R.id.tutorial_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastPage()) {
                    // Each click builds a new AdManager whose turn starts at 0, so the first
                    // adapter added always shows here.
                    createMainConfig().build().showAndContinue();
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
        // onPageSelected does not fire for the first page, so the text is set once here; with a
        // single page it starts as done.
        updateButton();

        addNativeBanner(findViewById(R.id.tutorial_native_container));
        addBanner(findViewById(R.id.tutorial_banner_container));
    }

    private boolean isLastPage() {
        // With no pages this compares 0 with -1, so the button stays on the next text.
        return pager.getCurrentItem() == pages.size() - 1;
    }

    private void updateButton() {
        nextButton.setText(isLastPage() ? options.doneText : options.nextText);
    }

    private View createPage(ViewGroup parent, int position) {
        Page page = pages.get(position);
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(options.pageLayout, parent, false);
        // The position is looked up by page index, so positions must be at least as long as pages.
        view.setGravity(options.positions[position].gravity);
        view.setBackgroundColor(ContextCompat.getColor(this,
                options.pageColors[position % options.pageColors.length]));
        ((TextView) view.findViewById(R.id.tutorial_title)).setText(page.titleRes);
        TextView description = view.findViewById(R.id.tutorial_description);
        description.setText(page.textRes);
        description.setTextColor(ContextCompat.getColor(this, options.descriptionColor));
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSize);
        ImageView image = view.findViewById(R.id.tutorial_image);
        // The drawable shows while the GIF loads and stays if loading fails.
        Glide.with(this).load(page.gifUrl).placeholder(page.drawableRes).error(page.drawableRes).into(image);
        return view;
    }
}
