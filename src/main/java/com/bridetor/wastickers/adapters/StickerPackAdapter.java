/*
 * Binds each sticker pack to a list row: name and publisher as text, the tray image loaded by
 * Glide from the app's assets, and an add button that hands the pack to the hosting
 * WAStickersActivity. createViewHolder wraps each row view in a holder that looks up its four
 * child views once, and bind then fills them for one pack.
 */
package com.bridetor.wastickers.adapters;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetor.wastickers.StickerPack;
import com.bridetor.wastickers.activities.WAStickersActivity;
import com.bumptech.glide.Glide;
import com.zaltefen.webmessagingapps2019.R;

import java.util.List;

import app.recycler.base.BaseAdapter;
import app.recycler.base.BaseViewHolder;

/**
 * Rows of row_sticker_pack: a pack's tray image, name and publisher, and its add button.
 */
public class StickerPackAdapter extends BaseAdapter<StickerPack, StickerPackAdapter.StickerPackViewHolder> {

    public StickerPackAdapter(Activity activity, List<StickerPack> packs) {
        super(activity, R.layout.row_sticker_pack, packs);
    }

    @Override
    protected StickerPackViewHolder createViewHolder(View view) {
        return new StickerPackViewHolder(view);
    }

    public static class StickerPackViewHolder extends BaseViewHolder<StickerPack> {
        private final ImageView trayView;
        private final TextView nameView;
        private final TextView publisherView;
        private final View addButton;

        StickerPackViewHolder(View itemView) {
            super(itemView);
            trayView = itemView.findViewById(R.id.sticker_pack_tray);
            nameView = itemView.findViewById(R.id.sticker_pack_name);
            publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
            addButton = itemView.findViewById(R.id.sticker_pack_add);
        }

        /** The activity is the WAStickersActivity that shows the list. */
        @Override
        public void bind(final Activity activity, final StickerPack pack, int position) {
            nameView.setText(pack.name);
            publisherView.setText(pack.publisher);
            Glide.with(activity)
                    .load(Uri.parse("file:///android_asset/" + pack.assetPath(pack.trayImageFile)))
                    .into(trayView);
            // The listener is replaced on every bind, so a recycled row adds the pack it now
            // shows, not the one it showed before. The cast means this adapter works only inside
            // WAStickersActivity.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WAStickersActivity) activity).addToWhatsApp(pack);
                }
            });
        }
    }
}
