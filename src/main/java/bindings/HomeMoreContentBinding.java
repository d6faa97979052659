/*
 * Binding of home_more_content that holds only its root view and exposes no child views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout home_more_content. */
public class HomeMoreContentBinding extends ViewDataBinding {
    public HomeMoreContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
