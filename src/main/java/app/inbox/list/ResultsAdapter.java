/*
 * Base adapter that shows realm results with one inflated layout per row, leaving each row's
 * filling to the subclass's bind. With autoUpdate it listens for changes to the current results
 * only between being attached to and detached from a RecyclerView. Each change redraws the whole
 * list.
 */
package app.inbox.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Shows realm results, one row of layout each. With autoUpdate the list redraws when a
 * transaction changes the results while the adapter is attached to a RecyclerView.
 */
abstract class ResultsAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RealmChangeListener<RealmResults<E>> {

    private final int layout;
    private final boolean autoUpdate;
    /**
     * Replaced by setResults, so the change listener must move with it.
     */
    private RealmResults<E> results;
    /**
     * Tracks whether a change listener is registered, which is true only when autoUpdate is also
     * set.
     */
    private boolean attached;

    ResultsAdapter(int layout, RealmResults<E> results, boolean autoUpdate) {
        this.layout = layout;
        this.results = results;
        this.autoUpdate = autoUpdate;
    }

    /** Fills one row's view with item. */
    protected abstract void bind(View view, E item);

    public void setResults(RealmResults<E> results) {
        // When the adapter is not attached, no listener is moved here; onAttachedToRecyclerView
        // later registers one on whichever results are current then.
        if (autoUpdate && attached) {
            this.results.removeChangeListener(this);
            results.addChangeListener(this);
        }
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        attached = true;
        // Without autoUpdate the list changes only through setResults.
        if (autoUpdate) results.addChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        attached = false;
        if (autoUpdate) results.removeChangeListener(this);
    }

    @Override
    public void onChange(RealmResults<E> changed) {
        // There is no per-row change set, so every row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view; bind
        // finds its children by id on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, results.get(position));
    }
}
