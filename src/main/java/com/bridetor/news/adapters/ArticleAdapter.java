package com.bridetor.news.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetor.news.api.Article;
import com.bumptech.glide.Glide;

import app.R;
import app.recycler.base.BaseAdapter;
import app.recycler.base.BaseViewHolder;

/**
 * Adapter for news rows, each showing the article's title and picture; a tap opens its link.
 */
public class ArticleAdapter extends BaseAdapter<Article, ArticleAdapter.ArticleViewHolder> {

    public ArticleAdapter(Activity activity) {
        super(activity, R.layout.item_article);
    }

    @Override
    protected ArticleViewHolder createViewHolder(View v) {
        return new ArticleViewHolder(v);
    }

    public class ArticleViewHolder extends BaseViewHolder<Article> {
        TextView titleView;
        ImageView imageView;

        public ArticleViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            imageView = v.findViewById(R.id.img);
        }

        @Override
        public void bind(final Activity activity, final Article article, int position) {
            titleView.setText(article.title);
            Glide.with(itemView.getContext())
                    .load(article.image)
                    .into(imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.url)));
                }
            });
        }
    }
}
