/*
 * Builds the OpenGL geometry for a coloring board. The board is cut into groups of up to 40x40
 * cells, and each group gets five layers: gray fill, borders, dim highlight (back), painted color
 * (fore) and number counters (scale). Each layer is held in a CPU-side MergedMesh with a matching
 * VertexBuffer. The update methods change only the meshes and set a bufferStates entry to
 * NEED_UPDATE_BUFFER. draw then uploads each flagged layer and draws all five layers per group.
 * dirtyFlags records groups whose alpha change was put off because they were outside the visible
 * range, so updateScaleAlpha can apply it later.
 */
package com.fenrevik.coloring.puzzle.glview;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.game.Cell;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;

import gl.render.BorderMesh;
import gl.render.CounterMesh;
import gl.render.MergedMesh;
import gl.render.PuzzleRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gl.BufferState;
import graphics.Mesh;
import graphics.ShaderProgram;
import gl.Texture;
import gl.VertexBuffer;

import timber.log.Timber;

import glutil.GlHelper;

public class GridRenderer {

    /**
     * Width of a group in cells: a board 100 columns wide gives ceil(100/40) = 3 group columns,
     * the last covering columns 80..99.
     */
    private static final int MAX_COLS = 40;
    private static final int MAX_ROWS = 40;

    /**
     * Passed to every dim sprite; CellSprite clones it, so this shared constant is never changed.
     */
    private static final float[] DIM_COLOR = new float[] { 0, 0, 0, 0.2f };
    private static final float[] CLEAR_COLOR = new float[] { 0, 0, 0, 0 };

    /**
     * Keyed by cell index; only cells with a nonzero answer color have an entry, so lookups for
     * other cells return null.
     */
    private SparseArray<CellSprite> dimSprites = new SparseArray<>();
    private SparseArray<CellSprite> colorSprites = new SparseArray<>();
    private List<MergedMesh> backBuffers = new ArrayList<>();
    private List<MergedMesh> foreBuffers = new ArrayList<>();
    private List<MergedMesh> fillBuffers = new ArrayList<>();
    private List<MergedMesh> borderBuffers = new ArrayList<>();
    private List<MergedMesh> scaleBuffers = new ArrayList<>();
    /**
     * One entry per group, in group order; true means the alpha stored by setScaleAlpha has not
     * yet been applied to that group.
     */
    private List<Boolean> dirtyFlags = new ArrayList<>();

    private List<VertexBuffer> fillGlBuffers = new ArrayList<>();
    private List<VertexBuffer> borderGlBuffers = new ArrayList<>();
    private List<VertexBuffer> backGlBuffers = new ArrayList<>();
    private List<VertexBuffer> foreGlBuffers = new ArrayList<>();
    private List<VertexBuffer> scaleGlBuffers = new ArrayList<>();

    private int columns;
    private int rows;
    private int groupCount;
    /**
     * Starts at -1 so the first setScaleAlpha call with any alpha in 0..1 differs by at least 1
     * and passes the 0.03 threshold.
     */
    private float foreAlpha = -1;
    private float backAlpha = -1;

    private Texture circleTexture;
    private Texture hexTexture;
    private Texture triangleTexture;
    private Texture squareTexture;
    private Texture diamondTexture;
    private Texture dotTexture;
    private Texture pixelTexture;

    private PuzzleRenderer renderer;
    private ColoringBoard board;

    // Rows: 0 fill, 1 border, 2 back, 3 fore, 4 scale; columns: buffer group index
    private BufferState[][] bufferStates;

