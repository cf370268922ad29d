/*
 * Holds a ColoringBoard across activity recreation: onCreate calls setRetainInstance(true), so the
 * fragment instance and the board stored through setBoard outlive configuration changes.
 */
package com.fenrevik.coloring.puzzle.game;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BoardFragment extends Fragment {

    private ColoringBoard board;

    public BoardFragment() {
    }

    public ColoringBoard getBoard() {
        return board;
    }

    public void setBoard(ColoringBoard board) {
        this.board = board;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

}
