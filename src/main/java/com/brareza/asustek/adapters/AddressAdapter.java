/*
 * Binds customer addresses to single-choice rows. The checked row is the position stored in
 * AppStarter, so the selection lives in the Application rather than in the adapter. A tap moves
 * that position and redraws every row.
 */
package com.brareza.asustek.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareza.asustek.AppStarter;
import com.brareza.asustek.items.CustomerAddressesItem;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<CustomerAddressesItem> addresses;
    /**
     * Held so that every bind and every click read and write the same activeAddressPosition.
     */
    private final AppStarter appStarter;

    public AddressAdapter(ArrayList<CustomerAddressesItem> addresses, Activity activity) {
        this.addresses = addresses;
        appStarter = (AppStarter) activity.getApplication();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(addresses.get(position).getAddress());
        row.setChecked(position == appStarter.activeAddressPosition);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not captured at bind time.
                // notifyDataSetChanged then rebinds all rows, so tapping row 1 while row 0 is
                // active unchecks 0 and checks 1.
                appStarter.activeAddressPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
