/*
 * Binds fragment_messenger by mapping the FrameLayout root and the rvApps list and storing the
 * list as appList. It keeps a dirty flag that invalidateAll sets and executeBindings clears. With
 * no variables or observable fields, setVariable and onFieldChange refuse every request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.webmessagingapps2019.R;

public class FragmentMessengerBindingImpl extends FragmentMessengerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViews;

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;



    public FragmentMessengerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root and index 1 is rvApps from sViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViews));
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
            // A nonzero flag makes hasPendingBindings return true until the next executeBindings;
            // requestRebind then asks for that pass.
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
        sViews.put(R.id.rvApps, 1);
    }

    private FragmentMessengerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag after mapping and then calling setRootTag leaves this binding
        // recorded on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
