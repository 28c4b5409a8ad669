/*
 * Exposes the views of R.layout.fragment_main as typed fields: four LinearLayout and four TextView
 * buttons, plus three RecyclerView lists. The fields are final and set once by the constructor.
 * Callers get an instance through inflate, which inflates the layout and returns its binding cast
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.webmessagingapps2019.R;

public abstract class FragmentMainBinding extends ViewDataBinding {

    public final LinearLayout callerScreenThemesButton;

    public final TextView gifsButton;

    public final LinearLayout gifsMainButton;

    public final TextView instantMessengersButton;

    public final LinearLayout secretMessengerButton;

    public final TextView socialPlatformsButton;

    public final TextView stickersButton;

    public final LinearLayout stickersMainButton;

    public final RecyclerView recyclerList;

    public final RecyclerView instantMessengersList;

    public final RecyclerView socialPlatformsList;



    /**
     * The eleven views arrive in field order, not in the order of the ids in the implementation's
     * sViews table, so the subclass must match argument positions by type and name.
     */
    protected FragmentMainBinding(Object bindingComponent, View root_, int localFieldCount, LinearLayout callerScreenThemesButton, TextView gifsButton, LinearLayout gifsMainButton, TextView instantMessengersButton, LinearLayout secretMessengerButton, TextView socialPlatformsButton, TextView stickersButton, LinearLayout stickersMainButton, RecyclerView recyclerList, RecyclerView instantMessengersList, RecyclerView socialPlatformsList) {
        super(bindingComponent, root_, localFieldCount);
        this.callerScreenThemesButton = callerScreenThemesButton;
        this.gifsButton = gifsButton;
        this.gifsMainButton = gifsMainButton;
        this.instantMessengersButton = instantMessengersButton;
        this.secretMessengerButton = secretMessengerButton;
        this.socialPlatformsButton = socialPlatformsButton;
        this.stickersButton = stickersButton;
        this.stickersMainButton = stickersMainButton;
        this.recyclerList = recyclerList;
        this.instantMessengersList = instantMessengersList;
        this.socialPlatformsList = socialPlatformsList;
    }

    /**
     * Short form that passes DataBindingUtil.getDefaultComponent() as the component to the four-argument overload.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // As with LayoutInflater, attachToRoot decides whether the new views are added to root or
        // root only supplies layout parameters. The cast throws ClassCastException if
        // inflateInternal returns a binding of another type.
        return (FragmentMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }
}
