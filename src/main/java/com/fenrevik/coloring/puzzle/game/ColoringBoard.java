/*
 * Holds the play state of one paint-by-number puzzle, built from a stored progress record whose
 * palette, answer grid and saved edits are JSON. Cells live in a row-major array, and three
 * painting paths (fillCell, inputCell, floodFill) keep per-color remaining counts and the
 * remaining total equal to the number of cells whose current color differs from the answer.
 * Painted indexes collect in a pending list that notifyChanged hands to the selection listener;
 * checkProgress saves edits, tests for completion and then calls notifyChanged. Saves go through
 * the campaign or regular repository, several of them on AsyncTask's serial executor, and the same
 * draw routines render the board onto a Canvas for thumbnails and previews.
 */
package com.fenrevik.coloring.puzzle.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrevik.coloring.database.CampaignPuzzle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.db.PuzzleProgress;
import media.preview.PreviewFiles;
import app.main.BasePuzzleRepository;
import app.main.CampaignPuzzleRepository;
import app.main.PuzzleRepository;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;
import timber.log.Timber;
import app.prefs.BitmapSaver;

public class ColoringBoard implements Serializable {

    /**
     * Color id used by fillCell, inputCell and findHintCell; ids are palette positions from the
     * constructor, so the default 1 is the second palette entry.
     */
    private int selectedColor = 1;
    private Cell[] cells;
    private int cellCount;
    /**
     * Only set by updatePaintedCount, so it lags behind painting until that is called.
     */
    private int paintedCount;
    /**
     * Number of non-blank cells (answer color not 0), fixed after construction.
     */
    private int totalCells = 0;
    private PuzzleProgress puzzle;
    private com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * Count of cells whose current color differs from the answer; blank unpainted cells match and
     * are not counted. Painting decrements it, restartBoard resets it, and countRemaining
     * recomputes it from scratch.
     */
    private int remainingCells = 0;
    private PlayState state;

    private int campaignPuzzleId = -1;
    private String campaignName = "";
    /**
     * Indexes painted since the last delivery; markChanged keeps each index in it only once.
     */
    private ArrayList<Integer> changedIndexes = new ArrayList<>();
    private SparseArray<ColorInfo> colorMap = new SparseArray<>();
    /**
     * Per color id, how many cells of that answer color are still not correct; every palette id
     * starts at 0 before the grid is counted.
     */
    private SparseIntArray remainCounts = new SparseIntArray();
    private boolean pending = false;

    private EventListener eventListener;
    private SelectionListener selectionListener;
    private RemainListener remainListener;

