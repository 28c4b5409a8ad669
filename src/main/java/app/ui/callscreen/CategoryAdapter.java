/*
 * Adapter that lists call-screen categories in the category item layout, pairs each item view with
 * a CategoryHolder, and supplies a layout config with span bounds of 2 and 99.
 */
package app.ui.callscreen;

import android.app.Activity;
import android.view.View;

import app.R;
import app.recycler.base.BaseAdapter;
import app.recycler.base.LayoutConfig;
import com.bridetor.colorcallscreen.api.CategoryModel;

public class CategoryAdapter extends BaseAdapter<CategoryModel, CategoryHolder> {
    public CategoryAdapter(Activity activity) {
        super(activity, R.layout.adm_ccs_item_category);
    }

    @Override
    protected LayoutConfig<?> createConfig() {
        LayoutConfig layoutConfig = new LayoutConfig();
        layoutConfig.setSpanMin(2);
        layoutConfig.setSpanMax(99);
        return layoutConfig;
    }

    @Override
    protected CategoryHolder createViewHolder(View itemView) {
        return new CategoryHolder(itemView);
    }
}
