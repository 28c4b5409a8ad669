/*
 * Base for RecyclerView holders that show a native ad; subclasses fill their view from a
 * UnifiedNativeAd in bindAd.
 */
package app.recycler.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class AdViewHolder extends RecyclerView.ViewHolder {

    protected abstract void bindAd(UnifiedNativeAd ad);

    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
