/*
 * Binds each offered app to a row with a name, description, icon and install button, and reports
 * button clicks back through ButtonClick_Listner. The constructor stores the list reference
 * itself, so items parsed by the owning activity are shown as they are.
 */
package com.midanor.samvat.inAppADs.adFree;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class appList_adapter extends RecyclerView.Adapter  {
    public Activity activity;
    private ArrayList<AppDownoladOffer_item> list;
    ButtonClick_Listner listner;

    public appList_adapter(ArrayList<AppDownoladOffer_item> objects, Activity activity, ButtonClick_Listner _listner) {
        this.list =objects;
        this.activity = activity;
        listner=_listner;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppDownoladOffer_item item = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (item != null) {
            if (item.getName() != null) {
                viewHolder.tv_itemName.setText(item.getName());
            }
            if(item.getDesc()!=null){
                viewHolder.tv_desc.setText(item.getDesc());
            }
            // Picasso loads the icon asynchronously into the row's image view.
            if (item.getIcon() != null) {
                Picasso.get().load(item.getIcon()).into(viewHolder.imageView);
            }
            // Both branches set the enabled state and the text because row views are reused for
            // other positions.
            if(item.isInstallStatus()){
                viewHolder.bt_install.setEnabled(false);
                viewHolder.bt_install.setText(activity.getString(StringIds.installed));
            }else {
                viewHolder.bt_install.setEnabled(true);
                viewHolder.bt_install.setText(activity.getString(StringIds.install));
            }

        }

        // The listener is replaced on every bind, so a reused row reports the URL of its current
        // item. Items without a URL ignore the click, and installed items never fire it because
        // their button is disabled.
        viewHolder.bt_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.getUrl()!=null){
                    listner.installButton_click(item.getUrl());
                }
               }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.appListItem, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four row views once per inflated row, so binding needs no repeated searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_itemName,tv_desc;
        Button bt_install;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            tv_itemName = itemView.findViewById(ViewIds.itemName);
            tv_desc=itemView.findViewById(ViewIds.desc);
            bt_install = itemView.findViewById(ViewIds.installButton);
            imageView = itemView.findViewById(ViewIds.icon);
        }
    }
}
