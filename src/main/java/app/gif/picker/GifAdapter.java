/*
 * Displays Giphy media as rows with a title and an animated image. Glide loads the GIF URL of the
 * fixed-height downsampled rendition. BaseAdapter inflates item_gif and hands the view to
 * createViewHolder.
 */
package app.gif.picker;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.giphy.sdk.core.models.Media;

import app.gif.R;
import app.recycler.base.BaseAdapter;
import app.recycler.base.BaseViewHolder;

public class GifAdapter extends BaseAdapter<Media, GifAdapter.GifViewHolder> {

    public GifAdapter(Activity activity) {
        super(activity, R.layout.item_gif);
    }

    @Override
    protected GifViewHolder createViewHolder(View v) {
        return new GifViewHolder(v);
    }

    public class GifViewHolder extends BaseViewHolder<Media> {
        TextView titleView;
        ImageView imageView;

        public GifViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            imageView = v.findViewById(R.id.img);
        }

        @Override
        public void bind(Activity activity, Media item, int position) {
            titleView.setText(item.getTitle());
            // Glide ties the load to the view's context, and into() cancels any earlier request
            // for this recycled ImageView.
            Glide.with(itemView.getContext())
                    .load(item.getImages().getFixedHeightDownsampled().getGifUrl())
                    .into(imageView);
        }
    }
}
