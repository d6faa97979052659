/*
 * Binds the ad-free screen's views by id: two buttons, a close icon, and five layouts for the
 * loading, content, error, no-network and ad-details states. Each field is looked up once in the
 * constructor from the given root. The binding sets no values itself; callers drive the views
 * through these fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import resources.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_ad_free. */
public class ActivityAdFreeBinding extends ViewDataBinding {
    public final Button purchaseButton;
    public final Button buyButton;
    public final ImageView closeButton;
    public final LinearLayout loaderLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout errorLayout;
    public final LinearLayout noNetLayout;
    public final LinearLayout adDetailsLayout;

    public ActivityAdFreeBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable fields. Views are found with findViewById, so an id missing from the
        // layout leaves its field null.
        super(bindingComponent, root, 0);
        purchaseButton = root.findViewById(ViewIds.purchaseButton);
        buyButton = root.findViewById(ViewIds.buyButton);
        closeButton = root.findViewById(ViewIds.closeButton);
        loaderLayout = root.findViewById(ViewIds.loader_layout);
        contentLayout = root.findViewById(ViewIds.content_layout);
        errorLayout = root.findViewById(ViewIds.error_layout);
        noNetLayout = root.findViewById(ViewIds.no_net_layout);
        adDetailsLayout = root.findViewById(ViewIds.ad_details_layout);
    }
}
