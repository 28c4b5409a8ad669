/*
 * Binds the main layout by finding the drawer, the included app_bar_main layout and nav_view in
 * the view tree. After that it only keeps dirty-flag bookkeeping, because setVariable and
 * onFieldChange accept nothing. Pending checks and execution pass down to the app bar binding,
 * which passes them on to the content binding, so one executeBindings call runs the whole chain.
 * The public constructor maps the views before the private one casts and stores them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zaltefen.webmessagingapps2019.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViews;

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    private long dirtyFlags = -1L;



    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3: index 0 is the root DrawerLayout, index 1 is the
        // app_bar_main include and index 2 is nav_view, matching sIncludes and sViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViews));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the child runs, so an invalidateAll
            // during the child's pass sets them again instead of being lost.
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(appBarMain);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (appBarMain.hasPendingBindings()) {
            return true;
        }

        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The child is marked dirty before requestRebind() runs, so both levels are pending together.
        appBarMain.invalidateAll();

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
        sIncludes.setIncludes(0, new String[] {"app_bar_main"}, new int[] {1}, new int[] {R.layout.app_bar_main});
        sViews = new SparseIntArray();
        sViews.put(R.id.nav_view, 2);
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (DrawerLayout) bindings[0], (AppBarMainBinding) bindings[1], (NavigationView) bindings[2]);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
