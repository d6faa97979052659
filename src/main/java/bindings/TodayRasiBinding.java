/*
 * Binding of activity_today_rasi that keeps only its root view and exposes no child views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_today_rasi. */
public class TodayRasiBinding extends ViewDataBinding {
    public TodayRasiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
