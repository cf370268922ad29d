/*
 * Handles the button row shown once a puzzle is done. It wires share, next, random and restart to
 * the hosting PuzzleActivity, so the context must be a PuzzleActivity. Every tap plays the tap
 * sound first. next and random both call openNextPuzzle, with false and true. setShareText labels
 * the share button.
 */
package com.fenrevik.coloring.puzzle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.SquareButtonRowBase;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.PuzzleActivity;

public class ToolbarCompletedView extends LinearLayout {

    private PuzzleActivity activity;
    private SquareButtonRowBase binding;

    public ToolbarCompletedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarCompletedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initialize data binding
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.puzzle_toolbar_completed, this, true);

        // do not initiaize views in edit mode
        if (isInEditMode()) return;

        activity = (PuzzleActivity) context;

        View.OnClickListener clicker = v -> onButtonClick(v);
        binding.completedShareButton.setOnClickListener(clicker);
        binding.completedNextButton.setOnClickListener(clicker);
        binding.completedRandomButton.setOnClickListener(clicker);
        binding.completedRestartButton.setOnClickListener(clicker);
    }

    private void onButtonClick(View v) {
        // Plays for any clicked view, even an id the switch does not match.
        activity.playTapSound();

        switch (v.getId()) {
        case R.id.completed_next_button:
            activity.openNextPuzzle(false);
            break;

        case R.id.completed_random_button:
            activity.openNextPuzzle(true);
            break;

        case R.id.completed_restart_button:
            activity.showRestartDialog();
            break;

        case R.id.completed_share_button:
            activity.showShareDialog();
            break;
        }
    }

    /**
     * The share text is shown on the share button.
     */
    public void setShareText(String text) {
        binding.completedShareButton.setText(text);
    }

}