    public ColoringBoard(PuzzleProgress puzzle) {
        this.puzzle = puzzle;
        // A completed record starts FINISHED; any other status starts PLAYING.
        if (puzzle.getStatus().equals(PlayStatus.COMPLETED.getCode())) {
            state = PlayState.FINISHED;
        } else {
            state = PlayState.PLAYING;
        }

        // The palette is a JSON array of {r, g, b} objects, and position i becomes color id i, so
        // the answer and edit grids refer to colors by palette position.
        Rgb[] rgbList = gson.fromJson(this.puzzle.getColor(), Rgb[].class);
        for (int i = 0; i < rgbList.length; i++) {
            Rgb rgb = rgbList[i];
            colorMap.put(i, new ColorInfo(rgb.r, rgb.g, rgb.b));
            remainCounts.put(i, 0);
        }

        int row = puzzle.getRow();
        int col = puzzle.getCol();
        cellCount = row * col;
        cells = new Cell[cellCount];

        // Both grids are int[row][col] JSON; with no saved edits the zero-filled array leaves
        // every cell unpainted. Example: with 3 columns, grid entry [1][2] becomes index 1 * 3 + 2
        // = 5.
        int[][] cell = gson.fromJson(puzzle.getCell(), int[][].class);
        int[][] edit = new int[row][col];
        if (!puzzle.getEdit().equals("")) {
            edit = gson.fromJson(puzzle.getEdit(), int[][].class);
        }
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                int index = i * col + j;
                int answerColor = cell[i][j];
                int currentColor = edit[i][j];
                cells[index] = new Cell(index, i, j, answerColor, currentColor);
                // A cell counts as remaining whenever its saved color differs from its answer,
                // whether it is unpainted or wrong.
                if (answerColor != currentColor) {
                    remainCounts.put(answerColor, remainCounts.get(answerColor) + 1);
                    remainingCells++;
                }
                if (answerColor != 0) {
                    totalCells++;
                }
            }
        }

        // Only campaign records set the campaign id, which isCampaign and getRepository then use
        // to pick the campaign repository and preview file.
        if (puzzle instanceof CampaignPuzzle) {
            CampaignPuzzle campaign = (CampaignPuzzle)puzzle;
            campaignPuzzleId = campaign.getCampaignPuzzleId();
            campaignName = campaign.getCampaignName();
        }

        Timber.d("remain %s", remainCounts.toString());
    }

    /**
     * Gson target for one palette entry.
     */
    private class Rgb {
        @SerializedName("r")
        @Expose
        int r;

        @SerializedName("g")
        @Expose
        int g;

        @SerializedName("b")
        @Expose
        int b;
    }

    public enum PlayState {
        NOT_PLAY,
        PLAYING,
        PAUSE,
        FINISHED,
    }

    public interface EventListener {
        void onCompleted();

        void onSaved();

        void onChanged();
    }

    public interface SelectionListener {
        void onColorSelected(int color);

        void onChangedIndexes(final List<Integer> indexes);
    }

    public interface RemainListener {
        void onRemainChanged(int color, int remain);
    }

    /**
     * Precomputed forms of one palette color: the packed color, a lightened gray used for
     * unpainted cells, and 0-1 float RGBA arrays for both.
     */
    private class ColorInfo implements Serializable {
        final int color;
        final int grayColor;
        final float[] colorFloats;
        final float[] grayFloats;
        final int luminance;

        ColorInfo(int r, int g, int b) {
            color = Color.rgb(r, g, b);
            luminance = computeLuminance(color);
            grayColor = Color.rgb(luminance, luminance, luminance);
            colorFloats = new float[]{r / 255f, g / 255f,  b / 255f, 1.0f};
            grayFloats = new float[]{luminance / 255f, luminance / 255f, luminance / 255f, 1.0f};
        }

        /**
         * Weighted luma (299, 587, 114 per thousand) is moved halfway toward white and capped at
         * 230, so grays stay light but never pure white. Pure red gives 76, then 76 + 179 * 0.5 =
         * 165.5, truncated to 165; white gives 255, capped to 230; black gives 127.
         */
        int computeLuminance(int color) {
            int luminance = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
            return Math.min(230, (int)(luminance + (255 - luminance) * 0.5));
        }
    }

    /**
     * Paints the tapped cell only if it is unpainted and the selected color is its answer, so a
     * wrong tap leaves nothing behind. Counters and both listeners are updated, but the changed
     * index waits in changedIndexes until notifyChanged runs.
     */
    public boolean fillCell(int column, int row) {
        Cell cell = getCell(column, row);
        if (cell == null) {
            return false;
        }
        if (cell.tryPaintEmpty(selectedColor)) {
            markChanged(cell.getIndex());
            remainCounts.put(selectedColor, remainCounts.get(selectedColor) - 1);
            remainingCells--;

            if (remainListener != null) {
                remainListener.onRemainChanged(selectedColor, remainCounts.get(selectedColor));
            }

            if (eventListener != null) {
                eventListener.onChanged();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Colors the whole 4-connected region of cells sharing the tapped cell's answer color, always
     * with that answer color rather than the selected one. It is a depth-first walk with an
     * explicit stack: the painted list doubles as the visited set, each step moves to the first
     * unvisited same-answer neighbor in the order left, right, up, down, and a dead end
     * backtracks. Returns false when the tapped cell is already correct.
     */
    public boolean floodFill(int column, int row) {
        Cell cell = getCell(column, row);
        if (cell == null) {
            return false;
        }
        if (cell.getCurrentColor() == cell.getAnswerColor()) {
            return false;
        }
        int color = cell.getAnswerColor();

        ArrayList<Integer> painted = new ArrayList<>();
        Stack<Integer> stack = new Stack<>();
        // The start cell is painted and marked visited before the loop so the walk never re-enters
        // it.
        tryPaint(column, row, color, painted);
        stack.add(toIndex(column, row));
        while(true) {
            boolean next = false;
            for (int i = 0; i < 4; i++) {
                int x;
                int y;
                if (i == 0) {
                    x = column - 1;
                    y = row;
                } else if (i == 1) {
                    x = column + 1;
                    y = row;
                } else if (i == 2) {
                    x = column;
                    y = row - 1;
                } else {
                    x = column;
                    y = row + 1;
                }

                // tryPaint accepts a neighbor even if it was already correct, so the walk passes
                // through finished cells and still reaches wrong or unpainted ones beyond them.
                if (tryPaint(x, y, color, painted)) {
                    next = true;
                    column = x;
                    row = y;
                    stack.add(toIndex(x, y));
                    break;
                }
            }

            // The stack empties only after backtracking out of the start cell, and the walk ends
            // on the next pass.
            if (stack.size() == 0) {
                break;
            }

            // At a dead end, leave the cell and step back to its parent on the stack. Indexes are
            // decoded as column = index % columns and row = index / columns; with 20 columns, 43
            // gives (3, 2).
            if (!next) {
                stack.pop();
                Integer index = stack.isEmpty() ? toIndex(column, row) : stack.peek();
                column = index % getColumns();
                row = index / getColumns();
            }
        }

        // Success is judged by the pending changed indexes, which notifyChanged then delivers;
        // only the region's own color is reported to the remain listener.
        if (changedIndexes.size() > 0) {
            notifyChanged();
            if (remainListener != null) {
                remainListener.onRemainChanged(color, remainCounts.get(color));
            }
            if (eventListener != null) {
                eventListener.onChanged();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Paints with the selected color even when it is wrong; a wrong color marks the cell changed
     * but leaves the counters alone, and only a paint that makes the cell correct decrements them
     * and notifies listeners. Returns true for every in-bounds cell, whether or not its color
     * changed.
     */
    public boolean inputCell(int column, int row) {
        Cell cell = getCell(column, row);
        if (cell == null) {
            return false;
        }
        if (cell.tryPaint(selectedColor)) {
            Timber.d("input() cell(%d, %d)", column, row);
            markChanged(cell.getIndex());

            if (cell.isCorrect()) {
                remainCounts.put(selectedColor, remainCounts.get(selectedColor) - 1);
                remainingCells--;

                if (remainListener != null) {
                    remainListener.onRemainChanged(selectedColor, remainCounts.get(selectedColor));
                }

                if (eventListener != null) {
                    eventListener.onChanged();
                }
            }
        }
        return true;
    }

    /**
     * Fills every cell with its answer and saves synchronously on the calling thread; the state
     * and remaining counters are not changed here.
     */
    public void resetBoard() {
        puzzle.reset();

        for (Cell cell : cells) {
            cell.fillAnswer();
        }
        saveEdits();
    }

    /**
     * State is set to FINISHED before saving, and every index is marked so the next notifyChanged
     * redraws the whole board. The save runs on the thread pool, so onSaved arrives on a
     * background thread.
     */
    public void finishBoard() {
        state = PlayState.FINISHED;
        puzzle.complete();

        for (Cell cell : cells) {
            cell.fillAnswer();
            markChanged(cell.getIndex());
        }

        AsyncTask.THREAD_POOL_EXECUTOR.execute(this::saveBoard);
    }

    /**
     * Every non-blank cell is remaining again, and the board is no longer finished; it stays
     * paused until resume.
     */
    public void restartBoard() {
        puzzle.restart();
        state = PlayState.PAUSE;
        // Blank cells hold 0 in both colors, so clearing them changes nothing and totalCells is
        // the new remaining total.
        remainingCells = totalCells;

        for (Cell cell : cells) {
            // Cells that were wrong or unpainted are already in remainCounts, so adding back only
            // the correct ones restores each color to its full cell count: a color with 5 cells, 3
            // of them correct, goes from 2 to 5.
            if (cell.getAnswerColor() != 0 && cell.isCorrect()) {
                remainCounts.put(cell.getAnswerColor(), remainCounts.get(cell.getAnswerColor()) + 1);
            }
            cell.clear();
        }
        saveEdits();
    }

    public void updatePlaytime(int playSeconds) {
        // Stores the time on the record first, then persists it on the serial executor behind any
        // saves already queued.
        puzzle.setPlaytime(playSeconds);
        savePlaytimeAsync();
    }

    /**
     * The contains check scans the list, keeping each index once per delivery.
     */
    private void markChanged(int index) {
        if (!changedIndexes.contains(index)) {
            changedIndexes.add(index);
        }
    }

    /**
     * Called after painting: unless finished, it queues an edit save, then while PLAYING it
     * recounts remaining cells by a full scan rather than trusting the running counter. The board
     * does not change its own state here, so onCompleted fires on every call while the state stays
     * PLAYING with nothing left.
     */
    public void checkProgress() {
        if (state != ColoringBoard.PlayState.FINISHED) {
            saveEditsAsync();
        }

        // 상태가 플레잉이고 남은 칸이 없으면 onCompleted를 호출함.
        if (state == ColoringBoard.PlayState.PLAYING) {
            if (countRemaining() == 0) {
                if (eventListener != null) {
                    eventListener.onCompleted();
                }
            }
        }
        notifyChanged();
    }

    /**
     * Row-major index: with 10 columns, (4, 1) gives 14.
     */
    private int toIndex(int x, int y) {
        return y * puzzle.getCol() + x;
    }

    /**
     * Rebuilds remainingCells from the cells, which also corrects the running counter; blank cells
     * compare 0 with 0 and never count.
     */
    private int countRemaining() {
        remainingCells = 0;
        for (Cell cell : cells) {
            if (!cell.isCorrect()) {
                remainingCells++;
            }
        }
        return remainingCells;
    }

    /**
     * Example: 100 non-blank cells with 30 remaining gives 70.
     */
    public void updatePaintedCount() {
        paintedCount = totalCells - remainingCells;
    }

    /**
     * Visitor step for floodFill: returns true when (x, y) is in bounds, has the fill color as its
     * answer and has not been visited, and records it as visited. The cell refuses the paint if it
     * is already correct, which does not change the result; when the paint succeeds the cell is
     * now correct, so the counters drop by one.
     */
    private boolean tryPaint(int x, int y, int color, ArrayList<Integer> painted) {
        Cell neighbor = getCell(x, y);
        if (neighbor == null) {
            return false;
        }

        if (neighbor.getAnswerColor() != color) {
            return false;
        }

        if (painted.contains(neighbor.getIndex())) {
            return false;
        }

        if (neighbor.tryPaint(color)) {
            markChanged(neighbor.getIndex());
            if (neighbor.isCorrect()) {
                remainCounts.put(color, remainCounts.get(color) - 1);
                remainingCells--;
            }
        }

        painted.add(neighbor.getIndex());
        return true;
    }

    /**
     * Draws current progress: passing no edit grid makes drawCells read each cell's current color.
     */
    public void drawBoard(Canvas canvas, Paint paint, int cellSizeInt, RectF rect) {
        drawCells(canvas, paint, cellSizeInt, rect, null);
    }

    /**
     * Draws every non-blank cell in its answer color regardless of progress; blank cells leave the
     * canvas showing. Cell (column j, row i) starts at left = rect.left + size * j, so with size
     * 10 and rect.left 5, column 2 covers 25 to 35.
     */
    public void drawFilled(Canvas canvas, Paint paint, int cellSizeInt, RectF rect) {
        for (int i = 0; i < getRows(); i++) {
            int top = (int)rect.top + cellSizeInt * i;
            int bottom = top + cellSizeInt;
            for (int j = 0; j < getColumns(); j++) {
                int left = (int)rect.left + cellSizeInt * j;
                int right = left + cellSizeInt;

                Cell cell = getCell(j, i);
                if (cell.getAnswerColor() == 0) {
                    continue;
                }
                paint.setColor(colorMap.get(cell.getAnswerColor()).color);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Same layout as drawFilled but with each color's lightened gray, giving an all-unpainted
     * look.
     */
    public void drawDarkCells(Canvas canvas, Paint paint, int cellSizeInt, RectF rect) {
        for (int i = 0; i < getRows(); i++) {
            int top = (int) rect.top + cellSizeInt * i;
            int bottom = top + cellSizeInt;
            for (int j = 0; j < getColumns(); j++) {
                int left = (int) rect.left + cellSizeInt * j;
                int right = left + cellSizeInt;

                Cell cell = getCell(j, i);
                if (cell.getAnswerColor() == 0) {
                    continue;
                }
                int colorId = cell.getAnswerColor();
                ColoringBoard.ColorInfo colorInfo = colorMap.get(colorId);
                paint.setColor(colorInfo.grayColor);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * The optional edit grid, indexed [row][column], replaces the cells' current colors so another
     * painting state can be drawn.
     */
    private void drawCells(Canvas canvas, Paint paint, int cellSizeInt, RectF rect, int[][] edit) {
        for (int i = 0; i < getRows(); i++) {
            int top = (int) rect.top + cellSizeInt * i;
            int bottom = top + cellSizeInt;
            for (int j = 0; j < getColumns(); j++) {
                int left = (int) rect.left + cellSizeInt * j;
                int right = left + cellSizeInt;

                Cell cell = getCell(j, i);
                if (cell.getAnswerColor() == 0) {
                    continue;
                }
                int cellColor = cell.getAnswerColor();
                int editColor;
                if (edit == null) {
                    editColor = cell.getCurrentColor();
                } else {
                    editColor = edit[i][j];
                }

                // Unpainted shows the answer's gray, a wrong color shows that color at alpha 77 of
                // 255, and a correct cell shows full color. setColor sets all four channels, so
                // the reduced alpha never carries over to the next cell.
                if (editColor == 0) {
                    paint.setColor(colorMap.get(cellColor).grayColor);
                } else if (editColor != cellColor) {
                    paint.setColor(colorMap.get(editColor).color);
                    paint.setAlpha(77);
                } else {
                    paint.setColor(colorMap.get(cellColor).color);
                }
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Returns null outside the grid; floodFill and tryPaint rely on this at the edges.
     */
    public Cell getCell(int column, int row) {
        if (row < 0 || puzzle.getRow() <= row) {
            return null;
        }

        if (column < 0 || puzzle.getCol() <= column) {
            return null;
        }

        return cells[toIndex(column, row)];
    }

    public int getColumns() {
        return puzzle.getCol();
    }

    public int getRows() {
        return puzzle.getRow();
    }

    public Cell getCellByIndex(int index) {
        if (index < 0 || cellCount <= index) {
            return null;
        }
        return cells[index];
    }

    public boolean isFinished() {
        return getState() == ColoringBoard.PlayState.FINISHED;
    }

    public void selectColor(int colorId) {
        selectedColor = colorId;

        if (selectionListener != null) {
            selectionListener.onColorSelected(colorId);
        }
    }

    /**
     * The listener receives the live list, which is cleared as soon as it returns, so a listener
     * that keeps the indexes must copy them. Without a selection listener nothing is delivered and
     * indexes keep accumulating.
     */
    public void notifyChanged() {
        if (selectionListener != null) {
            if (changedIndexes.size() > 0) {
                selectionListener.onChangedIndexes(changedIndexes);
                changedIndexes.clear();
            }
        }
    }


    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setRemainListener(RemainListener remainListener) {
        this.remainListener = remainListener;
    }

    public int getColorCount() {
        return colorMap.size();
    }

    /**
     * Unknown ids give 0, a fully transparent color.
     */
    public int getColor(int colorId) {
        ColorInfo colorInfo = colorMap.get(colorId);
        if (colorInfo == null) {
            return 0;
        } else {
            return colorInfo.color;
        }
    }

    /**
     * Unknown ids get a fresh transparent-black array; known ids return the cached array itself,
     * so changes to it affect later calls.
     */
    public float[] getColorFloats(int colorId) {
        ColorInfo colorInfo = colorMap.get(colorId);
        if (colorInfo == null) {
            return new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        }
        return colorInfo.colorFloats;
    }

    /**
     * Converts a palette position into its key; the constructor's keys run from 0 to n-1.
     */
    public int getColorIdAt(int index) {
        return colorMap.keyAt(index) < 0 ? 0 : colorMap.keyAt(index);
    }

    public float[] getGrayFloats(int colorId) {
        ColorInfo colorInfo = colorMap.get(colorId);
        if (colorInfo == null) {
            return new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        }
        return colorInfo.grayFloats;
    }

    /**
     * A background code of 1 means dark.
     */
    public boolean isDarkBackground() {
        return puzzle.getBackground() == 1;
    }

    public String getDisplayNo() {
        return puzzle.getDisplayNo();
    }

    public String getTitle() {
        return puzzle.getTitle();
    }

    public String getType() {
        return puzzle.getType();
    }

    public String getCampaignName() {
        return campaignName;
    }

    public PlayState getState() {
        return state;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public int getPaintedCount() {
        return paintedCount;
    }

    public int getTotalCells() {
        return totalCells;
    }

    public int getRemainingCells() {
        return remainingCells;
    }

    public int getCompleteCount() {
        return puzzle.getCompleteCount();
    }

    public int getPoint() {
        return puzzle.getPoint();
    }

    public int getLevel() {
        return puzzle.getLevel();
    }

    public int getPuzzleId() {
        return puzzle.getPuzzleId();
    }

    public int getTopPlaytime() {
        return puzzle.getTopPlaytime();
    }

    public int getPlaytime() {
        return puzzle.getPlaytime();
    }

    public int getLastPlaytime() {
        return puzzle.getLastPlaytime();
    }

    public boolean isCampaign() {
        return campaignPuzzleId > -1;
    }

    public int getCampaignPuzzleId() {
        return campaignPuzzleId;
    }

    /**
     * Missing viewport values read as 0.
     */
    public float getScale() {
        return puzzle.getScale() == null ? 0.0f : puzzle.getScale();
    }

    public int getPositionX() {
        return puzzle.getPositionX() == null ? 0 : puzzle.getPositionX();
    }

    public int getPositionY() {
        return puzzle.getPositionY() == null ? 0 : puzzle.getPositionY();
    }

    /**
     * Only updates the record in memory; nothing is saved here.
     */
    public void setViewport(float scale, int offsetX, int offsetY) {
        puzzle.setScale(scale);
        puzzle.setPositionX(offsetX);
        puzzle.setPositionY(offsetY);
    }

    public int getVideoExceeded() {
        return puzzle.getVideoExceeded();
    }

    /**
     * Runs on the serial executor, so it is ordered with the edit and playtime saves.
     */
    public void saveVideoExceededAsync(int count) {
        AsyncTask.SERIAL_EXECUTOR.execute(() -> saveVideoExceeded(count));
    }

    private void saveVideoExceeded(int count) {
        puzzle.setVideoExceeded(count);
        getRepository().updateVideoExceeded(puzzle);
    }

    /**
     * If the selected color has nothing left, switches to the first color id in key order that
     * still has cells, notifying the selection listener. Then scans column by column, top to
     * bottom within each, for the first not-yet-correct cell of the selected color; null means
     * none is left.
     */
    public Cell findHintCell() {
        if(remainCounts.get(selectedColor) == 0) {
            for (int i = 0; i < remainCounts.size(); i++) {
                if(remainCounts.get(remainCounts.keyAt(i)) > 0) {
                    selectColor(remainCounts.keyAt(i));
                    break;
                }
            }
        }

        for (int i = 0; i < puzzle.getCol(); i++) {
            for (int j = 0; j < puzzle.getRow(); j++) {
                Cell thisCell = getCell(i, j);
                if (thisCell.getCurrentColor() != thisCell.getAnswerColor()
                        && thisCell.getAnswerColor() == selectedColor) {
                    return thisCell;
                }
            }
        }
        return null;
    }

    /**
     * Only PLAYING pauses, and neither pause nor resume leaves FINISHED.
     */
    public void pause() {
        if (state == ColoringBoard.PlayState.PLAYING) {
            state = ColoringBoard.PlayState.PAUSE;
        }
    }

    public void resume() {
        if (state != ColoringBoard.PlayState.FINISHED) {
            state = ColoringBoard.PlayState.PLAYING;
        }
    }

    /**
     * Unknown ids give 0.
     */
    public int getRemainCount(int colorId) {
        return remainCounts.get(colorId);
    }

    /*
     * 색칠한 현재 보드 상태를 저장
     */
    private void saveBoard() {
        // Runs on whichever thread called it; from finishBoard that is a pool thread, and onSaved
        // follows the update.
        getRepository().update(puzzle);
        if (eventListener != null) {
            eventListener.onSaved();
        }
    }

    public void setEventListener(ColoringBoard.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Campaign boards save through the campaign repository, others through the regular one.
     */
    private BasePuzzleRepository getRepository() {
        return isCampaign() ? CampaignPuzzleRepository.getInstance() : PuzzleRepository.getInstance();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /*
     * 옵션 값에 따라 색칠한 보드 화면을 파일로 저장한다.
     */
    public void saveThumbnailFile(Context context, boolean removeBackground) {
        // Draws at 10 px per cell on a square bitmap whose side is the longer board side,
        // centering the shorter side. Example: 30 columns by 20 rows gives 300 x 200 in a
        // 300-pixel square with 50 px above and below. removeBackground draws answer colors
        // instead of progress.
        int boardWidth = getColumns() * 10;
        int boardHeight = getRows() * 10;

        int bitmapSize = Math.max(boardWidth, boardHeight);

        int cellSize = 10;
        float x = (bitmapSize - boardWidth) / 2f;
        float y = (bitmapSize - boardHeight) / 2f;
        RectF rect = new RectF(x, y, x + boardWidth,  y + boardHeight);

        Timber.d("savePreviewBitmapForList bitmapSize:%d board:(%d, %d) rect:%s", bitmapSize, boardWidth, boardHeight, rect.toShortString());

        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (removeBackground) {
            drawFilled(canvas, paint, cellSize, rect);
        } else {
            drawBoard(canvas, paint, cellSize, rect);
        }

        // Larger bitmaps are shrunk to 512 without filtering, keeping hard cell edges; smaller
        // ones keep their size.
        boolean needResize = bitmapSize > 512;
        if (needResize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false);
        }

        // Campaign boards write the campaign preview file, others the regular one.
        BitmapSaver.saveBitmap(bitmap, isCampaign() ?
                PreviewFiles.campaignPreviewFile(context, getCampaignPuzzleId()) :
                PreviewFiles.previewFile(context, getPuzzleId()));
    }

    public void saveThumbnail(Context context) {
        saveThumbnailFile(context, false);
    }

    /**
     * Shows current progress, or the given edit grid if one is passed.
     */
    public Bitmap renderBoard(int bitmapSize, int padding, int[][] editing) {
        return renderPreview(false, bitmapSize, padding, 0, 0, null, editing);
    }

    /**
     * Shows the finished picture in answer colors, with the image in the bottom-right corner.
     */
    public Bitmap renderSnapshot(int bitmapSize, int padding, int imageSize, int imageMargin, Bitmap castleImage) {
        return renderPreview(true, bitmapSize, padding, imageSize, imageMargin, castleImage, null);
    }

    /**
     * Fits whole-pixel cells into the padded square and centers them. Example: size 500 with
     * padding 10 leaves 480; with 30 columns and 20 rows, 480 / 30 = 16 and 480 / 20 = 24 give
     * 16-pixel cells, a 480 x 320 board at x 10, y 90. A size of 0 or less returns null.
     */
    private Bitmap renderPreview(boolean removeBackground, int bitmapSize, int padding, int imageSize, int imageMargin, Bitmap castleImage, int[][] editing) {
        if (bitmapSize <= 0) {
            return null;
        }

        int boardWidth = bitmapSize - (padding * 2);
        int boardHeight = bitmapSize - (padding * 2);

        int cellSize = Math.min(boardWidth / getColumns(), boardHeight / getRows());
        int fitWidth = cellSize * getColumns();
        int fitHeight = cellSize * getRows();

        float x = (bitmapSize - fitWidth) / 2f;
        float y = (bitmapSize - fitHeight) / 2f;
        RectF rect = new RectF(x, y, x + fitWidth ,  y + fitHeight);

        Timber.d("savePreviewBitmapForList bitmapSize:%d board:(%d, %d) rect:%s", bitmapSize, fitWidth, fitHeight, rect.toShortString());

        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (removeBackground) {
            drawFilled(canvas, paint, cellSize, rect);
        } else {
            drawCells(canvas, paint, cellSize, rect, editing);
        }

        // The image is scaled to imageSize tall, keeping its aspect ratio, and placed imageMargin
        // from the bottom-right corner: a 200 x 100 image with imageSize 50 becomes 100 x 50.
        if (castleImage != null) {
            float scale = (float) imageSize / castleImage.getHeight();
            float width = castleImage.getWidth() * scale;
            float height = castleImage.getHeight() * scale;
            rect = new RectF(
                    bitmapSize - width - imageMargin,
                    bitmapSize - height - imageMargin,
                    bitmapSize - imageMargin,
                    bitmapSize - imageMargin);
            Paint bitmapPaint = new Paint();
            bitmapPaint.setFilterBitmap(true);
            canvas.drawBitmap(castleImage, null, rect, bitmapPaint);
        }

        return bitmap;
    }

    @Override
    @NonNull
    public String toString() {
        // One line per row of current color ids with no separators, so ids above 9 run together.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < puzzle.getRow(); i++) {
            for (int j = 0; j < puzzle.getCol(); j++) {
                sb.append(getCell(j, i).getCurrentColor());
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Writes current colors as int[row][col] JSON, the shape the constructor reads back as edits.
     */
    private String serializeEdits() {
        int[][] editData = new int[puzzle.getRow()][puzzle.getCol()];
        for (int i = 0; i < puzzle.getRow(); i++) {
            for (int j = 0; j < puzzle.getCol(); j++) {
                Cell currentCell = getCell(j, i);
                editData[i][j] = currentCell.getCurrentColor();
            }
        }
        return gson.toJson(editData);
    }

    /*
     * 수정된 편집 상태를 비동기로 저장한다.
     */
    public void saveEditsAsync() {
        // The serial executor runs queued saves one at a time, in order.
        AsyncTask.SERIAL_EXECUTOR.execute(this::saveEdits);
    }

    /*
     * 완성한 경우에는 편집 정보를 비워서 저장한다.
     */
    public void saveEdits() {
        // An empty edit string is what the constructor reads as an all-unpainted grid.
        if (state == PlayState.FINISHED) {
            puzzle.setEdit("");
        } else {
            String editContent = serializeEdits();
            puzzle.setEdit(editContent);
        }
        // Marks the record unsynced before writing; the repository update runs on the calling
        // thread.
        puzzle.setSyncStatus(SyncStatus.UNSYNC.getCode());
        getRepository().update(puzzle);
    }

    /*
     * 플레이 시간을 저장한다.
     */
    private void savePlaytime() {
        getRepository().updatePlaytime(puzzle);
    }

    /*
     * 스레드에서 비동기적으로 동작한다.
     */
    private void savePlaytimeAsync() {
        // Queued on the same serial executor as the edit saves, so the two never run at once.
        AsyncTask.SERIAL_EXECUTOR.execute(this::savePlaytime);
    }

}
