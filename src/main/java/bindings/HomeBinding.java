/*
 * Binds the home layout: the root view itself is the drawer, the navigation view is found by id
 * under it, and the app bar view is wrapped in its own MainActivityContentBinding so its toolbar
 * is reachable from here.
 */
package bindings;

import android.view.View;
import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_home. */
public class HomeBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final MainActivityContentBinding appBar;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's root element to be a DrawerLayout; any other root throws
        // a ClassCastException.
        drawerLayout = (DrawerLayout) root;
        navView = root.findViewById(ViewIds.navView);
        appBar = new MainActivityContentBinding(bindingComponent, root.findViewById(ViewIds.appBar));
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent view, so the caller still has to attach the binding's root, for
        // example as the activity's content view.
        return new HomeBinding(null, inflater.inflate(LayoutIds.activity_home, null, false));
    }
}
