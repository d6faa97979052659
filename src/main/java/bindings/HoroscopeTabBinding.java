/*
 * Binds the horoscope tab layout: the sign grid view found by id is wrapped in a nested
 * ContentHoroscopeTabBinding, and the back button is looked up directly.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import resources.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_horoscope_tab. */
public class HoroscopeTabBinding extends ViewDataBinding {
    public final ContentHoroscopeTabBinding signGrid;
    public final ImageView backButton;

    public HoroscopeTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The nested binding is given the same binding component as this one.
        signGrid = new ContentHoroscopeTabBinding(bindingComponent, root.findViewById(ViewIds.signGrid));
        backButton = root.findViewById(ViewIds.backButton);
    }
}
