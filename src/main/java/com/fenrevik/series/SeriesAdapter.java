/*
 * Feeds a RecyclerView from a data-binding attribute named items. setItems creates the adapter on
 * first use, swaps in the new list and redraws every row. Each row inflates one prize layout and
 * formats the prize name into either the special or the regular prize string.
 */
package com.fenrevik.series;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;

import java.util.ArrayList;
import java.util.List;

import databinding.SeriesContentItemPrizeBinding;
import model.ListItem;

/**
 * The rows of a series' prize list, one SeriesItem each: the prize's name, marked special or regular
 * by its type.
 */
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.PrizeViewHolder> {
    private List<ListItem> items = new ArrayList<>();

    static class PrizeViewHolder extends RecyclerView.ViewHolder {
        final SeriesContentItemPrizeBinding binding;

        PrizeViewHolder(@NonNull SeriesContentItemPrizeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Gives the list its adapter on first use; a null list shows no rows.
     */
    @BindingAdapter("items")
    public static void setItems(RecyclerView view, List<ListItem> items) {
        if (view.getAdapter() == null) {
            view.setAdapter(new SeriesAdapter());
        }
        SeriesAdapter adapter = (SeriesAdapter) view.getAdapter();
        // The given list is kept by reference, not copied, and a null becomes an empty list, so
        // getItemCount never sees null.
        adapter.items = items != null ? items : new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrizeViewHolder(SeriesContentItemPrizeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrizeViewHolder holder, int position) {
        // Every item must be a SeriesItem; the cast fails on any other ListItem.
        SeriesItem item = (SeriesItem) items.get(position);
        // Type 2 picks series_special_prize and every other type picks series_prize, each
        // formatted with prize.name.
        holder.binding.prizeText.setText(holder.itemView.getContext().getString(
                item.type == 2 ? R.string.series_special_prize : R.string.series_prize, item.prize.name));
    }
}
