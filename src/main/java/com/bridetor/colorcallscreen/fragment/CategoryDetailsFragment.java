package com.bridetor.colorcallscreen.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.colorcallscreen.R;
import app.ui.callscreen.BackgroundAdapter;
import com.bridetor.colorcallscreen.api.ApiClient;
import com.bridetor.colorcallscreen.api.BgModel;
import app.util.EndlessScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryDetailsFragment extends BaseFragment {

    CompositeDisposable subscription = new CompositeDisposable();
    RecyclerView recyclerView;
    public BackgroundAdapter adapter;
    String category;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ccs_fragment_category_detail, container, false);

        recyclerView = root.findViewById(R.id.recycler_view);

        // Requires a "category" string argument; without arguments this throws.
        category = ((String) getArguments().get("category"));
        getCallActivity().setTitle(category);

        adapter = new BackgroundAdapter(getCallActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), adapter.getSpanCount());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The scroll listener supplies the next page number as the list nears its end.
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadPage(page);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        // The first page is requested explicitly. Since the API call subtracts one, this fetches
        // server page 0.
        loadPage(1);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every page request still in flight is disposed.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }


    private void loadPage(int page) {
        Log.e("CategoryFragment", "PAGE: " + page);
        // A loading indicator is shown for each page and hidden on both success and error.
        adapter.showLoading();

        // Each call adds its request to subscription, so onDestroy disposes them all.
        subscription.add(ApiClient.createApi(getContext()).getBgs(page - 1, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<BgModel>>() {
                            @Override
                            public void accept(List<BgModel> list) throws Exception {
                                // New results are appended to the current items, so pages
                                // accumulate in arrival order rather than replacing the list.
                                List<BgModel> items = adapter.getItems();
                                items.addAll(list);
                                adapter.setItems(items);
                                adapter.hideLoading();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the items stay unchanged and no retry is scheduled.
                                adapter.hideLoading();
                            }
                        }
                ));
    }
}
