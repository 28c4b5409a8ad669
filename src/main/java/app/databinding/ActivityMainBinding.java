/*
 * Holds typed references to a layout's DrawerLayout, its NavigationView and the binding of its
 * included app bar layout. The constructor stores them and registers appBarMain as a contained
 * binding, so the app bar's rebind requests go through this binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    public final AppBarMainBinding appBarMain;

    public final NavigationView navView;



    protected ActivityMainBinding(Object bindingComponent, View root_, int localFieldCount, DrawerLayout drawerLayout, AppBarMainBinding appBarMain, NavigationView navView) {
        super(bindingComponent, root_, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.appBarMain = appBarMain;
        setContainedBinding(this.appBarMain);
        this.navView = navView;
    }
}
