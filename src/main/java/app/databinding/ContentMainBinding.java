/*
 * Holds three LinearLayout containers from a layout with no includes. The fields are set once in
 * the constructor and the class adds no other logic, so ContentMainBindingImpl decides which view
 * goes into which field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContentMainBinding extends ViewDataBinding {

    public final LinearLayout admobBannerContainer;

    public final LinearLayout admobNativeBannerContainer;

    public final LinearLayout customBannerContainer;



    protected ContentMainBinding(Object bindingComponent, View root_, int localFieldCount, LinearLayout admobBannerContainer, LinearLayout admobNativeBannerContainer, LinearLayout customBannerContainer) {
        super(bindingComponent, root_, localFieldCount);
        this.admobBannerContainer = admobBannerContainer;
        this.admobNativeBannerContainer = admobNativeBannerContainer;
        this.customBannerContainer = customBannerContainer;
    }
}
