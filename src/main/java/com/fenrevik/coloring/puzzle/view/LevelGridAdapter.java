/*
 * Drives the puzzle's grid of numbered color cells. Each cell shows its number on a background
 * tinted with that number's board color, or an icon once its remaining count reaches zero. A tap
 * goes through onCellClick to selectItem, which notifies the listener, moves the selected flag
 * from the old LevelItem to the new one, marks both positions as changed and asks for a rebind.
 * onBindViewHolder then checks the per-position state to choose between an animated or an instant
 * size change in animateCellSize, and the end of the animation sets the state back to static.
 */
package com.fenrevik.coloring.puzzle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.PuzzleActivity;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;
import com.fenrevik.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.prefs.AppUtils;

public class LevelGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Per-position state: whether the cell size change should be animated on next bind.
    private static final int STATE_STATIC = 0;
    private static final int STATE_CHANGED = 1;

    /**
     * SparseIntArray.get returns 0 for a missing key, which equals STATE_STATIC, so unmarked
     * positions bind without animation.
     */
    private SparseIntArray itemStates = new SparseIntArray();
    private PuzzleActivity activity;
    private ColoringBoard game;
    private List<LevelItem> levels;
    private OnCellSelectListener listener;
    /**
     * Starts at 0, so the first cell counts as selected until setSelectedPosition says otherwise;
     * the adapter never sets levels.get(0).selected itself.
     */
    private int selectedPosition = 0;

    LevelGridAdapter(PuzzleActivity activity,
                     @NonNull ArrayList<LevelItem> levels,
                     @NonNull ColoringBoard game,
                     @NonNull OnCellSelectListener listener) {
        this.activity = activity;
        this.levels = levels;
        this.game = game;
        this.listener = listener;

        // Seeds every position as static so the first binding of each cell sets its size directly
        // instead of animating it.
        for (int i = 0; i < this.levels.size(); i++) {
            this.itemStates.put(i, STATE_STATIC);
        }
    }

    private void onCellClick(int position, View clicked) {
        // The tap sound plays before selection, including when the already selected cell is tapped
        // again.
        activity.playTapSound();
        selectItem(position);
    }

    /**
     * baseTextSize is read once from the freshly inflated layout, in pixels. Scaling is therefore
     * always relative to the layout size, not to whatever size an earlier bind left on a recycled
     * holder.
     */
    static class CellViewHolder extends RecyclerView.ViewHolder {
        int position;
        boolean selected = false;
        CustomTextView label;
        View background;
        ImageView icon;
        float baseTextSize;
        View root;

        private CellViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            background = itemView.findViewById(R.id.bg);
            icon = itemView.findViewById(R.id.icon);
            baseTextSize = label.getTextSize();
            root = itemView;
        }
    }

    /**
     * The cell's size is expressed as top padding; side padding is kept and bottom padding forced
     * to zero.
     */
    private static void applyPaddingAnimation(CellViewHolder viewHolder, int paddingSides, ValueAnimator arg) {
        int value = (int) arg.getAnimatedValue();
        viewHolder.root.setPadding(paddingSides, value, paddingSides, 0);
    }

    private static void applyTextSizeAnimation(CellViewHolder viewHolder, ValueAnimator arg) {
        float value = (float) arg.getAnimatedValue();
        viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
    }

    /**
     * A selected cell grows from puzzle_cell_size to puzzle_cell_size_selected, and its text grows
     * from the base size to 1.2 times it (for example 30px to 36px); an unselected cell runs the
     * reverse. Without animation it jumps to the end values, so every bind reapplies the correct
     * final size to a recycled holder.
     */
    private void animateCellSize(final CellViewHolder holder, boolean isAnimatable) {
        int fromSize, toSize;
        float fromTextSize, toTextSize;
        int paddingSides = holder.root.getPaddingLeft();

        if (holder.selected) {
            fromSize = (int) activity.getResources().getDimension(R.dimen.puzzle_cell_size);
            toSize = (int) activity.getResources().getDimension(R.dimen.puzzle_cell_size_selected);
            fromTextSize = holder.baseTextSize;
            toTextSize = fromTextSize * 1.2f;
        } else {
            fromSize = (int) activity.getResources().getDimension(R.dimen.puzzle_cell_size_selected);
            toSize = (int) activity.getResources().getDimension(R.dimen.puzzle_cell_size);
            toTextSize = holder.baseTextSize;
            fromTextSize = toTextSize * 1.2f;
        }

        // Padding and text size animate together over 200 ms with a decelerating curve.
        if (isAnimatable) {
            ValueAnimator sizeAnimation = ValueAnimator.ofInt(fromSize, toSize);
            ValueAnimator textSizeAnimation = ValueAnimator.ofFloat(fromTextSize, toTextSize);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(sizeAnimation, textSizeAnimation);

            sizeAnimation.addUpdateListener(arg -> applyPaddingAnimation(holder, paddingSides, arg));
            textSizeAnimation.addUpdateListener(arg -> applyTextSizeAnimation(holder, arg));
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(200);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The key is holder.position, which onBindViewHolder sets to the level number
                    // minus one.
                    itemStates.put(holder.position, STATE_STATIC);
                }
            });
        } else {
            holder.root.setPadding(paddingSides, toSize, paddingSides, 0);
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, toTextSize);
        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public long getItemId(int position) {
        // The level number serves as the item id.
        return levels.get(position).number;
    }

    /**
     * Forces the next bind of this index to animate, for selection changes made from outside the
     * adapter.
     */
    void markItemChanged(int index) {
        itemStates.put(index, STATE_CHANGED);
        notifyItemChanged(index);
    }

    /**
     * Only stores the index; it neither changes any LevelItem.selected flag nor triggers a rebind,
     * so callers must keep the two consistent.
     */
    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * The listener is notified first, even when the cell is already selected. LevelItem does not
     * override equals, so indexOf finds this exact object. Example: selected is 2 and cell 5 is
     * tapped. Cell 2 is marked changed, deselected and rebound, so it shrinks. Cell 5 is marked
     * changed, selected and rebound, so it grows. selectedPosition becomes 5.
     */
    void selectItem(int position) {
        listener.onCellSelected(position);

        LevelItem clickedLevel = levels.get(position);
        int newSelectedPosition = levels.indexOf(clickedLevel);

        // A repeat tap stops here, so nothing is rebound or animated.
        if (selectedPosition == newSelectedPosition) return;

        itemStates.put(selectedPosition, STATE_CHANGED);
        levels.get(selectedPosition).selected = false;
        notifyItemChanged(selectedPosition);

        itemStates.put(position, STATE_CHANGED);
        clickedLevel.selected = true;
        notifyItemChanged(position);

        selectedPosition = newSelectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LevelItem item = levels.get(position);
        int number = item.number;
        int color = game.getColor(number);
        // Picks the text and icon color for contrast: a light cell color gets menu_text_color, a
        // dark one gets menu_text_color_dark.
        boolean isColorLight = AppUtils.isLightColor(color);
        CellViewHolder viewHolder = (CellViewHolder) holder;

        viewHolder.label.setText(String.valueOf(number));
        if (isColorLight) {
            viewHolder.label.setTextColor(ContextCompat.getColor(activity, R.color.menu_text_color));
            viewHolder.icon.setColorFilter(ContextCompat.getColor(activity, R.color.menu_text_color));
        } else {
            viewHolder.label.setTextColor(ContextCompat.getColor(activity, R.color.menu_text_color_dark));
            viewHolder.icon.setColorFilter(ContextCompat.getColor(activity, R.color.menu_text_color_dark));
        }

        // A remaining count of zero or less swaps the number for the icon; the default of
        // Integer.MAX_VALUE keeps the number visible.
        if (item.remaining <= 0) {
            viewHolder.label.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
        }

        viewHolder.position = item.number - 1;
        viewHolder.selected = item.selected;
        // Animates only if this position was marked changed by selectItem or markItemChanged.
        animateCellSize(viewHolder, itemStates.get(position) == STATE_CHANGED);
        viewHolder.background.setSelected(item.selected);
        // The click handler captures the position at bind time.
        viewHolder.background.setOnClickListener(view -> onCellClick(position, view));


        Drawable cellBackground = ContextCompat.getDrawable(activity, R.drawable.cell_bg);
        Objects.requireNonNull(cellBackground);
        // mutate gives this cell its own drawable state, so tinting one cell does not recolor the
        // others that share the resource. SRC_IN keeps the drawable's shape but fills it with the
        // tint color.
        Drawable drawable = DrawableCompat.wrap(cellBackground).mutate();
        DrawableCompat.setTint(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        AppUtils.setViewBackground(viewHolder.background, drawable);
        drawable.invalidateSelf();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.puzzle_cell, parent, false);
        return new CellViewHolder(view);
    }

    public interface OnCellSelectListener {
        void onCellSelected(int position);
    }

    /**
     * number is shown on the cell and used to look up its color; remaining decides between number
     * and icon; selected is read on every bind.
     */
    static class LevelItem {
        int number = 0;
        int remaining = Integer.MAX_VALUE;
        boolean selected = false;
    }
}
