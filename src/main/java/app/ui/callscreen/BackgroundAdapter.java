/*
 * Adapter that lists background models in the incoming-call item layout, makes a BackgroundHolder
 * for each item view, and supplies a layout config with span bounds of 2 and 99.
 */
package app.ui.callscreen;

import android.app.Activity;
import android.view.View;

import app.R;
import app.recycler.base.BaseAdapter;
import app.recycler.base.LayoutConfig;
import com.bridetor.colorcallscreen.api.BgModel;

public class BackgroundAdapter extends BaseAdapter<BgModel, BackgroundHolder> {
    public BackgroundAdapter(Activity activity) {
        super(activity, R.layout.ccs_item_ring_incoming);
    }

    @Override
    protected LayoutConfig<?> createConfig() {
        LayoutConfig layoutConfig = new LayoutConfig();
        layoutConfig.setSpanMin(2);
        layoutConfig.setSpanMax(99);
        return layoutConfig;
    }

    @Override
    protected BackgroundHolder createViewHolder(View itemView) {
        return new BackgroundHolder(itemView);
    }
}