    public GridRenderer(Context context, PuzzleRenderer renderer, ColoringBoard board) {
        this.renderer = renderer;
        this.board = board;

        // Resource colors are turned into 0..1 floats with alpha forced to 1, e.g. a red channel
        // of 255 becomes 1.0.
        int borderColorValue = ContextCompat.getColor(context, R.color.grid_filled_border);
        int scaleColorValue = ContextCompat.getColor(context, R.color.scale_counter_number);
        final float[] borderColor = new float[] {
                Color.red(borderColorValue) / 255F,
                Color.green(borderColorValue) / 255F,
                Color.blue(borderColorValue) / 255F,
                1.0F
        };
        final float[] scaleColor = new float[] {
                Color.red(scaleColorValue) / 255F,
                Color.green(scaleColorValue) / 255F,
                Color.blue(scaleColorValue) / 255F,
                1.0F
        };

        // Reused for every group: filled in the inner loops, merged into one mesh per layer, then
        // cleared before the next group.
        List<Mesh> templateFillSprites = new ArrayList<>();
        List<Mesh> templateBorderSprites = new ArrayList<>();
        List<Mesh> templateBackSprites = new ArrayList<>();
        List<Mesh> templateForeSprites = new ArrayList<>();
        List<Mesh> templateScaleSprites = new ArrayList<>();
        // The board is split into groups of at most 40x40 cells, each with its own buffers
        columns = (int)Math.ceil(board.getColumns() / (double)MAX_COLS);
        rows = (int)Math.ceil(board.getRows() / (double)MAX_ROWS);
        groupCount = columns*rows;
        // Groups are visited row by row, so the group index columns*yi + xi equals the position at
        // which each per-group list gets its entry; with 3 group columns, yi 1 and xi 2 give group
        // 5, the sixth entry.
        for (int yi=0; yi<rows; ++yi) {
            for (int xi=0; xi<columns; ++xi) {
                int y = yi * MAX_ROWS;
                int yend = y + MAX_ROWS;
                // The last group row is clamped to the board: with 90 rows, group row 2 covers
                // rows 80..89.
                if (yend > board.getRows()) {
                    yend = board.getRows();
                }
                int x = xi * MAX_COLS;
                int xend = x + MAX_COLS;
                if (xend > board.getColumns()) {
                    xend = board.getColumns();
                }
                int group = columns*yi + xi;
                // Slot counts floats, not vertices: each sprite adds its positions length of 28,
                // so the third sprite of a group starts at 56. The color and dim sprites of a cell
                // share one slot, and refreshBuffers and updateCellColors pass it to
                // writeVerticesAt.
                int slot = 0;
                for (int tempY=y; tempY<yend; ++tempY) {
                    for (int tempX=x; tempX<xend; ++tempX) {
                        Cell cell = board.getCell(tempX, tempY);
                        int answerColor = cell.getAnswerColor();
                        // Cells with answer 0 get no sprites, so they never appear in dimSprites
                        // or colorSprites and never advance the slot.
                        if (answerColor != 0) {
                            float[] fillColor;
                            // A current color of 0 means unpainted, shown as fully transparent.
                            if (cell.getCurrentColor() == 0) {
                                fillColor = CLEAR_COLOR;
                            } else {
                                // Cloned before the alpha change so the array from board is left
                                // as it was.
                                fillColor = board.getColorFloats(cell.getCurrentColor()).clone();
                                // Wrong colors are drawn faint at alpha 0.2; correct ones keep the
                                // board's alpha.
                                if (!cell.isCorrect()) {
                                    fillColor[3] = 0.2f;
                                }
                            }

                            CellSprite colorSprite = new CellSprite(renderer, cell.getColumn(), cell.getRow(), fillColor, group, slot);
                            colorSprites.put(cell.getIndex(), colorSprite);

                            CellSprite dimSprite = new CellSprite(renderer, cell.getColumn(), cell.getRow(), DIM_COLOR, group, slot);
                            dimSprites.put(cell.getIndex(), dimSprite);

                            slot += colorSprite.getPositions().length;

                            float[] grayColor = board.getGrayFloats(answerColor);
                            // Made without a group or slot because it is never rewritten per cell;
                            // only its merged mesh's alpha is changed later.
                            CellSprite fillSprite = new CellSprite(renderer, tempX, tempY, grayColor);
                            templateFillSprites.add(fillSprite);

                            BorderMesh borderSprite = new BorderMesh(renderer, tempX, tempY, renderer.minPadding, borderColor);
                            templateBorderSprites.add(borderSprite);

                            // The dimSprite goes to backBuffers and the colorSprite goes to
                            // foreBuffers. refreshBuffers and updateCellColors write with
                            // the same pairing.
                            templateBackSprites.add(dimSprite);
                            templateForeSprites.add(colorSprite);

                            CounterMesh scaleSprite = new CounterMesh(renderer, tempX, tempY, answerColor, scaleColor);
                            templateScaleSprites.add(scaleSprite);
                        }
                    }
                }
                fillBuffers.add(new MergedMesh(templateFillSprites));
                borderBuffers.add(new MergedMesh(templateBorderSprites));
                backBuffers.add(new MergedMesh(templateBackSprites));
                foreBuffers.add(new MergedMesh(templateForeSprites));
                scaleBuffers.add(new MergedMesh(templateScaleSprites));
                // A new group starts with no deferred alpha change.
                dirtyFlags.add(false);
                templateFillSprites.clear();
                templateBorderSprites.clear();
                templateBackSprites.clear();
                templateForeSprites.clear();
                templateScaleSprites.clear();
            }
        }
        circleTexture = new Texture(context.getResources(), R.drawable.pattern_circle);
        hexTexture = new Texture(context.getResources(), R.drawable.pattern_hex);
        triangleTexture = new Texture(context.getResources(), R.drawable.pattern_triangle);
        squareTexture = new Texture(context.getResources(), R.drawable.pattern_square);
        diamondTexture = new Texture(context.getResources(), R.drawable.pattern_diamond);
        dotTexture = new Texture(context.getResources(), R.drawable.pattern_dot);
        // Loads the same drawable as dotTexture, so scales at or below 0.1 show the dot pattern
        // too.
        pixelTexture = new Texture(context.getResources(), R.drawable.pattern_dot);

        // Every entry starts as NONE, so draw uploads nothing for a layer until an update method
        // flags it.
        bufferStates = new BufferState[6][columns*rows];
        for (int i=0; i<6; ++i) {
            Arrays.fill(bufferStates[i], BufferState.NONE);
        }

        // Each list is built in group order, so the VertexBuffer at index i belongs to the mesh at
        // index i in the matching mesh list.
        copyBuffers(fillGlBuffers, fillBuffers);
        copyBuffers(borderGlBuffers, borderBuffers);
        copyBuffers(backGlBuffers, backBuffers);
        copyBuffers(foreGlBuffers, foreBuffers);
        copyBuffers(scaleGlBuffers, scaleBuffers);

        // Fills the back layer once so the cells of the initially selected color are dimmed from
        // the first frame.
        refreshBuffers(board.getSelectedColor());
    }

