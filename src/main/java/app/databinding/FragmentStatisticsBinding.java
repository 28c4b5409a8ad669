/*
 * Exposes the one RecyclerView of R.layout.fragment_statistics as statisticsList, with inflate
 * overloads that create the layout and return its binding. Because the class is abstract and its
 * constructor protected, instances come only through inflate or a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.webmessagingapps2019.R;

public abstract class FragmentStatisticsBinding extends ViewDataBinding {

    public final RecyclerView statisticsList;



    protected FragmentStatisticsBinding(Object bindingComponent, View root_, int localFieldCount, RecyclerView statisticsList) {
        super(bindingComponent, root_, localFieldCount);
        this.statisticsList = statisticsList;
    }

    /**
     * Short form that passes DataBindingUtil.getDefaultComponent() as the component to the four-argument overload.
     */
    public static FragmentStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // As with LayoutInflater, attachToRoot decides whether the new view is added to root or
        // root only supplies layout parameters. The cast throws ClassCastException on a binding of
        // another type.
        return (FragmentStatisticsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics, root, attachToRoot, component);
    }
}
