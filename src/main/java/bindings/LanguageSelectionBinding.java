package bindings;

import android.view.View;
import android.widget.TextView;

import locale.LanguageAdapter;
import locale.LanguageClickListener;
import resources.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_language_selection. */
public class LanguageSelectionBinding extends ViewDataBinding {
    private final TextView tvEn;
    private final TextView tvUr;
    private final TextView tvDone;

    public LanguageSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvEn = root.findViewById(ViewIds.tv_en);
        tvUr = root.findViewById(ViewIds.tv_ur);
        tvDone = root.findViewById(ViewIds.tv_done);
    }

    /** Sends clicks on the two language views and the done view to the listener. */
    public void setClickListener(LanguageClickListener listener) {
        tvEn.setOnClickListener(listener);
        tvUr.setOnClickListener(listener);
        tvDone.setOnClickListener(listener);
    }

    /** Marks the view of the adapter's selected language (en or hi) as selected. */
    public void setAdapter(LanguageAdapter adapter) {
        String language = adapter.getSelectedLanguage();
        tvEn.setSelected("en".equals(language));
        tvUr.setSelected("hi".equals(language));
    }
}
