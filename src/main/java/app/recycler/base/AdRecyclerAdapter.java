package app.recycler.base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items that can also show a native ad row (at the config's index, when
 * the config enables it) and a loading row at the end while a page loads.
 */
public abstract class AdRecyclerAdapter<T, VH extends BaseViewHolder<T>, CONFIG extends LayoutConfig<?>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 0;
    static final int TYPE_AD = 1;
    static final int TYPE_LOADING = 2;

    /** Width in dp of one column when the span count is worked out from the screen. */
    private static final int SPAN_WIDTH_DP = 120;

    protected final Activity activity;
    protected final int layout;
    private List<T> items;
    private CONFIG config;
    private boolean loading;

    public AdRecyclerAdapter(Activity activity, int layout) {
        this(activity, layout, null);
    }

    public AdRecyclerAdapter(Activity activity, int layout, List<T> list) {
        this.activity = activity;
        this.layout = layout;
        this.items = list == null ? new ArrayList<T>() : list;
    }

    protected abstract void onAttached();

    protected abstract CONFIG createConfig();

    protected abstract VH createViewHolder(android.view.View view);

    CONFIG getConfig() {
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    /**
     * As many columns as the screen holds, kept within the config's span limits.
     */
    public int getSpanCount() {
        int fit = activity.getResources().getConfiguration().screenWidthDp / SPAN_WIDTH_DP;
        return Math.max(getConfig().getSpanMin(), Math.min(getConfig().getSpanCount(), fit));
    }

    /** The list itself: changes show after setItems. */
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public void showLoading() {
        loading = true;
        notifyDataSetChanged();
    }

    public void hideLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    private boolean hasAd() {
        return getConfig().isEnabled() && getConfig().getIndex() <= items.size();
    }

    private int itemIndex(int position) {
        return hasAd() && position > getConfig().getIndex() ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasAd() ? 1 : 0) + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (loading && position == getItemCount() - 1) return TYPE_LOADING;
        if (hasAd() && position == getConfig().getIndex()) return TYPE_AD;
        return TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        onAttached();
    }

    /**
     * Holders for the ad and loading rows; null for item rows, which the subclass makes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new NativeAdViewHolder(new UnifiedNativeAdView(parent.getContext()));
        }
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            Object value = getConfig().getNativeValue();
            if (value instanceof BaseListAdapter.ListItem) {
                value = ((BaseListAdapter.ListItem) value).ad;
            }
            ((AdViewHolder) holder).bindAd(value instanceof UnifiedNativeAd ? (UnifiedNativeAd) value : null);
        } else if (holder instanceof BaseViewHolder) {
            int index = itemIndex(position);
            ((VH) holder).bind(activity, items.get(index), index);
        }
    }
}
