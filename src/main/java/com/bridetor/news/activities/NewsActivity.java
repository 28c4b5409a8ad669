package com.bridetor.news.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.news.adapters.ArticleAdapter;
import com.bridetor.news.api.Article;
import com.bridetor.news.api.NewsApi;

import java.util.List;

import app.R;
import app.ads.config.AdConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The news list of the publisher that AdConfig names, with AdConfig's title and banners. Without
 * an AdConfig there is no key to ask with, and the list stays empty.
 */
public class NewsActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, NewsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ArticleAdapter adapter = new ArticleAdapter(this);
        RecyclerView articles = findViewById(R.id.articles);
        articles.setLayoutManager(new LinearLayoutManager(this));
        articles.setAdapter(adapter);

        AdConfig config = AdConfig.getInstance();
        if (config == null) {
            return;
        }
        config.adProvider.showTopBanner(this, findViewById(R.id.top));
        config.adProvider.showBottomBanner(this, findViewById(R.id.bottom));
        if (config.title != null) {
            setTitle(config.title);
        }

        NewsApi api = new Retrofit.Builder()
                .baseUrl(getString(R.string.news_server_url))
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NewsApi.class);
        api.getArticles(config.startMagazineKey, config.startMagazinePublisherId).enqueue(new Callback<List<Article>>() {
            @Override
            public void onResponse(Call<List<Article>> call, Response<List<Article>> response) {
                // A refused key has no body: the list stays empty.
                adapter.setItems(response.body());
            }

            @Override
            public void onFailure(Call<List<Article>> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
