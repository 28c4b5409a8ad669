/*
 * Binds the content layout, which has no includes and no variables: it maps the root LinearLayout
 * and three container views, then only tracks whether a rebind is pending. It is the innermost
 * binding, reached from AppBarMainBindingImpl's executeBindings and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltefen.webmessagingapps2019.R;

public class ContentMainBindingImpl extends ContentMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViews;

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;



    public ContentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, and 1 to 3 are the ids listed in sViews; sIncludes is null
        // because nothing is included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViews));
    }


    /**
     * With no included layouts, executeBindings() only clears flags.
     */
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
            // Any nonzero value marks a rebind as pending; requestRebind then asks for a binding
            // pass.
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
        sViews.put(R.id.container_admob_native_banner, 1);
        sViews.put(R.id.container_custom_banner, 2);
        sViews.put(R.id.container_admob_banner, 3);
    }

    private ContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order: admobBannerContainer takes bindings[3],
        // admobNativeBannerContainer takes bindings[1] and customBannerContainer takes
        // bindings[2], each matching the id put at that index in sViews.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
