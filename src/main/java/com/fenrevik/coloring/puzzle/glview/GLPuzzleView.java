/*
 * Draws a coloring board through a PuzzleRenderer and turns touches into cell fills, pans, pinch
 * zooms and flings. setGame has to run before any touch or focus call, because it creates the
 * renderer and the handler and reads the tap mode. onTouchEvent first feeds the scale or gesture
 * detector, then steps a small state machine in actionType (NONE, SINGLE, FILL, MOVE). That state
 * machine is backed by delayed tap runnables that check downTime and upTime to skip stale presses.
 * The renderer's scale and offset are the shared view state. moveBoardTo keeps them inside the
 * central bounds window and reports the viewport to the board, and the focus and fling animations
 * post frames to the handler every 15 ms.
 */
package com.fenrevik.coloring.puzzle.glview;

import gl.render.PuzzleRenderer;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.fenrevik.coloring.puzzle.PuzzleActivity;
import com.fenrevik.coloring.puzzle.PuzzleActivity.MoveResult;
import com.fenrevik.coloring.puzzle.PuzzleActivity.TapMode;
import com.fenrevik.coloring.puzzle.game.Cell;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;

import egl.EglConfigChooser;

import app.prefs.AppUtils;

import timber.log.Timber;

public class GLPuzzleView extends GLSurfaceView {
    /**
     * Cast from the constructor's context and cleared by release.
     */
    private PuzzleActivity activity                 = null;
    private ColoringBoard game;

    /**
     * Null until setGame creates it. Every coordinate helper below reads its scale, offset and
     * board geometry.
     */
    private PuzzleRenderer renderer;
    private Scroller scroller;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Created in setGame, so delayed taps and animation frames run on the thread that called
     * setGame.
     */
    private Handler handler;

    /**
     * Wall-clock times of the last press and release. A delayed tap acts only while downTime is
     * still later than upTime.
     */
    private long downTime                       = 0l;
    private long upTime                         = 0l;

    private VelocityTracker velocityTracker     = null;
    private int viewWidth                       = 0;
    private int viewHeight                      = 0;
    /**
     * Central window in renderer coordinates (origin at view centre, y up) that moveBoardTo keeps
     * the board edges against. Set in onMeasure.
     */
    private RectF bounds                        = new RectF();

    /**
     * Press position in view pixels, used by the delayed tap, the 20 px drag test and the tap at
     * ACTION_UP.
     */
    private float downX;
    private float downY;
    private float secondDownX;
    private float secondDownY;
    private float lastX;
    private float lastY;
    /**
     * Cell under the press, filled or flood-filled at ACTION_UP when the press stayed SINGLE.
     */
    private int cellX;
    private int cellY;
    /**
     * Set by every zoomAt call and cleared at each new press, so a pinch cancels the pending
     * delayed tap.
     */
    private boolean zooming;
    /**
     * True while the focusEmptyCell animation runs. onTouchEvent ignores all touches during it.
     */
    private boolean focusing                    = false;
    private ActionType actionType               = ActionType.NONE;
    /**
     * Pointer ids of the drawing finger and the first extra finger; -1 means none.
     */
    private int primaryPointerId                = -1;
    private int secondaryPointerId              = -1;
    private TapMode tapMode;

    /**
     * NONE is idle and SINGLE is a press not yet decided. FILL means moves draw cells, and MOVE
     * means moves pan the board and the release flings it.
     */
    private enum ActionType {
        NONE,
        SINGLE,
        DOUBLE,
        FILL,
        MOVE,
    }

    public GLPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor it returns before any GL setup, leaving the detectors and scroller
        // null.
        if (isInEditMode()) return;

        // Requests an OpenGL ES 2.0 context for the renderer set later in setGame.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new EglConfigChooser());

        // The view must be hosted by a PuzzleActivity, or this cast throws ClassCastException.
        activity = (PuzzleActivity)context;
        scroller = new Scroller(context);
        
