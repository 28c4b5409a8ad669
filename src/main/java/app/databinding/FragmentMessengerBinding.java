/*
 * Exposes the single RecyclerView of R.layout.fragment_messenger as appList, with inflate
 * overloads that create the layout and return its binding. The four-argument form takes the
 * component explicitly instead of using the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.webmessagingapps2019.R;

public abstract class FragmentMessengerBinding extends ViewDataBinding {

    public final RecyclerView appList;



    protected FragmentMessengerBinding(Object bindingComponent, View root_, int localFieldCount, RecyclerView appList) {
        super(bindingComponent, root_, localFieldCount);
        this.appList = appList;
    }

    /**
     * Short form that passes DataBindingUtil.getDefaultComponent() as the component to the four-argument overload.
     */
    public static FragmentMessengerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessengerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast to FragmentMessengerBinding throws ClassCastException if inflateInternal
        // returns a binding of another type.
        return (FragmentMessengerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_messenger, root, attachToRoot, component);
    }
}
