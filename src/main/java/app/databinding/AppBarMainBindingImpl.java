/*
 * Binds the app bar layout by mapping the CoordinatorLayout root, the content_main include and the
 * toolbar. It then tracks dirty flags and passes execution and pending checks down to the content
 * binding. It sits between the activity binding, which contains it, and ContentMainBindingImpl. No
 * variables or observable fields are accepted, so after construction only invalidateAll makes its
 * flags nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltefen.webmessagingapps2019.R;

public class AppBarMainBindingImpl extends AppBarMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViews;

    /**
     * Kept here because AppBarMainBinding has no field for the root CoordinatorLayout.
     */
    private final CoordinatorLayout coordinatorLayout;

    /**
     * -1 sets every bit, so hasPendingBindings() stays true until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;



    public AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots: 0 is the root, 1 is the content_main include from sIncludes and 2
        // is the toolbar from sViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViews));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(contentMain);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in content_main also counts, so a caller gets one answer for the whole
        // subtree.
        if (contentMain.hasPendingBindings()) {
            return true;
        }

        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // content_main is marked dirty before requestRebind(), the same order the parent binding uses.
        contentMain.invalidateAll();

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
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"content_main"}, new int[] {1}, new int[] {R.layout.content_main});
        sViews = new SparseIntArray();
        sViews.put(R.id.toolbar, 2);
    }

    private AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is left out of the super call because the root is stored in
        // coordinatorLayout below.
        super(bindingComponent, root, 1, (ContentMainBinding) bindings[1], (Toolbar) bindings[2]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
