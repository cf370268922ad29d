/*
 * Holds the puzzle-list filter: the selected levels, play statuses and a fixed type list, marked
 * for Gson as level, status and type. getInstance keeps one shared copy in static fields inherited
 * from FilterSettings. It loads that copy from the preference store under filter_config, or
 * creates one with everything selected. Adds and removes check membership first, so the lists stay
 * free of duplicates, and each real change ends with logFilterConfig.
 */
package app.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrevik.coloring.FenreVikApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.PreferenceStore;

import app.settings.FilterSettings;

import puzzle.state.PlayStatus;
import puzzle.state.PuzzleLevel;

public class FilterConfig extends FilterSettings {

    @Expose
    @SerializedName("level")
    private List<Integer> levels = new ArrayList<>();
    @Expose
    @SerializedName("status")
    private List<String> statuses = new ArrayList<>();
    @Expose
    @SerializedName("type")
    private final List<String> types;

    /**
     * A fresh instance filters on the single type code N, and that singleton list cannot be
     * changed.
     */
    private FilterConfig() {
        types = Collections.singletonList("N");
    }

    /**
     * A stored list with duplicates is smaller as a set, so it is rebuilt from the set, and its
     * order is lost. Example: levels [1, 2, 2] becomes a two-entry list. The method logs only when
     * something changed.
     */
    private void removeDuplicates() {
        Set<Integer> levelHashSet = new HashSet<>(levels);
        Set<String> statusHashSet = new HashSet<>(statuses);
        boolean levelBad = levels.size() > levelHashSet.size();
        boolean statusBad = statuses.size() > statusHashSet.size();
        if (!levelBad && !statusBad) {
            return;
        }
        if (levelBad) {
            levels = new ArrayList<>(levelHashSet);
        }
        if (statusBad) {
            statuses = new ArrayList<>(statusHashSet);
        }
        logFilterConfig(this);
    }

    public static FilterConfig getInstance() {
        // settings and instance are static fields inherited from FilterSettings.
        if (settings == null) {
            settings = PreferenceStore.getInstance(FenreVikApplication.getInstance());
        }
        if (instance == null) {
            instance = settings.getObject("filter_config", FilterConfig.class);
            if (instance == null) {
                instance = new FilterConfig();
                // Nothing is stored yet, so every level and status starts selected.
                instance.applyFilter();
            } else {
                ((FilterConfig) instance).removeDuplicates();
            }
        }
        return (FilterConfig) instance;
    }

    @Override
    public void applyFilter() {
        // Adds each missing level and status, so afterwards every enum value is selected exactly
        // once.
        for (PuzzleLevel level : PuzzleLevel.values()) {
            if (!levels.contains(level.getValue())) {
                levels.add(level.getValue());
            }
        }
        for (PlayStatus status : PlayStatus.values()) {
            if (!statuses.contains(status.getCode())) {
                statuses.add(status.getCode());
            }
        }
        logFilterConfig(this);
    }

    public void addLevel(PuzzleLevel level) {
        if (!levels.contains(level.getValue())) {
            levels.add(level.getValue());
            FilterSettings.logFilterConfig(this);
        }
    }

    public void addStatus(PlayStatus status) {
        if (!statuses.contains(status.getCode())) {
            statuses.add(status.getCode());
            FilterSettings.logFilterConfig(this);
        }
    }

    public List<Integer> getLevels() {
        return levels;
    }

    public List<String> getStatuses() {
        return statuses;
    }

    public List<String> getTypes() {
        return types;
    }


    public boolean isAnyEmpty() {
        return levels.isEmpty() || statuses.isEmpty();
    }

    public boolean hasUnselected() {
        // Relies on there being no duplicates. Example: with 4 levels defined and 3 stored, this
        // reports an unselected level.
        return levels.size() < PuzzleLevel.values().length || statuses.size() < PlayStatus.values().length;
    }

    public void clearAll() {
        levels.clear();
        statuses.clear();
        logFilterConfig(this);
    }

    public void removeLevel(PuzzleLevel level) {
        if (levels.contains(level.getValue())) {
            // The cast picks List.remove(Object). Without it, remove(int) would treat a level
            // value of 2 as an index and drop the third entry.
            levels.remove((Integer) level.getValue());
            logFilterConfig(this);
        }
    }

    public void removeStatus(PlayStatus status) {
        if (statuses.contains(status.getCode())) {
            statuses.remove(status.getCode());
            logFilterConfig(this);
        }
    }
}
