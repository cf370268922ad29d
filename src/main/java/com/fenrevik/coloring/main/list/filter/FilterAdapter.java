/*
 * Copies checkbox changes in the filter list into the shared FilterConfig singleton: a checked
 * level or play-status row is added to the config and an unchecked one is removed.
 */
package com.fenrevik.coloring.main.list.filter;

import com.fenrevik.base.BaseActivity;

import app.filter.FilterConfig;

import filterlist.BaseFilterAdapter;
import filterlist.CheckableFilterItem;
import filterlist.FilterListItem;

import java.util.List;

import puzzle.state.PlayStatus;
import puzzle.state.PuzzleLevel;

public class FilterAdapter extends BaseFilterAdapter {
    private FilterConfig filterConfig = FilterConfig.getInstance();

    FilterAdapter(List<FilterListItem> items, BaseActivity activity) {
        super(items, activity);
    }

    @Override
    protected void onItemChanged(CheckableFilterItem item) {
        // The cast holds because FilterFragment builds every checkable row as a FilterItem. Its
        // index is the enum ordinal passed in FilterItem's constructor. Rows of kind TYPE match no
        // case and leave the config unchanged.
        FilterItem filterItem = (FilterItem) item;
        switch (filterItem.kind) {
            case LEVEL:
                PuzzleLevel level = PuzzleLevel.fromIndex(filterItem.index);
                if (filterItem.checked) {
                    filterConfig.addLevel(level);
                } else {
                    filterConfig.removeLevel(level);
                }
                break;
            case STATUS:
                PlayStatus status = PlayStatus.fromIndex(filterItem.index);
                if (filterItem.checked) {
                    filterConfig.addStatus(status);
                } else {
                    filterConfig.removeStatus(status);
                }
                break;
        }
    }
}
