/*
 * Handles the puzzle toolbar: fill, focus and add-hint buttons plus a one-row horizontal list of
 * colors. setGame builds one item per color index from 1 up and registers as the board's remain
 * listener, so counts refresh per item. A color tapped in the list reaches onItemSelected, which
 * sends its number and on-screen x to the activity. selectColor marks a color chosen elsewhere and
 * scrolls to it, suppressing one scroll event. When scrolling stops, the tooltip is placed at the
 * selected item or hidden.
 */
package com.fenrevik.coloring.puzzle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.databinding.RecyclerListBase;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.PuzzleActivity;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

public class ToolbarView extends LinearLayout implements ColoringBoard.RemainListener {

    private PuzzleActivity activity;
    private RecyclerListBase binding;
    private LevelGridAdapter adapter;
    private int selectedIndex = 0;
    private ArrayList<LevelGridAdapter.LevelItem> items;

    /**
     * Cleared by selectColor so that the next scroll-state change is ignored once; the scroll
     * listener sets it back.
     */
    private boolean allowScrollEvents = true;

    public ToolbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!isInEditMode() && changed) {
            // Reapplies the pencil selection after each size or position change; edit mode is
            // skipped because activity is null there.
            activity.applyPencilSelection();
        }
    }

    private void initViews(Context context) {
        // initialize data binding
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.puzzle_toolbar, this, true);

        if (isInEditMode()) return;

        activity = (PuzzleActivity) context;

        binding.toolbarFillButton.setOnClickListener(v -> onFillClick(v));
        binding.toolbarFocusButton.setOnClickListener(v -> onFocusClick(v));
        binding.toolbarAddHintButton.setOnClickListener(v -> onAddHintClick(v));
        setFillSelected(false);
    }

    private void onFillClick(View v) {
        activity.playTapSound();
        activity.tapFill(v);
    }

    private void onFocusClick(View v) {
        activity.playTapSound();
        activity.tapFocus(v);
    }

    private void onAddHintClick(View v) {
        activity.playTapSound();
        activity.tapAddHint(v);
    }

    private void onItemSelected(int position) {
        // position indexes items, so the value sent is that item's number, not the position.
        selectedIndex = position;

        int x = getSelectedPositionX();
        int color = items.get(position).number;
        activity.setColorCode(color, x);
    }

    /**
     * Returns the screen x of the selected item's center, or 0 while its view is not laid out. A
     * view at left 300 with width 80 gives 340.
     */
    public int getSelectedPositionX() {
        View v = Objects.requireNonNull(binding.toolbarColors.getLayoutManager()).
                findViewByPosition(selectedIndex);

        if (v == null) return 0;

        int [] xy = {0, 0};
        v.getLocationOnScreen(xy);
        return xy[0] + v.getMeasuredWidth() / 2;
    }

    @Override
    public void onRemainChanged(int color, int remain) {
        Timber.d("input color:%d remain:%d", color, remain);

        // Only the first item with that number is updated; an unknown color changes nothing.
        for (int i=0; i<items.size(); i++) {
            if (items.get(i).number == color) {
                items.get(i).remaining = remain;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void focusItem(int color) {
        // Treats colors as numbered from 1 in item order, so color 3 is index 2.
        int idx = color - 1;
        scrollToItem(idx);
        adapter.selectItem(idx);
    }

    public void selectColor(int color) {
        for (int i=0; i<items.size(); i++) {
            LevelGridAdapter.LevelItem item = items.get(i);
            if (item.number == color) {
                // Only items whose flag changes are marked, so unchanged rows are not rebound.
                if (!item.selected) {
                    item.selected = true;
                    adapter.markItemChanged(i);
                }
                // If no item matches, selectedIndex keeps its old value and that item is scrolled
                // to.
                selectedIndex = i;
            } else if (item.selected) {
                item.selected = false;
                adapter.markItemChanged(i);
            }
        }
        // Keeps the scroll this call starts from hiding or moving the tooltip; only the first
        // state change is skipped.
        allowScrollEvents = false;
        binding.toolbarColors.smoothScrollToPosition(selectedIndex);
        adapter.setSelectedPosition(selectedIndex);
    }

    private void scrollToItem(int idx) {
        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) Objects.requireNonNull(binding.toolbarColors.getLayoutManager());
        int [] firsts = Objects.requireNonNull(layout.findFirstCompletelyVisibleItemPositions(null));
        int [] lasts = Objects.requireNonNull(layout.findLastCompletelyVisibleItemPositions(null));

        // With one span each array has a single entry, and [0] is that span's first or last fully
        // visible position.
        if (firsts.length == 0 || lasts.length == 0) return;
        if (idx >= items.size()) return;

        int first = firsts[0];
        int last = lasts[0];
        if (idx >= first && idx <= last) return;

        if (idx > last) {
            // An item past the right edge is scrolled to idx + 1, so the list moves one position
            // further. With last 5 and idx 7, the target is 8.
            binding.toolbarColors.smoothScrollToPosition(idx + 1);
        } else {
            binding.toolbarColors.smoothScrollToPosition(idx);
        }
    }

    public void setFillSelected(boolean fillSelected) {
        if (fillSelected) {
            int colorOn = ContextCompat.getColor(activity, R.color.fill_selected);
            binding.toolbarFillButton.setSelected(true);
            binding.toolbarFillButton.setColorFilter(colorOn);
            binding.toolbarFillText.setText(R.string.fill_on);
            binding.toolbarFillText.setTextColor(colorOn);
        } else {
            int colorOff = ContextCompat.getColor(activity, R.color.fill_unselected);
            binding.toolbarFillButton.setSelected(false);
            binding.toolbarFillButton.setColorFilter(colorOff);
            binding.toolbarFillText.setText(R.string.fill_off);
            binding.toolbarFillText.setTextColor(colorOff);
        }
    }

    public void setHintText(String text) {
        binding.toolbarHintText.setText(text);
    }

    public void setGame(ColoringBoard game) {
        game.setRemainListener(this);

        items = new ArrayList<>();
        // Index 0 is left out, so getColorCount() of 6 gives five items for indices 1 to 5.
        for (int i=1; i<game.getColorCount(); i++) {
            LevelGridAdapter.LevelItem item = new LevelGridAdapter.LevelItem();
            item.number = game.getColorIdAt(i);
            item.remaining = game.getRemainCount(item.number);
            // Matches selectedIndex's starting value of 0.
            if (i == 1) item.selected = true; // by default select 1st color
            items.add(item);
        }

        adapter = new LevelGridAdapter(activity, items, game, position -> onItemSelected(position));
        ((DefaultItemAnimator) Objects.requireNonNull(binding.toolbarColors.getItemAnimator())).setSupportsChangeAnimations(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        binding.toolbarColors.setAdapter(adapter);
        binding.toolbarColors.setLayoutManager(layoutManager);
        binding.toolbarColors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Consumes the one event suppressed by selectColor.
                if (!allowScrollEvents) {
                    allowScrollEvents = true;
                    return;
                }

                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    activity.hideTooltip();
                } else {
                    int centerX = getSelectedPositionX();
                    // An x of 0 means the selected item is off screen, so the tooltip is hidden
                    // instead.
                    if (centerX > 0) {
                        activity.scheduleTooltipUpdate(centerX);
                    } else {
                        activity.hideTooltip();
                    }
                }
            }
        });
    }
}
