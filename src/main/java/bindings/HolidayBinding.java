/*
 * Binds the holiday screen by id: back, previous-month and next-month icons, the month title, a
 * category tab strip, the holiday list and an empty-state text. Each is found once in the
 * constructor from the given root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import resources.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_holiday. */
public class HolidayBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivPrevMonth;
    public final ImageView ivNextMonth;
    public final TextView tvCurrentMonth;
    public final TabLayout tlCategory;
    public final RecyclerView rvHolidays;
    public final TextView emptyView;

    public HolidayBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable fields. findViewById returns null for an id absent from the layout,
        // leaving that field null.
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(ViewIds.iv_back);
        ivPrevMonth = root.findViewById(ViewIds.iv_prev_month);
        ivNextMonth = root.findViewById(ViewIds.iv_next_month);
        tvCurrentMonth = root.findViewById(ViewIds.tv_current_month);
        tlCategory = root.findViewById(ViewIds.tl_category);
        rvHolidays = root.findViewById(ViewIds.rv_holidays);
        emptyView = root.findViewById(ViewIds.empty_view);
    }
}
