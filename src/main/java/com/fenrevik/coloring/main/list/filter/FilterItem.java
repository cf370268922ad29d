package com.fenrevik.coloring.main.list.filter;

import android.content.Context;

import app.filter.FilterConfig;

import filterlist.CheckableFilterItem;

import puzzle.state.PlayStatus;
import puzzle.state.PuzzleLevel;

class FilterItem extends CheckableFilterItem {
    final FilterType kind;

    FilterItem(PuzzleLevel l, FilterConfig f, Context context) {
        // The index passed up is the ordinal, while the checked state matches getValue or getCode
        // against the config lists.
        super(l.getLevelName(context), l.ordinal());
        this.checked = f.getLevels().contains(l.getValue());
        this.kind = FilterType.LEVEL;
    }

    FilterItem(PlayStatus s, FilterConfig f, Context context) {
        super(s.getLabel(context), s.ordinal());
        this.checked = f.getStatuses().contains(s.getCode());
        this.kind = FilterType.STATUS;
    }

    enum FilterType {
        TYPE, LEVEL, STATUS
    }

}
