/*
 * Binding for the home content layout; it exposes no views of its own, only the root that
 * ViewDataBinding holds.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout content_home. */
public class ContentHomeBinding extends ViewDataBinding {
    public ContentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