    /**
     * Creates one VertexBuffer per mesh, in list order, with dynamic vertex usage because the
     * vertices are replaced later through updateVertices in draw.
     */
    private void copyBuffers(List<VertexBuffer> vboList, List<MergedMesh> meshList) {
        for (MergedMesh mesh : meshList) {
            VertexBuffer vbo = new VertexBuffer();

            vbo.setVertices(mesh.getPositions(), GLES20.GL_DYNAMIC_DRAW);
            vbo.setIndices(mesh.getIndices());
            if (mesh.getTexCoords() != null) {
                vbo.setTexCoords(mesh.getTexCoords());
            }
            vboList.add(vbo);
        }
    }

    // Chooses the pattern texture for the current zoom level
    private int pickTexture(float scale) {
        // Thresholds are tested from high to low and the first match wins: scale 0.5 fails 0.9 and
        // 0.666666, passes 0.333333 and gets the triangle texture; exactly 0.1 passes no test and
        // gets pixelTexture.
        if (scale > 0.9) {
            return circleTexture.getId();
        } else if (scale > 0.666666) {
            return hexTexture.getId();
        } else if (scale > 0.333333) {
            return triangleTexture.getId();
        } else if (scale > 0.2) {
            return squareTexture.getId();
        } else if (scale > 0.133333) {
            return diamondTexture.getId();
        } else if (scale > 0.1) {
            return dotTexture.getId();
        } else {
            return pixelTexture.getId();
        }
    }

