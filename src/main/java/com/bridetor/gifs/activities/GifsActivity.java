package com.bridetor.gifs.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.giphy.sdk.core.models.Category;
import com.giphy.sdk.core.network.api.CompletionHandler;
import com.giphy.sdk.core.network.api.GPHApiClient;
import com.giphy.sdk.core.network.engine.DefaultNetworkSession;
import com.giphy.sdk.core.network.response.GenericResponse;
import com.giphy.sdk.core.network.response.ListCategoryResponse;
import com.giphy.sdk.core.network.response.ListMediaResponse;
import com.giphy.sdk.core.threading.ApiTask;

import java.util.Map;

import app.gif.GifsConfig;
import app.gif.R;
import app.gif.picker.CategoryAdapter;
import app.gif.picker.GifAdapter;

/**
 * Lists the Giphy GIF categories; tapping one highlights it and shows its GIFs, those of its
 * first subcategory. The Giphy key and the banners come from GifsConfig.
 */
public class GifsActivity extends AppCompatActivity implements CategoryAdapter.CategoryClickListener {

    private GPHApiClient client;
    private CategoryAdapter categoryAdapter;
    private GifAdapter gifAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, GifsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifs);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        GifsConfig config = GifsConfig.getInstance();
        config.adSettings.showTopBanner(this, findViewById(R.id.top));
        config.adSettings.showBottomBanner(this, findViewById(R.id.bottom));

        categoryAdapter = new CategoryAdapter(this, this);
        RecyclerView categories = findViewById(R.id.categories);
        categories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categories.setAdapter(categoryAdapter);

        gifAdapter = new GifAdapter(this);
        RecyclerView gifs = findViewById(R.id.gifs);
        gifs.setLayoutManager(new GridLayoutManager(this, gifAdapter.getSpanCount()));
        gifs.setAdapter(gifAdapter);

        // The SDK hands every call its own server address; the session sends it to the
        // configured server instead.
        final Uri server = Uri.parse(getString(R.string.giphy_server_url));
        client = new GPHApiClient(config.giphyKey, new DefaultNetworkSession() {
            @Override
            public <T extends GenericResponse> ApiTask<T> queryStringConnection(Uri serverUrl, String path, String method,
                    Class<T> responseClass, Map<String, String> queryStrings, Map<String, String> requestProperties) {
                return super.queryStringConnection(server, path, method, responseClass, queryStrings, requestProperties);
            }
        });
        client.categoriesForGifs(null, null, null, new CompletionHandler<ListCategoryResponse>() {
            @Override
            public void onComplete(ListCategoryResponse result, Throwable e) {
                categoryAdapter.setItems(result == null ? null : result.getData());
            }
        });
    }

    @Override
    public void onCategoryClick(Category category) {
        categoryAdapter.setSelectedName(category.getName());
        String subCategory = category.getSubCategories().get(0).getNameEncoded();
        client.gifsByCategory(category.getNameEncoded(), subCategory, null, null, null, null,
                new CompletionHandler<ListMediaResponse>() {
                    @Override
                    public void onComplete(ListMediaResponse result, Throwable e) {
                        gifAdapter.setItems(result == null ? null : result.getData());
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
