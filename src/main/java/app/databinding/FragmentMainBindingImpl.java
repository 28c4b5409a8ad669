/*
 * Binds fragment_main by mapping the root FrameLayout and eleven views by id and handing them to
 * FragmentMainBinding's constructor. There are no includes, variables or observable fields, so the
 * remaining methods only set, clear or read the one dirty-flag field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.webmessagingapps2019.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViews;

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;



    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 12 slots: index 0 for the root, plus the 11 ids registered in sViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViews));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
            // flag to zero.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViews = new SparseIntArray();
        // Each index here is the array slot the constructor reads, so adding a view means raising
        // the count of 12 and adding the matching cast.
        sViews.put(R.id.btnCallerScreenThemes, 1);
        sViews.put(R.id.btnSecretMessenger, 2);
        sViews.put(R.id.btnInstantMessengers, 3);
        sViews.put(R.id.rvInstantMessengers, 4);
        sViews.put(R.id.btnSocialPlatforms, 5);
        sViews.put(R.id.rvSocialPlatforms, 6);
        sViews.put(R.id.btnStickers, 7);
        sViews.put(R.id.btnStickersMain, 8);
        sViews.put(R.id.btnGifs, 9);
        sViews.put(R.id.btnGifsMain, 10);
        sViews.put(R.id.recycler_list, 11);
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not the slot numbers. For example,
        // gifsButton takes bindings[9] (btnGifs) while instantMessengersList takes bindings[4]
        // (rvInstantMessengers). A wrong slot makes the cast fail or binds the wrong view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[9], (LinearLayout) bindings[10], (TextView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (LinearLayout) bindings[8], (RecyclerView) bindings[11], (RecyclerView) bindings[4], (RecyclerView) bindings[6]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view so the library can find it from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
