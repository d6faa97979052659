/*
 * Feeds a RecyclerView from a raw list that mixes festival and ad entries. getItemViewType sorts
 * each position into one of two view types, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills date and name only on item rows. The list is held by reference and
 * replaced whole through updateItems.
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

import panchang.AdItem;
import panchang.HolidayItem;

import java.util.ArrayList;

/**
 * Rows of a month's festivals (HolidayItem) with ad placeholder rows (AdItem) among them.
 */
public final class FestivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder reads back to choose a
     * layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;

    /**
     * A raw list, so element types are not checked here; each entry is sorted with instanceof and
     * cast when read.
     */
    private ArrayList items;
    private final LayoutInflater inflater;

    public FestivalAdapter(ArrayList items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final void updateItems(ArrayList items) {
        this.items = items;
        // Redraws every row at once, since no per-item change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // An entry is an ad only if it is an AdItem whose isAd() is true; any other entry,
        // including an AdItem with isAd() false, gets the item type.
        return (item instanceof AdItem && ((AdItem) item).isAd()) ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = inflater.inflate(viewType == TYPE_AD ? LayoutIds.festival_ad_item : LayoutIds.festival_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows keep their inflated layout untouched.
        if (getItemViewType(position) == TYPE_ITEM) {
            HolidayItem item = (HolidayItem) items.get(position);
            ((TextView) holder.itemView.findViewById(ViewIds.festival_date)).setText(item.getDate());
            ((TextView) holder.itemView.findViewById(ViewIds.festival_name)).setText(item.getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
