/*
 * Shows a list of strings as recharge rows. setData copies the given entries into the adapter's
 * own list and redraws every row. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder writes the entry at that position into the amount text as "充值 <entry> 牛币".
 */
package com.nb350.nbyb.module.asset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the recharge record list: each entry is a recharged coin amount.
 */
public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.RecordHolder> {

    private final LayoutInflater inflater;
    private final List<String> records = new ArrayList<>();

    public RechargeRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows.
     */
    public void setData(List<String> data) {
        // The list is cleared first, so a null argument leaves no rows instead of keeping the old
        // ones. The caller's entries are copied, so later changes to the caller's list only show
        // after the next setData.
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        // The whole list is redrawn because any number of rows may have been added, removed or
        // changed at once.
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(inflater.inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        // A null entry shows as "null" in the text, because string concatenation turns it into
        // that word.
        holder.tvAmount.setText(String.valueOf("充值 " + records.get(position) + " 牛币"));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {

        final TextView tvAmount;

        RecordHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_rechargeAmount);
        }
    }
}
