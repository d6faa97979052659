/*
 * Binds the horoscope tab's twelve TextView fields, each found by its own id once in the
 * constructor from the given root. The binding writes no text; callers set each view's text
 * through these fields.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import resources.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout content_horoscope_tab. */
public class ContentHoroscopeTabBinding extends ViewDataBinding {
    public final TextView meshaView;
    public final TextView vrishabhaView;
    public final TextView mithunaView;
    public final TextView karkatakaView;
    public final TextView simhaView;
    public final TextView kanyaView;
    public final TextView thulaView;
    public final TextView vrishchikaView;
    public final TextView dhanuView;
    public final TextView makaraView;
    public final TextView kumbaView;
    public final TextView meenaView;

    public ContentHoroscopeTabBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable fields. findViewById returns null for an id absent from the layout,
        // so all twelve ids must be present for every field to be usable.
        super(bindingComponent, root, 0);
        meshaView = root.findViewById(ViewIds.meshaView);
        vrishabhaView = root.findViewById(ViewIds.vrishabhaView);
        mithunaView = root.findViewById(ViewIds.mithunaView);
        karkatakaView = root.findViewById(ViewIds.karkatakaView);
        simhaView = root.findViewById(ViewIds.simhaView);
        kanyaView = root.findViewById(ViewIds.kanyaView);
        thulaView = root.findViewById(ViewIds.thulaView);
        vrishchikaView = root.findViewById(ViewIds.vrishchikaView);
        dhanuView = root.findViewById(ViewIds.dhanuView);
        makaraView = root.findViewById(ViewIds.makaraView);
        kumbaView = root.findViewById(ViewIds.kumbaView);
        meenaView = root.findViewById(ViewIds.meenaView);
    }
}
