/*
 * Shows Giphy categories as titled rows, highlighting the one whose name matches the stored
 * selection and reporting taps to a listener. BaseAdapter inflates item_gif_category and passes
 * the view to createViewHolder. Each bind compares the category name with selectedName, so a call
 * to setSelectedName rebinds every row.
 */
package app.gif.picker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.giphy.sdk.core.models.Category;

import app.gif.R;
import app.recycler.base.BaseAdapter;
import app.recycler.base.BaseViewHolder;

public class CategoryAdapter extends BaseAdapter<Category, CategoryAdapter.CategoryViewHolder> {

    private final CategoryClickListener listener;

    /**
     * Name of the highlighted category; null means no row is selected.
     */
    private String selectedName = null;

    public CategoryAdapter(Activity activity, CategoryClickListener listener) {
        super(activity, R.layout.item_gif_category);
        this.listener = listener;
    }

    @Override
    protected CategoryViewHolder createViewHolder(View v) {
        return new CategoryViewHolder(v);
    }

    public class CategoryViewHolder extends BaseViewHolder<Category> {
        TextView titleView;
        View rootView;

        public CategoryViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            rootView = v.findViewById(R.id.root);
        }

        @Override
        public void bind(Activity activity, final Category category, int position) {
            titleView.setText(category.getName());

            // Matching is by name, so any category with the same name shows as selected; a null
            // selection leaves every row unselected.
            boolean selected = (selectedName != null && selectedName.equals(category.getName()));
            rootView.setSelected(selected);

            // The click listener is set again on each bind because recycled holders move between
            // categories.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCategoryClick(category);
                }
            });
        }
    }

    public void setSelectedName(String name) {
        this.selectedName = name;
        // Refreshes every row, since the previously selected row must be cleared as well as the
        // new one marked.
        notifyDataSetChanged();
    }

    public interface CategoryClickListener {
        void onCategoryClick(Category category);
    }
}
