/*
 * A checkable filter row for one puzzle level or play status. It holds its label, the enum ordinal
 * as its index, its starting checked state read from FilterConfig, and its kind.
 */
package com.fenrevik.coloring.main.list.filter;

import android.content.Context;

import app.filter.FilterConfig;

import filterlist.CheckableFilterItem;

import puzzle.state.PlayStatus;
import puzzle.state.PuzzleLevel;

class FilterItem extends CheckableFilterItem {
    final FilterType kind;

    FilterItem(PuzzleLevel level, FilterConfig filterConfig, Context context) {
        super(level.getLevelName(context), level.ordinal());
        // The config holds level values and status codes rather than enum constants, so membership
        // is tested with getValue and getCode.
        this.checked = filterConfig.getLevels().contains(level.getValue());
        this.kind = FilterType.LEVEL;
    }

    FilterItem(PlayStatus status, FilterConfig filterConfig, Context context) {
        super(status.getLabel(context), status.ordinal());
        this.checked = filterConfig.getStatuses().contains(status.getCode());
        this.kind = FilterType.STATUS;
    }

    enum FilterType {
        TYPE, LEVEL, STATUS
    }

}
