package app.account;

/**
 * A puzzle row handed to the repositories for insert or merge; PuzzleRepository takes it as a
 * Puzzle.
 */
public interface PuzzleItem {
}
