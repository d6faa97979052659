/*
 * Shows a typed list of HolidayItem in a RecyclerView with two row layouts. Entries whose isAd()
 * is true get the ad layout and are never bound; the rest get their date and name on bind.
 * updateItems swaps the list reference and redraws every row.
 */
package adapters;

import resources.LayoutIds;
import resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import panchang.HolidayItem;

import java.util.ArrayList;

/**
 * Rows of a month's holidays, with a placeholder row for each item marked as an ad.
 */
public final class HolidayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;

    private ArrayList<HolidayItem> items;
    private final LayoutInflater inflater;

    public HolidayAdapter(ArrayList<HolidayItem> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final void updateItems(ArrayList<HolidayItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's own isAd() flag picks its view type, so one HolidayItem type serves both
        // kinds of row.
        return items.get(position).isAd() ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(viewType == TYPE_AD ? LayoutIds.holiday_ad_item : LayoutIds.holiday_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolidayItem item = items.get(position);
        // Rechecks isAd() instead of the view type; the two agree because getItemViewType reads
        // the same flag.
        if (!item.isAd()) {
            ((TextView) holder.itemView.findViewById(ViewIds.holiday_date)).setText(item.getDate());
            ((TextView) holder.itemView.findViewById(ViewIds.holiday_name)).setText(item.getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
