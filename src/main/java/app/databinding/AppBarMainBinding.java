/*
 * Holds the toolbar and the binding of the included content layout. The constructor registers
 * contentMain as contained, which makes this binding the parent that receives the child's rebind
 * requests.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarMainBinding extends ViewDataBinding {

    public final ContentMainBinding contentMain;

    public final Toolbar toolbar;



    protected AppBarMainBinding(Object bindingComponent, View root_, int localFieldCount, ContentMainBinding contentMain, Toolbar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.contentMain = contentMain;
        setContainedBinding(this.contentMain);
        this.toolbar = toolbar;
    }
}