    /**
     * Rebuilds the back layer: every group's back mesh is reset, then a dim quad is written for
     * each cell whose answer is colorIndex and which is not yet correct. Every group is flagged
     * afterwards for upload in draw.
     */
    public void refreshBuffers(int colorIndex) {
        // Returns after release, and whenever the list does not hold exactly one mesh per group.
        if (backBuffers == null || backBuffers.size() != groupCount) {
            return;
        }

        int i;
        for (i=0; i<groupCount; ++i) {
            backBuffers.get(i).reset();
        }

        // Scans the whole board; cells with answer 0 have no dim sprite and are dropped by the
        // null test.
        for (int y=0; y<board.getRows(); ++y) {
            for (int x = 0; x < board.getColumns(); ++x) {
                Cell cell = board.getCell(x, y);
                CellSprite sprite = dimSprites.get(cell.getIndex());
                if (!cell.isCorrect() && cell.getAnswerColor() == colorIndex && sprite != null) {
                    int group = sprite.getGroup();
                    backBuffers.get(group).writeVerticesAt(sprite.getPositions(), sprite.getSlot());
                }
            }
        }

        // All groups are flagged, even those where no cell was written, because each back mesh was
        // reset.
        for (i=0; i<groupCount; ++i) {
            bufferStates[2][i] = BufferState.NEED_UPDATE_BUFFER;
        }
    }

    /**
     * Frees the sprites and drops all references. After this, refreshBuffers, setScaleAlpha,
     * updateScaleAlpha and updateCellColors return early.
     */
    public void release() {
        // Releases every dim and color sprite before the maps are dropped.
        for (int i=0; i<dimSprites.size(); ++i) {
            CellSprite sprite = dimSprites.valueAt(i);
            sprite.release();
        }
        for (int i=0; i<colorSprites.size(); ++i) {
            CellSprite sprite = colorSprites.valueAt(i);
            sprite.release();
        }
        dimSprites.clear();
        colorSprites.clear();
        // Nulling these fields is what makes the early-return guards in the other update methods
        // take effect.
        dimSprites = null;
        colorSprites = null;

        fillBuffers = null;
        borderBuffers = null;
        backBuffers = null;
        foreBuffers = null;
        scaleBuffers = null;

        fillGlBuffers = null;
        borderGlBuffers = null;
        backGlBuffers = null;
        foreGlBuffers = null;
        scaleGlBuffers = null;

        circleTexture = null;
        hexTexture = null;
        triangleTexture = null;
        squareTexture = null;
        diamondTexture = null;
        dotTexture = null;
        pixelTexture = null;

        renderer = null;
        board = null;
    }

    /**
     * Draws group by group: any flagged layer is uploaded first, then the layers are drawn as
     * fill, border, back, scale and fore, so the painted color is drawn last.
     */
    public void draw(ShaderProgram program, ShaderProgram scaleProgram, float scale) {
        // The zoom scale picks the pattern texture.
        int textureId = pickTexture(scale);

        for (int i=0; i<groupCount; ++i) {
            if (bufferStates[0][i] == BufferState.NEED_UPDATE_BUFFER) {
                // The state is BUFFERING during the upload and NONE once it is done, so a flag set
                // after this point is seen on the next frame.
                bufferStates[0][i] = BufferState.BUFFERING;
                fillGlBuffers.get(i).updateVertices(fillBuffers.get(i).getPositions());
                bufferStates[0][i] = BufferState.NONE;
            }
            if (bufferStates[1][i] == BufferState.NEED_UPDATE_BUFFER) {
                bufferStates[1][i] = BufferState.BUFFERING;
                borderGlBuffers.get(i).updateVertices(borderBuffers.get(i).getPositions());
                bufferStates[1][i] = BufferState.NONE;
            }
            if (bufferStates[2][i] == BufferState.NEED_UPDATE_BUFFER) {
                bufferStates[2][i] = BufferState.BUFFERING;
                backGlBuffers.get(i).updateVertices(backBuffers.get(i).getPositions());
                bufferStates[2][i] = BufferState.NONE;
            }
            // The scale layer is handled before the fore layer, in the same order the layers are
            // drawn below.
            if (bufferStates[4][i] == BufferState.NEED_UPDATE_BUFFER) {
                bufferStates[4][i] = BufferState.BUFFERING;
                scaleGlBuffers.get(i).updateVertices(scaleBuffers.get(i).getPositions());
                bufferStates[4][i] = BufferState.NONE;
            }
            if (bufferStates[3][i] == BufferState.NEED_UPDATE_BUFFER) {
                bufferStates[3][i] = BufferState.BUFFERING;
                foreGlBuffers.get(i).updateVertices(foreBuffers.get(i).getPositions());
                bufferStates[3][i] = BufferState.NONE;
            }
            GlHelper.draw(program, fillGlBuffers.get(i));
            GlHelper.draw(program, borderGlBuffers.get(i));
            GlHelper.draw(program, backGlBuffers.get(i));
            // Only the counter layer uses scaleProgram and the pattern texture picked for the
            // zoom.
            GlHelper.drawTextured(scaleProgram, textureId, scaleGlBuffers.get(i));
            GlHelper.draw(program, foreGlBuffers.get(i));
        }
    }