        final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Timber.d("onScale() ScaleFactor:%f", detector.getScaleFactor());
                // The factor is relative to the previous scale event, so each call multiplies the
                // current scale.
                zoomAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Timber.d("onScaleBegin() ScaleFactor:%f", detector.getScaleFactor());
                // Uses game, so a pinch before setGame fails.
                game.checkProgress();
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                Timber.d("onScaleEnd() ScaleFactor:%f", detector.getScaleFactor());
                zoomAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                super.onScaleEnd(detector);
            }
        };
        scaleDetector = new ScaleGestureDetector(activity, scaleListener);

        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only single-pointer events reach this detector. The fling starts at the current
                // renderer offset and is limited to 0..width and 0..height.
                scroller.fling(
                        (int)renderer.getOffsetX(),
                        (int)renderer.getOffsetY(),
                        (int)velocityX,
                        (int)velocityY,
                        0,
                        GLPuzzleView.this.getWidth(),
                        0,
                        GLPuzzleView.this.getHeight());
                return true;
            }
        });
    }

    /**
     * The renderer is released only if setGame created one.
     */
    public void release() {
        activity = null;
        if (renderer != null) {
            renderer.release();
        }
    }

    public void resetView() {
        renderer.scaleBy(0.0f);
        // A zero offset puts the board back at the renderer's origin, with no clamping through
        // moveBoardTo.
        renderer.setOffset(0, 0);
    }

    /**
     * Converts the focus from view pixels (origin top-left, y down) to renderer coordinates
     * (origin at centre, y up). It subtracts the current offset and divides by scale to get a
     * board-space point, then scales about that point. Example: view 1000x800, offset (0,0), scale
     * 2, focus (700,300) gives x=200 and y=100, so the renderer scales to 2*zoom about (100,50).
     */
    private void zoomAt(float zoom, float focusX, float focusY) {
        zooming = true;
        final float scale = renderer.getScale();
        final float x = focusX - viewWidth * 0.5f - renderer.getOffsetX();
        final float y = -focusY + viewHeight * 0.5f - renderer.getOffsetY();
        renderer.scaleAbout(scale * zoom, x / scale, y / scale);
    }

    /**
     * Pans to the hint cell and then zooms in. It returns NONE while already animating or with no
     * hint cell, ALREADY when within 1 px, and otherwise MOVED.
     */
    public MoveResult focusEmptyCell() {
        if (focusing) return MoveResult.NONE;
        final Cell cell = game.findHintCell();
        if (cell == null) return MoveResult.NONE;

        final float scale = renderer.getScale();
        // Cell centres lie at boardLeft plus (column+0.5) cells, and rows run downward from
        // boardTop. Negating the scaled point gives the offset that puts the cell centre at the
        // view centre.
        final float destX = -(renderer.boardLeft + (cell.getColumn() + 0.5f) * renderer.cellSize) * scale;
        final float destY = -(renderer.boardTop - (cell.getRow() + 0.5f) * renderer.cellSize) * scale;
        final float startX = renderer.getOffsetX();
        final float startY = renderer.getOffsetY();

        final float dist = AppUtils.distance(destX, startX, destY, startY);
        // Distance over 3000, capped at 0.5, times 1000, so 0 to 500. The step divides the path
        // into velocity/15 frames. Example: 600 px gives 200, about 13.3 frames of 45 px each. A
        // distance of 1500 px or more always takes about 33 frames.
        final float velocity = Math.min(dist / 3000.0f, 0.5f) * 1000.0f;
        final float FRAME_RATE = 15.0f;
        final float stepX = (destX - startX) / (velocity / FRAME_RATE);
        final float stepY = (destY - startY) / (velocity / FRAME_RATE);
        // Checked after the steps are computed but before they are used, so a near-zero velocity
        // never drives a frame.
        if (dist < 1.0f) {
            activity.refreshHintAfterMove();
            return MoveResult.ALREADY;
        }
        Timber.d("focusEmptyCell pos(%d, %d) destination(%.2f, %.2f)", cell.getColumn(), cell.getRow(), destX, destY);
        // Set before the first frame is posted, so a second call and all touches are refused until
        // the zoom phase clears it.
        focusing = true;
        activity.refreshHintAfterMove();
        // Ends any fling held by the scroller, so the fling runnable posted at ACTION_UP stops
        // rescheduling.
        scroller.forceFinished(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean end;
                float x, y;
                // A stepX below 1, which includes any leftward move, advances along y and derives
                // x from the straight line through start and destination. Otherwise it advances
                // along x. The end flag is true while more than one step remains, which keeps the
                // frames coming.
                if (stepX < 1.0f) {
                    y = renderer.getOffsetY() + stepY;
                    x = (destX - startX) / (destY - startY) * (y - startY) + startX;
                    end = Math.abs(destY - y) > Math.abs(stepY);
                } else {
                    x = renderer.getOffsetX() + stepX;
                    y = (destY - startY) / (destX - startX) * (x - startX) + startY;
                    end = Math.abs(destX - x) > Math.abs(stepX);
                }
                renderer.setOffset(x, y);
                Timber.d("focusEmptyCell offset(%.2f, %.2f)", x, y);
                if (end) {
                    handler.postDelayed(this, 15L);
                } else {
                    // The last frame snaps exactly to the destination instead of overshooting by a
                    // partial step.
                    renderer.setOffset(destX, destY);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Zooms 1.1x about the view centre every 15 ms until the scale reaches
                            // 0.9, then clears focusing. Example: from 0.5 it takes 7 frames
                            // (0.5*1.1^7 ≈ 0.97).
                            zoomAt(1.1f, viewWidth * 0.5f, viewHeight * 0.5f);
                            if (renderer.getScale() < 0.9) {
                                Timber.d("focusEmptyCell scale:%f", renderer.getScale());
                                handler.postDelayed(this, 15L);
                            } else {
                                focusing = false;
                            }
                        }
                    });
                }
            }
        });
        return MoveResult.MOVED;
    }

    /**
     * Bounds are recomputed only when both dimensions are EXACTLY and the size changed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // We were told how big to be
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            if (viewWidth != width || viewHeight != height) {
                viewWidth = width;
                viewHeight = height;
                // The window is ±10% of each dimension around the centre. Example: 1000x800 gives
                // left -100, right 100, bottom -80, top 80.
                bounds.left = -viewWidth * 0.5f + viewWidth * 0.39999998f;
                bounds.right = -viewWidth * 0.5f + viewWidth * 0.6f;
                bounds.bottom = -viewHeight * 0.5f + viewHeight * 0.39999998f;
                bounds.top = -viewHeight * 0.5f + viewHeight * 0.6f;
                Timber.d("onMeasure() width:%d height:%d", width, viewHeight);
            }
        }
    }

    /**
     * GLSurfaceView needs onPause and onResume forwarded from the activity lifecycle to pause and
     * resume its render thread.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private int toColumn(final float x, final float offsetX) {
        // Floored, so a point left of the board gives a negative column and no cell.
        return (int)Math.floor((x + offsetX) / (renderer.cellSize * renderer.getScale()));
    }

    /**
     * The view y grows downward from the board top via getOffsetY. Example: cellSize 40 at scale
     * 1.5 is 60 px, and y=130 with offsetY=-10 gives floor(120/60) = row 2.
     */
    private int toRow(final float y, final float offsetY) {
        return (int)Math.floor((y + offsetY) / (renderer.cellSize * renderer.getScale()));
    }

    /**
     * Inputs the touched cell, then fills each of the eight neighbours whose shared edge or corner
     * lies within half a cell of the point. It returns true if any of these calls reported a
     * change. Example: with 60 px cells, a point 10 px from the left edge and 20 px from the top
     * fills the left, top and top-left neighbours, since the corner distance is about 22.4 px,
     * under 30.
     */
    private boolean inputToCell(final int col, final int row, final float x, final float y, final float offsetX, final float offsetY) {
        final long start = System.currentTimeMillis();
        boolean changed = game.inputCell(col, row);
        final float size = renderer.cellSize * renderer.getScale();
        // The inverse of toColumn and toRow: the cell's edges in view pixels.
        final float left = col * size - offsetX;
        final float right = left + size;
        final float top = row * size - offsetY;
        final float bottom = top + size;
        final float THRESHOLD = size * 0.5f;
        float toLeft = x - left;
        float toRight = right - x;
        float toTop = y - top;
        float toBottom = bottom - y;
        float leftTop = AppUtils.distance(x, left, y, top);
        float bottomLeft = AppUtils.distance(x, left, y, bottom);
        float rightTop = AppUtils.distance(x, right, y, top);
        float rightBottom = AppUtils.distance(x, right, y, bottom);
        Timber.d("inputToCell() - dist time:%d", System.currentTimeMillis() - start);
        // Also fill neighbouring cells whose edge or corner is close to the touch point
        if (toLeft < THRESHOLD) {
            changed |= game.fillCell(col - 1, row);
        }
        if (toRight < THRESHOLD) {
            changed |= game.fillCell(col + 1, row);
        }
        if (toTop < THRESHOLD) {
            changed |= game.fillCell(col, row - 1);
        }
        if (toBottom < THRESHOLD) {
            changed |= game.fillCell(col, row + 1);
        }
        if (leftTop < THRESHOLD) {
            changed |= game.fillCell(col - 1, row - 1);
        }
        if (bottomLeft < THRESHOLD) {
            changed |= game.fillCell(col - 1, row + 1);
        }
        if (rightTop < THRESHOLD) {
            changed |= game.fillCell(col + 1, row - 1);
        }
        if (rightBottom < THRESHOLD) {
            changed |= game.fillCell(col + 1, row + 1);
        }
        Timber.d("inputToCell() - total time:%d", System.currentTimeMillis() - start);
        return changed;
    }

    /**
     * Posted by ACTION_DOWN with that press's time. If the press is still undecided when it fires,
     * it applies the tap at the press point and may switch to FILL so that later moves draw.
     */
    private void handleDelayedTap(final long downTime, final int column, final int row, final float offsetX, final float offsetY) {
        // Acts only if the same press is still in progress. The conditions are: no zoom since it
        // began, downTime unchanged by a newer press, and no ACTION_UP since.
        if (actionType == ActionType.SINGLE && !zooming && downTime == this.downTime && this.downTime > upTime) {
            // In fill mode a tap only flood-fills at ACTION_UP, so nothing happens here.
            if (!activity.isFillMode()) {
                if (inputToCell(column, row, downX, downY, offsetX, offsetY)) {
                    actionType = ActionType.FILL;
                    game.notifyChanged();
                }
                // In MOVE tap mode, holding past the delay turns the press into FILL even with no
                // change, so a later drag draws instead of panning.
                if (this.tapMode == TapMode.MOVE) {
                    actionType = ActionType.FILL;
                }
            }
        }
    }

    /**
     * Callers pass dy already flipped to the renderer's y-up direction.
     */
    private void scrollBy(final float dx, final float dy) {
        moveBoardTo(renderer.getOffsetX() + dx, renderer.getOffsetY() + dy);
    }

    private void moveBoardTo(final float x, final float y) {
        float scale = renderer.getScale();
        // The board's extents in renderer coordinates if the offset became (x, y).
        float minX = x + renderer.boardLeft * scale;
        float minY = y + renderer.boardBottom * scale;
        float maxX = minX + renderer.boardWidth * scale;
        float maxY = minY + renderer.boardHeight * scale;
        // Keep the board edges inside the bounds; a board smaller than the bounds is centred
        float offsetX = x, offsetY = y;
        // Example: bounds.right 100, scaled board width 800, scaled boardLeft -400, x -350 gives
        // minX -750 and maxX 50. That is under 100, so offsetX becomes -300 and the right edge
        // lands at 100.
        if (bounds.right - bounds.left > maxX - minX) {
            offsetX = 0;
        } else {
            if (maxX < bounds.right) {
                offsetX = bounds.right - maxX + x;
            } else if (minX > bounds.left) {
                offsetX = bounds.left - minX + x;
            }
        }
        if (bounds.top - bounds.bottom > maxY - minY) {
            offsetY = 0;
        } else {
            if (maxY < bounds.top) {
                offsetY = bounds.top - maxY + y;
            } else if (minY > bounds.bottom) {
                offsetY = bounds.bottom - minY + y;
            }
        }
        Timber.d("moveBoardTo x:%.2f, y:%.2f", offsetX, offsetY);
        renderer.setOffset(offsetX, offsetY);
        // The board receives the clamped offset truncated to int.
        game.setViewport(renderer.getScale(), (int)renderer.getOffsetX(), (int)renderer.getOffsetY());
    }

    @Override
    public boolean performClick() {
        // Called at every ACTION_UP so accessibility click handling runs. It always reports the
        // click as handled.
        super.performClick();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true while finished, paused or animating consumes the events, so nothing
        // beneath the view handles them.
        if (game.isFinished()) return true;
        if (game.getState() == ColoringBoard.PlayState.PAUSE || focusing) return true;
        try {
            // With two or more pointers only the scale detector sees the event, so a pinch cannot
            // also trigger a fling. Pointer-index errors from the detectors are caught and logged.
            if (ev.getPointerCount() >= 2) {
                scaleDetector.onTouchEvent(ev);
            } else {
                gestureDetector.onTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        final int actionIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(actionIndex);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                Timber.d("ACTION_DOWN pointerId:%d", pointerId);
                scroller.forceFinished(true);
                // A gesture that got neither ACTION_UP nor ACTION_CANCEL keeps its state, and this
                // down is not treated as a new press.
                if (actionType != ActionType.NONE) break;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                primaryPointerId = pointerId;
                secondaryPointerId = -1;
                zooming = false;
                // The captured copy lets the delayed tap tell whether a newer press has replaced
                // this one.
                final long tapDownTime = downTime = System.currentTimeMillis();
                downX = ev.getX(ev.findPointerIndex(primaryPointerId));
                downY = ev.getY(ev.findPointerIndex(primaryPointerId));
                lastX = downX;
                lastY = downY;
                // Outside PLAYING, actionType stays NONE and no tap is scheduled. In MOVE tap mode
                // a drag can still become a pan.
                if (game.getState() != ColoringBoard.PlayState.PLAYING) {
                    break;
                }
                actionType = ActionType.SINGLE;
                // The offsets and cell are captured at press time, so the delayed tap hits what
                // was under the finger then.
                final float offsetX = getOffsetX();
                final float offsetY = getOffsetY();
                final int x = toColumn(downX, offsetX);
                final int y = toRow(downY, offsetY);
                Timber.d("ACTION_DOWN start:%d end:%d x:%d y:%d lastX:%d lastY:%d", downTime, upTime, x, y, cellX, cellY);
                cellX = x;
                cellY = y;
                // FIX mode commits a press after 100 ms, MOVE mode after 250 ms.
                final int delay = tapMode == TapMode.FIX ? 100 : 250;
                if (activity.isFillMode()) break;
                handler.postDelayed(() -> {
                    handleDelayedTap(tapDownTime, x, y, offsetX, offsetY);
                }, delay);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Timber.d("ACTION_MOVE pointerId:%d mActionType:%s", pointerId, actionType);
                // For ACTION_MOVE the action index is 0, so this compares the first pointer in the
                // event with the primary one.
                if (pointerId != primaryPointerId) {
                    break;
                }
                velocityTracker.addMovement(ev);
                // Velocity in pixels per second, read at ACTION_UP to fling.
                velocityTracker.computeCurrentVelocity(1000);
                final float x = ev.getX(ev.findPointerIndex(primaryPointerId));
                final float y = ev.getY(ev.findPointerIndex(primaryPointerId));
                final float offsetX = getOffsetX();
                final float offsetY = getOffsetY();
                final int columnX = toColumn(x, offsetX);
                final int rowY = toRow(y, offsetY);
                // In FIX mode a second finger moving more than 20 px switches to a pan. A primary
                // finger moving more than 20 px from the press starts drawing, becoming FILL only
                // if a cell actually changed.
                if (tapMode == TapMode.FIX) {
                    if (secondaryPointerId != -1 && ev.getPointerCount() >= 2) {
                        float secondDist = 0;
                        try {
                            float secondX = ev.getX(ev.findPointerIndex(secondaryPointerId));
                            float secondY = ev.getY(ev.findPointerIndex(secondaryPointerId));
                            secondDist = AppUtils.distance(secondX, secondDownX, secondY, secondDownY);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        if (secondDist > 20.0f) {
                            actionType = ActionType.MOVE;
                        }
                    }
                    if (actionType == ActionType.SINGLE && !activity.isFillMode()) {
                        if (AppUtils.distance(x, downX, y, downY) > 20.0f) {
                            if (inputToCell(columnX, rowY, x, y, offsetX, offsetY)) {
                                actionType = ActionType.FILL;
                                game.notifyChanged();
                            }
                        }
                    }
                }
                if (actionType == ActionType.FILL && game.getState() == ColoringBoard.PlayState.PLAYING
                        && !activity.isFillMode()) {
                    Timber.d("ACTION_MOVE action:%s x:%d y:%d", actionType, columnX, rowY);
                    inputToCell(columnX, rowY, x, y, offsetX, offsetY);
                    // The previous point, used to fill cells skipped when one move jumps several
                    // cells.
                    final float startX = lastX;
                    final float startY = lastY;
                    final float unit = renderer.cellSize * renderer.getScale();
                    final int startColumn = toColumn(startX, offsetX);
                    final int startRow = toRow(startY, offsetY);
                    // Fill the cells crossed on the line between the previous and the current point
                    if (startColumn != columnX || startRow != rowY) {
                        float xx, yy;
                        // The segment slope in view pixels. Example: moving from column 2 to 5
                        // visits the left edges of columns 3 and 4. Each crossing point lies on a
                        // cell edge, where inputToCell's edge distance is 0, so the neighbour
                        // across that edge is filled too. The row loop does the same with top
                        // edges.
                        final float a = (startY - y) / (startX - x);
                        final int colStart = startColumn < columnX ? startColumn + 1 : columnX + 1;
                        final int colEnd = startColumn < columnX ? columnX - 1 : startColumn - 1;
                        final int rowStart = startRow < rowY ? startRow + 1 : rowY + 1;
                        final int rowEnd = startRow < rowY ? rowY - 1 : startRow - 1;
                        for (int i = colStart; i <= colEnd; i++) {
                            xx = i * unit - offsetX;
                            yy = a * (xx - x) + y;
                            inputToCell(toColumn(xx, offsetX), toRow(yy, offsetY), xx, yy, offsetX, offsetY);
                        }
                        for (int i = rowStart; i <= rowEnd; i++) {
                            yy = i * unit - offsetY;
                            xx = 1.0f / a * (yy - y) + x;
                            inputToCell(toColumn(xx, offsetX), toRow(yy, offsetY), xx, yy, offsetX, offsetY);
                        }
                    }
                } else if (tapMode == TapMode.MOVE && AppUtils.distance(x, downX, y, downY) > 20.0f) {
                    actionType = ActionType.MOVE;
                }
                if (actionType == ActionType.MOVE) {
                    // View y grows downward and renderer y upward, hence the sign flip.
                    scrollBy(x - lastX, -(y - lastY));
                }
                game.notifyChanged();
                // Updated on every primary move, so each pan or fill segment covers only the
                // latest delta.
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the first extra finger is tracked; further fingers are ignored.
                if (secondaryPointerId == -1) {
                    secondaryPointerId = pointerId;
                    try {
                        secondDownX = ev.getX(ev.findPointerIndex(pointerId));
                        secondDownY = ev.getY(ev.findPointerIndex(secondaryPointerId));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // In FIX mode, a second finger within 100 ms of the press makes it a pan at
                    // once.
                    if (tapMode == TapMode.FIX && System.currentTimeMillis() - downTime < 100) {
                        actionType = ActionType.MOVE;
                    }
                }
                Timber.d("ACTION_POINTER_DOWN pointerId:%d mActionType:%s", pointerId, actionType);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                Timber.d("ACTION_POINTER_UP pointerId:%d", pointerId);
                // When the primary finger lifts, the secondary one takes over. lastX and lastY are
                // reset to its position so the next move's delta does not jump.
                if (pointerId == primaryPointerId) {
                    primaryPointerId = secondaryPointerId;
                    secondaryPointerId = -1;
                    try {
                        lastX = ev.getX(ev.findPointerIndex(primaryPointerId));
                        lastY = ev.getY(ev.findPointerIndex(primaryPointerId));
                    } catch (IllegalArgumentException e) {
                        Timber.e(e);
                    }
                } else if (pointerId == secondaryPointerId) {
                    secondaryPointerId = -1;
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // Set first, so a pending delayed tap for this press finds downTime no longer
                // later than upTime and does nothing.
                upTime = System.currentTimeMillis();
                Timber.d("ACTION_UP pointerId:%d mActionType:%s", pointerId, actionType);
                // Still SINGLE means the delayed tap had not fired, or fired without changing
                // anything. In fill mode the flood fill runs only if checkHintForFill allows it,
                // and the hint is spent only when floodFill reports success.
                if (actionType == ActionType.SINGLE) {
                    if (!activity.isFillMode()) {
                        final float offsetX = getOffsetX();
                        final float offsetY = getOffsetY();
                        inputToCell(cellX, cellY, downX, downY, offsetX, offsetY);
                        game.notifyChanged();
                    } else if (activity.checkHintForFill() && game.floodFill(cellX, cellY)) {
                        Timber.d("ACTION_UP filled same color.");
                        activity.useFillHint();
                    }
                } else if (actionType == ActionType.MOVE) {
                    // The fling uses 75% of the tracked velocity, with y negated for the renderer.
                    // Its limits are plus or minus the board size divided by scale.
                    final float x = velocityTracker.getXVelocity() * 0.75f;
                    final float y = -velocityTracker.getYVelocity() * 0.75f;
                    final float scale = renderer.getScale();
                    Timber.d("scroller velocityX:%f velocityY:%f", x, y);
                    scroller.fling((int)renderer.getOffsetX(), (int)renderer.getOffsetY(), (int)x, (int)y,
                            (int)(-renderer.boardWidth / scale), (int)(renderer.boardWidth / scale),
                            (int)(-renderer.boardHeight / scale), (int)(renderer.boardHeight / scale));

                    // Each 15 ms frame passes the scroller position through moveBoardTo, so the
                    // fling stays clamped to the bounds.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scroller.computeScrollOffset();
                            final int currX = scroller.getCurrX();
                            final int currY = scroller.getCurrY();
                            moveBoardTo(currX, currY);
                            Timber.d("scroller x:%d y:%d", currX, currY);
                            if (!scroller.isFinished()) {
                                handler.postDelayed(this, 15L);
                            }
                        }
                    });
                }
                // Every release resets the pointers and state so the next ACTION_DOWN starts a new
                // press.
                game.checkProgress();
                primaryPointerId = -1;
                secondaryPointerId = -1;
                actionType = ActionType.NONE;
                performClick();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // The system took the gesture away; the next ACTION_DOWN starts a new press.
                primaryPointerId = -1;
                secondaryPointerId = -1;
                actionType = ActionType.NONE;
                break;
            }
        }
        return true;
    }

    public boolean isFocusing() {
        return focusing;
    }

    public void setGame(ColoringBoard game) {
        // GLSurfaceView accepts setRenderer only once, so setGame can be called only once per
        // view.
        this.renderer = new PuzzleRenderer(activity, game);
        setRenderer(renderer);
        // Continuous rendering shows scale and offset changes without requestRender calls.
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        this.game = game;
        this.handler = new Handler();
        // The preference stores the TapMode ordinal, defaulting to MOVE.
        tapMode = TapMode.values()[activity.getPreferences().getInt(
                "tap_input_model", TapMode.MOVE.ordinal())];
        // A finished board always uses MOVE mode.
        if (this.game.isFinished()) tapMode = TapMode.MOVE;
    }

    /**
     * The pixel offset such that x plus it is the distance from the board's left edge. Example:
     * width 1000, scaled boardLeft -200 and renderer offset 0 give -300, so touch x 300 maps to 0,
     * the left edge of column 0.
     */
    private float getOffsetX() {
        return -getWidth() * 0.5f - (renderer.boardLeft * renderer.getScale() + renderer.getOffsetX());
    }

    /**
     * The same for y: y plus this value is the distance below the board's top edge, since the
     * renderer's y axis points up.
     */
    private float getOffsetY() {
        return renderer.boardTop * renderer.getScale() + renderer.getOffsetY() - getHeight() * 0.5f;
    }

    public void setTapMode(TapMode mode) {
        // Any mode other than MOVE, null included, becomes FIX.
        if (mode == TapMode.MOVE) {
            tapMode = TapMode.MOVE;
        } else {
            tapMode = TapMode.FIX;
        }
    }

    public TapMode getTapMode() {
        return tapMode;
    }
}
