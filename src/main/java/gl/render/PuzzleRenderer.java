/*
 * Draws the coloring board with OpenGL ES 2.0 and keeps its pan and zoom state. The constructor
 * lays out the board in world units centred on the origin, one cell_size per cell.
 * onSurfaceCreated builds the camera, both shader programs and the GridRenderer. onSurfaceChanged
 * sets a projection of one unit per pixel, works out the smallest allowed zoom and restores the
 * saved view. Then each onDrawFrame builds translate-then-scale into the MVP matrix. Zoom and pan
 * changes recompute the visible cell range and the fade alphas handed to GridRenderer, and board
 * selection events are forwarded to it as well.
 */
package gl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.Matrix;
import android.os.AsyncTask;
import android.os.Handler;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.PuzzleActivity;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;
import com.fenrevik.coloring.puzzle.glview.GridRenderer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.prefs.BitmapSaver;

import glutil.GlHelper;

import graphics.ShaderProgram;

import timber.log.Timber;

public class PuzzleRenderer implements GLSurfaceView.Renderer, ColoringBoard.SelectionListener {
    private ShaderProgram mainProgram;
    private ShaderProgram overlayProgram;
    /**
     * These are scratch matrices rewritten every frame. viewMatrix is set in onSurfaceCreated and
     * projectionMatrix in onSurfaceChanged.
     */
    private float[] modelMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float[] mvpMatrix = new float[16];
    private float[] viewModelMatrix = new float[16];

    /**
     * Board geometry in world units is fixed at construction. For example, a 10×10 board with
     * cellSize 40 has boardLeft -200 and boardTop +200.
     */
    public final int rows;
    public final int cols;
    public final float cellSize;
    public final float halfCell;
    public final float padding;
    public final float minPadding;
    public final float boardWidth;
    public final float boardHeight;
    public final float boardLeft;
    public final float boardBottom;
    public final float boardTop;
    public final float scaledBoardWidth;
    public final float scaledBoardHeight;
    public final float fitLeft;
    public final float fitBottom;

    private PuzzleActivity activity;
    private GridRenderer gridRenderer;
    private ColoringBoard game;

    /**
     * Pan in screen pixels, since the projection maps one unit to one pixel.
     */
    private float offsetX = 0;
    private float offsetY = 0;

    /**
     * Current zoom, which scaleAbout clamps to the range minScale to maxScale.
     */
    private float scale = 1f;

    private int viewWidth = 0;
    private int viewHeight = 0;

    private boolean saveRequested = false;
    /**
     * onSurfaceChanged replaces this with the zoom that fits the board to the view, capped at 0.7.
     */
    private float minScale = 0.7f;
    private float maxScale = 1f;

    public PuzzleRenderer(PuzzleActivity activity, ColoringBoard game) {
        new Handler();
        this.activity = activity;
        this.game = game;
        game.setSelectionListener(this);

        rows = this.game.getRows();
        cols = this.game.getColumns();
        cellSize = activity.getResources().getDimension(R.dimen.cell_size);
        halfCell = cellSize * 0.5f;
        padding = cellSize * 0.1f;
        minPadding = padding * 0.1f;
        boardWidth = cols * cellSize;
        boardHeight = rows * cellSize;
        boardLeft = -boardWidth * 0.5f;
        boardBottom = -boardHeight * 0.5f;
        boardTop = boardBottom + boardHeight;
        scaledBoardWidth = boardWidth + 0;
        scaledBoardHeight = boardHeight + 0;
        fitLeft = -scaledBoardWidth * 0.5f;
        fitBottom = -scaledBoardHeight * 0.5f;
    }

    /**
     * ColoringBoard calls these through the listener set in the constructor, and they do nothing
     * until onSurfaceCreated has built gridRenderer.
     */
    @Override
    public void onColorSelected(int color) {
        if (gridRenderer == null) return;
        gridRenderer.refreshBuffers(color);
    }

    @Override
    public void onChangedIndexes(List<Integer> changedIndexes) {
        if (gridRenderer == null) return;
        gridRenderer.updateCellColors(changedIndexes);
    }

