package com.fenrevik.coloring.puzzle.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenrevik.coloring.puzzle.game.ColoringBoard;

public class SharePuzzleView extends View {

    private ColoringBoard game;

    private RectF bounds = new RectF();
    private Paint paint = new Paint();
    private boolean highlighted;

    private int cellSize = 0;

    public SharePuzzleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips board drawing in the layout editor preview, and while no board is set.
        if (isInEditMode() || game == null) return;
        // When highlighted, the whole board is drawn. Otherwise only the dark cells are drawn.
        // Both use the same cellSize and bounds.
        if (highlighted) {
            game.drawBoard(canvas, paint, cellSize, bounds);
        } else {
            game.drawDarkCells(canvas, paint, cellSize, bounds);
        }
    }

}
