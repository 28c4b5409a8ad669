package app.recycler.base;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

/**
 * Adapter whose subclasses lay the list out through a LayoutConfig of ListItem.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder<T>> extends BaseAdapter<T, VH> {

    /** The native ad row of a list. */
    public static class ListItem {
        public final UnifiedNativeAd ad;

        public ListItem(UnifiedNativeAd ad) {
            this.ad = ad;
        }
    }

    public BaseListAdapter(Activity activity, int layout, List<T> list) {
        super(activity, layout, list);
    }

    protected abstract LayoutConfig<ListItem> createLayoutConfig();

    @Override
    protected LayoutConfig<?> createConfig() {
        return createLayoutConfig();
    }
}
