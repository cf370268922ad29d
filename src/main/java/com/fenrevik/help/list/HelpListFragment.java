/*
 * Hosts the help topic list inside a HelpPagerActivity. onCreateView builds the adapter over the
 * activity's own item list in a vertical linear layout. A tap flows from the adapter to
 * onHelpTopicSelected, which plays the activity's tap sound and switches its page. The activity
 * can call updateSelection to move the highlight to match the current page.
 */
package com.fenrevik.help.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Objects;

import databinding.HelpListFragmentBinding;
import app.help.HelpPagerActivity;
import app.model.BaseModel;

import timber.log.Timber;

public class HelpListFragment extends Fragment implements HelpListAdapter.OnHelpTopicListener {

    private HelpListAdapter adapter;

    /**
     * Needs onCreateView to have run, since adapter is only created there. Example: page 3
     * highlights the topic whose index is 3 and clears all the others.
     */
    public void updateSelection(int selectedPageNum) {
        for (BaseModel item : adapter.getItems()) {
            if (item instanceof HelpTopicItem) {
                HelpTopicItem helpTopicItem = ((HelpTopicItem)item);
                helpTopicItem.selected = helpTopicItem.index == selectedPageNum;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHelpTopicSelected(int index) {
        // The cast requires the host to be a HelpPagerActivity; requireNonNull throws when the
        // fragment is not attached.
        HelpPagerActivity activity = (HelpPagerActivity) getActivity();
        Objects.requireNonNull(activity);

        activity.playTapSound();
        activity.goToPage(index);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");

        HelpListFragmentBinding dataBinding = HelpListFragmentBinding.inflate(inflater, container, false);

        HelpPagerActivity activity = (HelpPagerActivity) getActivity();
        Objects.requireNonNull(activity);

        // The adapter shares the activity's list, so selection flags changed here are visible to
        // the activity as well.
        adapter = new HelpListAdapter(getContext(), activity.getItems(), this);
        dataBinding.recyclerView.setAdapter(adapter);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return dataBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
