/*
 * Binds main_activity_content and exposes the toolbar found under its root; HomeBinding builds one
 * of these for its app bar.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import resources.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout main_activity_content. */
public class MainActivityContentBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public MainActivityContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout must contain a view with the toolbar id, and that view must be a Toolbar.
        toolbar = root.findViewById(ViewIds.toolbar);
    }
}