    public void scaleBy(float scale) {
        // A centre of 0, 0 leaves the offsets unchanged.
        scaleAbout(scale, 0, 0);
    }

    /**
     * Keeps the model point centerX, centerY fixed on screen. A point p appears at offset + p ×
     * scale, so the offset moves by p × (old − new). For example, centre x 100 with scale going
     * from 1 to 0.8 adds 20 to offsetX.
     */
    public void scaleAbout(float scale, float centerX, float centerY) {
        if (scale > maxScale) scale = maxScale;
        else if (scale < minScale) scale = minScale;

        Timber.d("scale:%f cell:%f", scale, cellSize);
        float old = this.scale;
        // If the clamped scale is unchanged, the offsets and the visible cells are left untouched.
        if (old != scale) {
            updateVisibleCells(scale);

            float diffx = centerX * (old - scale);
            float diffy = centerY * (old - scale);

            offsetX += diffx;
            offsetY += diffy;

            this.scale = scale;
            Timber.d("changeScale curr(%.2f, %.2f) diff(%.2f, %.2f) old:%.4f new:%.4f", offsetX, offsetY, diffx, diffy, old, scale);
        }
    }

    /**
     * After this, the listener callbacks and the offset and visible-cell updates return early
     * because gridRenderer is null.
     */
    public void release() {
        if (gridRenderer != null) {
            gridRenderer.release();
        }
        activity = null;
        game = null;
        gridRenderer = null;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getScale() {
        return scale;
    }

    public void checkGlError(String glOperation) {
        // Reads one GL error flag per call and only logs it.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String message = GLU.gluErrorString(error);
            Timber.d(String.format(Locale.JAPAN, "%s GL Error PuzzleId:%d code:%d %s", glOperation, game.getPuzzleId(), error, message));
        }
    }

    /**
     * Turns the view rectangle into a range of board cells, plus two fade alphas that depend on
     * the zoom.
     */
    public void updateVisibleCells(float scale) {
        if (gridRenderer == null) return;
        // Column c's left edge sits at screen x offsetX + (boardLeft + c × cellSize) × scale, and
        // this solves for the c at the view's left edge, −viewWidth/2. For example, with width
        // 800, boardLeft −400, cellSize 40, scale 1 and offset 0, minColumn is 0 and maxColumn is
        // 20. The results are not clamped to the board.
        int minColumn = (int) (-(viewWidth * 0.5f + (boardLeft * scale + offsetX)) / (cellSize * scale));
        int minRow = (int) ((boardTop * scale + offsetY - viewHeight * 0.5f) / (cellSize * scale));
        int maxColumn = (int) (viewWidth / (cellSize * scale)) + minColumn;
        int maxRow = (int) (viewHeight / (cellSize * scale)) + minRow;

        // alpha1 rises linearly from 0.1 at scaledMin1 to 1 at scaledMax1, and alpha2 falls from 1
        // at scaledMin2 to 0 at scaledMax2, both clamped to 0..1. For example, with minScale 0.5
        // and scale 0.7, alpha1 ≈ 0.43 and alpha2 ≈ 0.47.
        float scaledMin1 = Math.max(minScale * 1.1f, 0.2f);
        float scaledMax1 = Math.min(scaledMin1 * 1.75f, 1f);
        float scaledMin2 = Math.max(minScale, 0.2f);
        float scaledMax2 = Math.min(scaledMin2 * 1.75f, 0.9f);
        float alpha1 = Math.min(0.9f / (scaledMax1 - scaledMin1) * (scale - scaledMin1) + 0.1f, 1.0f);
        alpha1 = Math.max(alpha1, 0.0f);
        float alpha2 = Math.min(-1f / (scaledMax2 - scaledMin2) * (scale - scaledMin2) + 1f, 1.0f);
        alpha2 = Math.max(alpha2, 0.0f);
        // The end bounds are passed one past maxColumn and maxRow.
        gridRenderer.setScaleAlpha(alpha1, alpha2, minColumn, maxColumn + 1, minRow, maxRow + 1);
    }