    /**
     * Applies new layer alphas to groups inside the visible cell range x1..x2, y1..y2 and marks
     * the rest dirty for updateScaleAlpha.
     */
    public void setScaleAlpha(float fore, float back, int x1, int x2, int y1, int y2) {
        if (scaleBuffers == null) {
            return;
        }
        long time = System.currentTimeMillis();

        float foreDiff = Math.abs(foreAlpha - fore);
        float backDiff = Math.abs(backAlpha - back);

        Timber.d("setScaleAlpha() foreAlpha:%f foreDiff:%f backDiff:%f x:(%d, %d) y:(%d, %d)", fore, foreDiff, backDiff, x1, x2, y1, y2);
        // Small changes are ignored and the stored alphas are kept: fore 0.50 to 0.52 with back
        // 0.30 to 0.31 returns here.
        if (foreDiff < 0.03f && backDiff < 0.03f) {
            return;
        }

        // Stored before the loop so updateScaleAlpha later applies these same values to the
        // deferred groups.
        foreAlpha = fore;
        backAlpha = back;

        Timber.d("setScale() x:(%d, %d) y:(%d, %d)", x1, x2, y1, y2);
        List<Integer> updateIndexes = new ArrayList<>();

        // Groups inside the visible area are updated now, the others are marked dirty for later
        for (int yi=0; yi<rows; ++yi) {
            int y = yi * MAX_ROWS;
            // A group row counts as above the view when its start plus 40 is below y1: group row 0
            // starts at 0, so y1 = 45 gives 40 < 45 and the row is deferred, while y1 = 40 keeps
            // it visible.
            if (y + MAX_ROWS < y1) {
                for (int xi = 0; xi < columns; ++xi) {
                    dirtyFlags.set(yi * columns + xi, true);
                }
            } else if (y2 < y) {
                int dirtyIndex = yi * columns;

                while (dirtyIndex < dirtyFlags.size()) {
                    dirtyFlags.set(dirtyIndex, true);
                    ++dirtyIndex;
                }
                break;
            } else {
                for (int xi=0; xi<columns; ++xi) {
                    int x = xi * MAX_COLS;
                    // A group column left of x1 is marked in every group row, not only in row yi.
                    if (x + MAX_COLS < x1) {
                        for (int tempY=0; tempY<rows; ++tempY) {
                            dirtyFlags.set(tempY*columns + xi, true);
                        }
                    } else if (x2 < x) {
                        // This column and all columns to its right are marked in every row, and
                        // the scan moves on to the next group row.
                        for (int tempX=xi; tempX<columns; ++tempX) {
                            for (int tempY=0; tempY<rows; ++tempY) {
                                dirtyFlags.set(tempY*columns + tempX, true);
                            }
                        }
                        break;
                    } else {
                        int index = yi*columns + xi;

                        scaleBuffers.get(index).setAlpha(foreAlpha);
                        borderBuffers.get(index).setAlpha(foreAlpha);
                        fillBuffers.get(index).setAlpha(backAlpha);

                        // Cleared so updateScaleAlpha does not apply the same values again.
                        dirtyFlags.set(index, false);

                        updateIndexes.add(index);
                    }
                }
            }
        }
        // Only the fill, border and scale layers carry these alphas; the back and fore layers are
        // not flagged.
        for (int index : updateIndexes) {
            bufferStates[0][index] = BufferState.NEED_UPDATE_BUFFER;
            bufferStates[1][index] = BufferState.NEED_UPDATE_BUFFER;
            bufferStates[4][index] = BufferState.NEED_UPDATE_BUFFER;
        }

        Timber.d("setScale() - total time:%d", System.currentTimeMillis() - time);
    }

