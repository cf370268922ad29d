package com.fenrevik.data.promotion;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.prefs.PreferenceStore;
import app.promotion.PromotionPuzzle;

/**
 * The promotion puzzles last received with the main data, kept as JSON under the
 * promotion_puzzles preference.
 */
public class PromotionPuzzleRepository {
    private final PreferenceStore store;

    public PromotionPuzzleRepository(Context context) {
        store = PreferenceStore.getInstance(context);
    }

    /**
     * The promotion entry of this puzzle, or null when the puzzle belongs to no promotion.
     */
    public PromotionPuzzle getPromotionPuzzle(int puzzleId) {
        List<PromotionPuzzle> puzzles = store.getObject("promotion_puzzles", new TypeToken<List<PromotionPuzzle>>() {}.getType());
        if (puzzles != null) {
            for (PromotionPuzzle puzzle : puzzles) {
                if (puzzle.getPuzzleId() == puzzleId) {
                    return puzzle;
                }
            }
        }
        return null;
    }
}
