/*
 * Supplies the filter panel's rows, adapter, cache key and actions to the base filter fragment,
 * all backed by the FilterConfig singleton. createItems lays out a level header followed by one
 * row per PuzzleLevel, then a progress header and one row per PlayStatus. Each row takes its
 * checked state from the config. Apply and clear pass straight to the config.
 */
package com.fenrevik.coloring.main.list.filter;

import android.content.Context;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;

import app.filter.FilterConfig;

import filterlist.BaseFilterAdapter;
import filterlist.BaseFilterFragment;
import filterlist.FilterHeaderItem;
import filterlist.FilterListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import puzzle.state.PlayStatus;
import puzzle.state.PuzzleLevel;

public class FilterFragment extends BaseFilterFragment {

    @Override
    protected BaseFilterAdapter createAdapter() {
        // The adapter gets this fragment's item list, so row changes and the list refer to the
        // same items. The cast needs the host activity to be a BaseActivity.
        return new FilterAdapter(this.items, (BaseActivity) this.getActivity());
    }

    @Override
    protected String getFilterKey() {
        FilterConfig filterConfig = FilterConfig.getInstance();
        // The sorted copies make the key depend only on what is selected, not on insertion order.
        // For example, types {b, a}, levels {2, 1} and no statuses give "[a, b][1, 2][]".
        List<String> types = new ArrayList<>(filterConfig.getTypes());
        List<Integer> levels = new ArrayList<>(filterConfig.getLevels());
        List<String> statuses = new ArrayList<>(filterConfig.getStatuses());
        Collections.sort(types);
        Collections.sort(levels);
        Collections.sort(statuses);
        return types.toString() + levels.toString() + statuses.toString();
    }

    @Override
    protected List<FilterListItem> createItems() {
        FilterConfig filterConfig = FilterConfig.getInstance();
        List<FilterListItem> items = new ArrayList<>();

        Context context = getContext();
        items.add(new FilterHeaderItem(getString(R.string.filter_level)));
        for (PuzzleLevel level : PuzzleLevel.values()) {
            items.add(new FilterItem(level, filterConfig, context));
        }

        items.add(new FilterHeaderItem(getString(R.string.filter_progress)));
        for (PlayStatus status : PlayStatus.values()) {
            items.add(new FilterItem(status, filterConfig, context));
        }
        return items;
    }

    @Override
    protected void onApply() {
        FilterConfig.getInstance().applyFilter();
    }

    @Override
    protected void onClear() {
        FilterConfig.getInstance().clearAll();
    }
}