    /**
     * Recolors the given cells: each color sprite gets the board's current color and is written
     * into its group's fore mesh at its slot. Each touched group's fore layer is then flagged once
     * for draw.
     */
    public void updateCellColors(List<Integer> cellIndexes) {
        // Returns after release.
        if (board == null) {
            return;
        }

        // The fore meshes and fore flags are changed while holding this object's lock.
        synchronized (this) {
            List<Integer> updateBuffers = new ArrayList<>();

            for (int index : cellIndexes) {
                Cell cell = board.getCellByIndex(index);
                CellSprite sprite = colorSprites.get(index);

                if (sprite != null) {
                    // setColor first copies the board's alpha, and setAlpha then overrides it with
                    // 0.2 for wrong cells. setColor copies into the sprite's own array, so the
                    // board's color array is left unchanged.
                    sprite.setColor(board.getColorFloats(cell.getCurrentColor()));
                    if (!cell.isCorrect()) {
                        sprite.setAlpha(0.2f);
                    }
                    int group = sprite.getGroup();
                    foreBuffers.get(group).writeVerticesAt(sprite.getPositions(), sprite.getSlot());
                    // Each group is flagged only once: three changed cells in group 2 add a single
                    // entry.
                    if (!updateBuffers.contains(group)) {
                        updateBuffers.add(group);
                    }
                }
            }

            for (int index : updateBuffers) {
                bufferStates[3][index] = BufferState.NEED_UPDATE_BUFFER;
            }
        }
    }

    /**
     * Applies the alphas stored by setScaleAlpha to dirty groups now inside the visible range,
     * e.g. after scrolling.
     */
    public void updateScaleAlpha(int x1, int x2, int y1, int y2) {
        if (scaleBuffers == null || borderBuffers == null || fillBuffers == null) {
            return;
        }
        long time = System.currentTimeMillis();

        // Uses the same row and column tests as setScaleAlpha: rows and columns before the view
        // are skipped and the scan stops past its end.
        for (int yi=0; yi<rows; ++yi) {
            int y = yi * MAX_ROWS;
            // Uses the same visibility test as setScaleAlpha, but off-screen groups are skipped
            // rather than marked.
            if (y + MAX_ROWS < y1) {
                continue;
            } else if (y2 < y) {
                break;
            }
            for (int xi=0; xi<columns; ++xi) {
                int x = xi * MAX_COLS;
                if (x + MAX_COLS < x1) {
                    continue;
                } else if (x2 < x) {
                    break;
                }
                int index = yi*columns + xi;
                // Only groups deferred by setScaleAlpha are updated, and their flag is cleared so
                // a later call skips them.
                if (dirtyFlags.get(index)) {
                    Timber.d("updateScaleAlpha() index:%d fore:%f back:%f", index, foreAlpha, backAlpha);

                    scaleBuffers.get(index).setAlpha(foreAlpha);
                    borderBuffers.get(index).setAlpha(foreAlpha);
                    fillBuffers.get(index).setAlpha(backAlpha);

                    bufferStates[0][index] = BufferState.NEED_UPDATE_BUFFER;
                    bufferStates[1][index] = BufferState.NEED_UPDATE_BUFFER;
                    bufferStates[4][index] = BufferState.NEED_UPDATE_BUFFER;

                    dirtyFlags.set(index, false);
                }
            }
        }

        Timber.d("updateScaleAlpha() - total time:%d", System.currentTimeMillis() - time);
    }
}
