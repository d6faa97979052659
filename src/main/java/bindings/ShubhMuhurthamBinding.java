/*
 * Binding of activity_shubh_muhurtham that keeps only its root view and exposes no child views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_shubh_muhurtham. */
public class ShubhMuhurthamBinding extends ViewDataBinding {
    public ShubhMuhurthamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