    public void setOffset(float offsetX, float offsetY) {
        // Offsets passed before gridRenderer exists are dropped, not stored.
        if (gridRenderer == null) return;
        Timber.d("setOffset x:%.2f, y:%.2f", offsetX, offsetY);
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // Uses the same range formula as updateVisibleCells with the current scale, but passes
        // only the cell range and no new alphas.
        int minColumn = (int) (-(viewWidth * 0.5f + (boardLeft * scale + offsetX)) / (cellSize * scale));
        int minRow = (int) ((boardTop * scale + offsetY - viewHeight * 0.5f) / (cellSize * scale));
        int maxColumn = (int) (viewWidth / (cellSize * scale)) + minColumn;
        int maxRow = (int) (viewHeight / (cellSize * scale)) + minRow;

        gridRenderer.updateScaleAlpha(minColumn, maxColumn + 1, minRow, maxRow + 1);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Read once, so the matrix and gridRenderer.draw use the same value.
        float scale = this.scale;

        Matrix.setIdentityM(modelMatrix, 0);
        // The point is translated after it is scaled, so a model point p lands at offset + p ×
        // scale, which scaleAbout and updateVisibleCells rely on.
        Matrix.translateM(modelMatrix, 0, offsetX, offsetY, 0f);
        Matrix.scaleM(modelMatrix, 0, scale, scale, 0);
        // モデル座標系からビュー座標系への変換
        Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // クリッピング座標系への変換
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);
        mainProgram.setMvpMatrix(mvpMatrix);
        overlayProgram.setMvpMatrix(mvpMatrix);

        // 盤面の描画
        gridRenderer.draw(mainProgram, overlayProgram, scale);

