/*
 * Shows the API's categories in a grid and lets the user turn a gallery picture into a background.
 * The category request runs on an IO thread and its result comes back on the main thread, where it
 * fills the adapter. The loading state set before the request ends on success and on failure, and
 * onDestroy disposes the request. The pick-image menu item opens the gallery from the host
 * activity with request code 997. That activity passes the chosen Uri to onImagePicked, which
 * copies the picture to a new model's background file and navigates to its details.
 */
package com.bridetor.colorcallscreen.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.DemoContacts;
import app.ui.callscreen.BackgroundHolder;
import app.ui.callscreen.CategoryAdapter;
import app.util.MediaUtils;
import com.bridetor.colorcallscreen.R;
import com.bridetor.colorcallscreen.api.ApiClient;
import com.bridetor.colorcallscreen.api.BgModel;
import com.bridetor.colorcallscreen.api.CategoryModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The categories from the API; the menu also lets the user pick a picture of their own
 * (request 997, handed back through onImagePicked).
 */
public class CategoryFragment extends BaseFragment {

    /**
     * Held so onDestroy can dispose the request; set to null once disposed.
     */
    Disposable subscription;
    public CategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called, and the pick-image item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ccs_fragment_category_detail, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);

        adapter = new CategoryAdapter(getCallActivity());
        // The grid's column count comes from the adapter, so layout and adapter agree on the span.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), adapter.getSpanCount()));
        recyclerView.setAdapter(adapter);

        // Loading is shown before subscribing, so the grid shows progress until one of the two
        // consumers below runs.
        adapter.showLoading();
        // The request runs on Schedulers.io(), and observeOn moves both callbacks to the main
        // thread because they touch the adapter's views.
        subscription = ApiClient.createApi(getContext()).getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<CategoryModel>>() {
                            @Override
                            public void accept(List<CategoryModel> list) throws Exception {
                                adapter.setItems(list);
                                adapter.hideLoading();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure only the loading ends; setItems is not called, so the
                                // grid keeps the items it had, which on a first load is none.
                                adapter.hideLoading();
                            }
                        }
                );
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from reaching the adapter after the fragment is
        // destroyed; clearing the field makes a repeat call skip this block.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.ccs_pick_image, Menu.NONE, R.string.ccs_pick_image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ccs_pick_image) {
            // started from the activity, whose onActivityResult hands the picture back
            getCallActivity().startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 997);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the picked picture into the backgrounds folder as a new background and opens its
     * details, where it can be set like a downloaded one.
     */
    public void onImagePicked(Uri uri) {
        BgModel model = BgModel.newRandom();
        try {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(MediaUtils.getBackgroundFileForItem(getContext(), model));
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, and the loop stops on any n <= 0; only the
            // n bytes read are written, so a 20000-byte picture is copied as 8192, 8192 and 3616
            // bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            // On a failed copy the method returns before navigating, so no details screen opens.
            e.printStackTrace();
            return;
        }
        // The preview uses the first demo name, demo portrait 0 and the demo number, because a
        // picked picture belongs to no contact.
        Bundle bundle = BgDetailsFragment.newArgs(DemoContacts.NAMES[0],
                BackgroundHolder.getPortraitUri(getCallActivity(), 0), model, DemoContacts.NUMBER, true);
        getNavController().navigate(R.id.bgDetailsFragment, bundle);
    }
}
