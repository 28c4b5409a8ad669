/*
 * Adapts AdRecyclerAdapter for content rows. The attach hook is fixed as a no-op. Holder creation
 * first asks the parent, then inflates the given layout and delegates to the subclass's
 * createViewHolder.
 */
package app.recycler.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends AdRecyclerAdapter<T, VH, LayoutConfig<?>> {

    public BaseAdapter(Activity activity, int layout) {
        super(activity, layout);
    }

    public BaseAdapter(Activity activity, int layout, List<T> list) {
        super(activity, layout, list);
    }

    @Override
    protected final void onAttached() {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder nativeViewHolder = super.onCreateViewHolder(parent, viewType);
        // A non-null holder from the parent takes precedence; the content layout is inflated only
        // when it returns null.
        if (nativeViewHolder != null) return nativeViewHolder;
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return createViewHolder(view);
    }

    @Override
    protected LayoutConfig<?> createConfig() {
        // setSpanMax(0) also marks the span as set, so getSpanCount returns 0 instead of its
        // fallback of 1.
        LayoutConfig config = new LayoutConfig();
        config.setSpanMax(0);
        return config;
    }

}
