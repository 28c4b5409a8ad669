/*
 * Maps layout resource ids and root view tags to the generated binding classes, for the six bound
 * layouts of the app. The data-binding library asks for a layout id from a root tag through
 * getLayoutId, then asks getDataBinder for the binding that wraps the inflated view. The mapper
 * keeps no state, so its methods can be called in any order.
 */
package androidx.databinding;

import android.view.View;

import com.zaltefen.webmessagingapps2019.R;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.AppBarMainBindingImpl;
import app.databinding.ContentMainBindingImpl;
import app.databinding.FragmentMainBindingImpl;
import app.databinding.FragmentMessengerBindingImpl;
import app.databinding.FragmentStatisticsBindingImpl;

/**
 * Maps each bound layout to its binding, the mapper DataBindingUtil loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Compares the id with each bound layout in turn and builds that layout's binding around the
     * single root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBindingImpl(component, view);
        } else if (layoutId == R.layout.app_bar_main) {
            return new AppBarMainBindingImpl(component, view);
        } else if (layoutId == R.layout.content_main) {
            return new ContentMainBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_main) {
            return new FragmentMainBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_messenger) {
            return new FragmentMessengerBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_statistics) {
            return new FragmentStatisticsBindingImpl(component, view);
        }
        // Any other id, including 0 from getLayoutId, gets no binding from this mapper.
        return null;
    }

    /**
     * No bound layout has a merge root.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reads a root tag such as "layout/fragment_main_0".
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a null tag is treated as an
        // empty string and falls to the default.
        switch (tag == null ? "" : tag) {
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/app_bar_main_0": return R.layout.app_bar_main;
            case "layout/content_main_0": return R.layout.content_main;
            case "layout/fragment_main_0": return R.layout.fragment_main;
            case "layout/fragment_messenger_0": return R.layout.fragment_messenger;
            case "layout/fragment_statistics_0": return R.layout.fragment_statistics;
            // 0 is never a valid resource id, so it marks a tag that belongs to no bound layout.
            default: return 0;
        }
    }

    /**
     * Returns no names for BR ids.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
