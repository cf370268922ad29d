/*
 * Shows a help list that mixes section headers and topic rows, using each BaseModel's code as its
 * view type. HELP_TOPIC_MODEL gets the topic layout, and any other code is bound as a LabeledModel
 * header. Tapping a topic clears the selected flag on all topics, sets it on the tapped one,
 * reports that topic's index to the listener and rebinds everything so the highlight color
 * follows. The list is held by reference, and getItems lets the fragment change selection flags in
 * place.
 */
package com.fenrevik.help.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;

import java.util.List;

import databinding.HelpListItemSectionBinding;
import databinding.HelpListItemEntryBinding;
import app.model.BaseModel;
import app.model.LabeledModel;

class HelpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BaseModel> items;
    private OnHelpTopicListener listener;

    HelpListAdapter(Context context,
                    List<BaseModel> items,
                    OnHelpTopicListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private static class HelpHeaderViewHolder extends RecyclerView.ViewHolder {
        final HelpListItemSectionBinding binding;

        HelpHeaderViewHolder(@NonNull HelpListItemSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class HelpTopicViewHolder extends RecyclerView.ViewHolder {
        final HelpListItemEntryBinding binding;

        HelpTopicViewHolder(@NonNull HelpListItemEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface OnHelpTopicListener {
        void onHelpTopicSelected(int index);
    }

    List<BaseModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onCreateViewHolder and onBindViewHolder both branch on this code, so it must be one of the
     * values they expect.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).code;
    }

    /**
     * getAdapterPosition gives the row's position at click time, not the one captured when it was
     * bound. The loop keeps a single topic selected.
     */
    private void onTopicClicked(RecyclerView.ViewHolder holder, View view) {
        HelpTopicItem item = (HelpTopicItem) items.get(holder.getAdapterPosition());
        for (BaseModel model : items) {
            if (model instanceof HelpTopicItem) {
                ((HelpTopicItem) model).selected = false;
            }
        }
        item.selected = true;
        listener.onHelpTopicSelected(item.index);
        // A full refresh is used because the previously highlighted row is not tracked.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseModel item = items.get(position);
        if (item.code == HelpTopicItem.HELP_TOPIC_MODEL) {
            HelpTopicItem topic = (HelpTopicItem)item;
            HelpTopicViewHolder topicViewHolder = (HelpTopicViewHolder) holder;

            topicViewHolder.binding.titleText.setText(topic.title);
            // Both branches set a color because recycled holders keep the previous row's color.
            if (topic.selected) {
                topicViewHolder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.help_topic_selected));
            }
            else {
                topicViewHolder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.help_topic_normal));
            }
            topicViewHolder.binding.topicItem.setOnClickListener(view -> onTopicClicked(holder, view));
            topicViewHolder.binding.executePendingBindings();
        }
        else {
            LabeledModel header = (LabeledModel)item;
            HelpHeaderViewHolder headerViewHolder = (HelpHeaderViewHolder) holder;
            
            headerViewHolder.binding.headerText.setText(header.label);
            headerViewHolder.binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every code other than HELP_TOPIC_MODEL gets a header holder, matching the cast to
        // LabeledModel in onBindViewHolder.
        if (viewType == HelpTopicItem.HELP_TOPIC_MODEL) {
            HelpListItemEntryBinding dataBinding = HelpListItemEntryBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new HelpTopicViewHolder(dataBinding);
        } else {
            HelpListItemSectionBinding dataBinding = HelpListItemSectionBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new HelpHeaderViewHolder(dataBinding);
        }

        return holder;
    }
}