        // The pixels are read here on the GL thread while the frame is still in the buffer, then
        // handed to ScreenshotTask.
        if (saveRequested) {
            int pixelCount = viewHeight * viewWidth;
            // Each pixel takes 4 RGBA bytes, and native byte order lets asIntBuffer read them as
            // ints.
            ByteBuffer buffer = ByteBuffer.allocateDirect(pixelCount * 4);
            buffer.order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, viewWidth, viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            int pixelsBuffer[] = new int[pixelCount];

            buffer.asIntBuffer().get(pixelsBuffer);
            // swap the red and blue channels (RGBA bytes -> ARGB ints)
            for (int i = 0; i < pixelCount; ++i) {
                int pix = pixelsBuffer[i];
                // On a little-endian device, opaque red reads as 0xFF0000FF and comes out as
                // 0xFFFF0000.
                int pb = (pix >> 16) & 0xff;
                int pr = (pix << 16) & 0x00ff0000;
                pixelsBuffer[i] = (pix & 0xff00ff00) | pr | pb;
            }
            // SERIAL_EXECUTOR runs the saves one at a time, in the order they were requested.
            new ScreenshotTask(activity.getSourceDirectory(), viewWidth, viewHeight).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, pixelsBuffer);
            saveRequested = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0, 0, width, height);

        viewWidth = width;
        viewHeight = height;

        float paddingHorizontal = activity.getResources().getDimension(R.dimen.puzzle_view_padding_horizontal);
        float paddingVertical = activity.getResources().getDimension(R.dimen.puzzle_view_padding_vertical);

        // For example, a 1040-pixel usable width and an 800-unit board give w = 1.3, and the caps
        // then give minScale 0.7. minScale drops below 0.7 only when the board would not fit at
        // that zoom.
        float w = (width - paddingHorizontal) / scaledBoardWidth;
        float h = (height - paddingVertical) / scaledBoardHeight;
        minScale = Math.min(Math.min(Math.min(w, h), 1f), 0.7f);
        // A saved scale of 0 means none. scale is set before setOffset, which uses it.
        // GLSurfaceView calls onSurfaceCreated first, so gridRenderer exists here.
        if (game.getScale() != 0) {
            scale = game.getScale();
            setOffset(game.getPositionX(), game.getPositionY());
        } else {
            scale = minScale;
        }
        // A finished puzzle ignores the saved view. A pending one is scaled so its board width
        // equals puzzle_preview_size, any other fits at minScale, and both are centred.
        if (game.isFinished()) {
            if (game.isPending()) {
                scale = activity.getResources().getDimension(R.dimen.puzzle_preview_size) / scaledBoardWidth;
            } else {
                scale = minScale;
            }
            offsetX = 0;
            offsetY = 0;
        }

        // Runs after scale and the offsets are final, so the visible range matches the first
        // frame.
        updateVisibleCells(scale);

        Timber.d("onSurfaceChanged w:%d h:%d scale:%f min:%f", width, height, scale, minScale);
        float[] lookAt = new float[16];
        float[] projection = new float[16];
        Matrix.setLookAtM(lookAt, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        // An orthographic projection centred on the origin, one unit per pixel, which is why
        // offsets and view sizes are in pixels.
        Matrix.orthoM(projection, 0, -width / 2f, width / 2f, -height / 2f, height / 2f, 0, 2f);
        Matrix.multiplyMM(projectionMatrix, 0, projection, 0, lookAt, 0);
        checkGlError("onSurfaceChanged");
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        GLES20.glClearColor(1f, 1f, 1f, 1.0f);

        // Any grid renderer built for an earlier surface is released before a new one replaces it.
        if (gridRenderer != null) {
            gridRenderer.release();
        }

        float[] eye = {0.0f, 0.0f, 1.0f};
        float[] center = {0.0f, 0.0f, -1.0f};
        float[] up = {0f, 1f, 0f};

        Matrix.setLookAtM(viewMatrix, 0, eye[0], eye[1], eye[2], center[0], center[1], center[2], up[0], up[1], up[2]);

        // mainProgram has no texture-coordinate attribute, while overlayProgram adds
        // a_TexCoordinate, and both get the same MVP matrix each frame.
        mainProgram = GlHelper.createProgram(activity, R.raw.simple_vertex_shader, R.raw.simple_fragment_shader, "u_MVPMatrix", "a_Position", "a_Color", null);
        overlayProgram = GlHelper.createProgram(activity, R.raw.colored_texture_vertex_shader, R.raw.colored_texture_fragment_shader, "u_MVPMatrix", "a_Position", "a_Color", "a_TexCoordinate");
        gridRenderer = new GridRenderer(activity, this, game);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Back-face culling drops triangles that are not counter-clockwise under the default front
        // face, so the order of mesh indices matters.
        GLES20.glEnable(GLES20.GL_CULL_FACE);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Source-over blending lets vertex alpha fade geometry over what has already been drawn.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        checkGlError("onSurfaceCreated");
        Timber.d("onSurfaceCreated");
    }

    /**
     * doInBackground only passes the pixel array through. onPostExecute, on the main thread,
     * builds the bitmap and saves it as a PNG named by the current time in outputDir.
     */
    private static class ScreenshotTask extends AsyncTask<int[], Void, int[]> {
        private final File outputDir;

        private SaveListener callback;
        private final int width;
        private final int height;
        private final int pixelCount;

        public ScreenshotTask(File file, int width, int height) {
            outputDir = file;
            this.width = width;
            this.height = height;
            pixelCount = this.width * this.height;
            // mkdir creates only the last level of the path.
            if (!outputDir.exists()) {
                outputDir.mkdir();
            }
        }

        @Override
        protected int[] doInBackground(int[]... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(int[] bitmapBuffer) {
            if (bitmapBuffer != null) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // negative stride flips the image vertically (GL rows start at the bottom)
                bitmap.setPixels(bitmapBuffer, pixelCount - width, -width, 0, 0, width, height);
                BitmapSaver.saveBitmap(bitmap, System.currentTimeMillis() + ".png", outputDir);
            }

            if (callback != null) {
                callback.onFinished();
            }
        }

        interface SaveListener {
            void onFinished();
        }
    }
}
