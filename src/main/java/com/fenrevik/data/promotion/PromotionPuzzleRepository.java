/*
 * Stores promotion puzzles as one JSON list under the promotion_puzzles preference key. replace
 * filters a received list and overwrites the stored one; the two readers parse the stored JSON
 * again on every call, and getPromotionPuzzle scans it in order.
 */
package com.fenrevik.data.promotion;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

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
        // The anonymous TypeToken keeps the element type List<PromotionPuzzle> for parsing, which
        // a plain List class would lose.
        List<PromotionPuzzle> puzzles = store.getObject("promotion_puzzles", new TypeToken<List<PromotionPuzzle>>() {}.getType());
        if (puzzles != null) {
            for (PromotionPuzzle puzzle : puzzles) {
                // The first match wins, so a duplicate puzzle id later in the list is never
                // returned.
                if (puzzle.getPuzzleId() == puzzleId) {
                    return puzzle;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the received promotion puzzles whose puzzle passes the check, in place of the stored
     * ones.
     */
    public void replace(List<PromotionPuzzle> puzzles, IntPredicate isPromotionPuzzle) {
        List<PromotionPuzzle> kept = new ArrayList<>();
        for (PromotionPuzzle puzzle : puzzles) {
            if (isPromotionPuzzle.test(puzzle.getPuzzleId())) {
                kept.add(puzzle);
            }
        }
        // Written even when nothing passed, so an empty result clears the stored list: received
        // ids 3 and 7 with only 7 passing store just 7.
        store.putJson("promotion_puzzles", kept);
    }

    /**
     * The stored promotion puzzles; empty when none were received.
     */
    public List<PromotionPuzzle> getAllAvailablePuzzles() {
        List<PromotionPuzzle> puzzles = store.getObject("promotion_puzzles", new TypeToken<List<PromotionPuzzle>>() {}.getType());
        return puzzles != null ? puzzles : new ArrayList<>();
    }

    /**
     * The puzzles live in preferences, so there is nothing to close.
     */
    public void destroy() {
    }
}
