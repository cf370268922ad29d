/*
 * Declares a final class with no members.
 */
package com.fenrevik.coloring.puzzle.view;

public final class PuzzleViewUtils {
}
