/*
 * Full-screen overlay that dims everything beneath it and cuts rounded holes over the visible
 * rects. Taps that start inside the touch rects fall through to the views below. Setting either
 * public list converts it to RectF. The visible list triggers a redraw, while the touch list
 * rebuilds a Region clipped to the current size, and onSizeChanged rebuilds it again.
 */
package com.fenrevik.playabletutorial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrevik.R

open class TutorialTranslationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var visibleTransparentRects: List<Rect> = listOf()
        set(value) {
            field = value
            visibleTransparentRectsF = value.map { RectF(it) }
        }
    var touchTransparentRects: List<Rect> = listOf()
        set(value) {
            field = value
            touchTransparentRectsF = value.map { RectF(it) }
        }

    private var visibleTransparentRectsF: List<RectF> = listOf()
        set(value) {
            field = value
            invalidate()
        }

    private var touchTransparentRectsF: List<RectF> = listOf()
        set(value) {
            field = value
            passthroughRegion.setEmpty()

            val path = Path()
            // Each rect becomes a rounded path with the same radius used for the drawn holes, so
            // the touch area matches the hole shape.
            value.forEach {
                path.addRoundRect(
                    it, cornerRadius.rx, cornerRadius.ry, Path.Direction.CCW
                )
            }

            // The clip spans 0..width by 0..height. Before layout both are 0, so the region stays
            // empty until onSizeChanged reapplies the list.
            val clip = Region()
            // This constructor creates an empty Region. Call set() to initialize the region.
            clip.set(
                0, 0, width, height
            )

            // Make sure to use a clipping rectangle before calling method setPath().
            passthroughRegion.setPath(path, clip)
        }

    private val passthroughRegion = Region()

    /**
     * This radius is shared by the drawn holes and the touch paths.
     */
    private val cornerRadius = CornerRadius(4f, 4f)


    private data class CornerRadius(val rx: Float, val ry: Float) {
        override fun toString(): String = "Size(rx=$rx, ry=$ry)"
    }

    private val backgroundPaint = Paint()

    private val paint = Paint()

    init {
        commonInit()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun commonInit() {
        // The view gets its own offscreen layer, so CLEAR erases only this view's dimmed pixels
        // and the content beneath shows through.
        setLayerType(
            LAYER_TYPE_HARDWARE, null
        )

        backgroundPaint.color = ContextCompat.getColor(context, R.color.tutorial_overlay)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas ?: return

        // Draw a background, so elements beneath are a bit darker
        canvas.drawRect(
            0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint
        )

        // Draw hole placeholders for visible elements
        visibleTransparentRectsF.forEach {
            // Make a hole
            canvas.drawRoundRect(
                it, cornerRadius.rx, cornerRadius.ry, paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Changing sizes invalidates Region	object calculations so recalculate it
        touchTransparentRects = touchTransparentRects
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns false only for a down event inside the region, so the view declines the whole
        // gesture and it reaches views behind. With a region covering (10,10)-(110,60), a down at
        // (50,30) passes through and one at (200,30) is consumed. A null event counts as consumed.
        return event?.action != MotionEvent.ACTION_DOWN || !passthroughRegion.contains(
            event.x.toInt(), event.y.toInt()
        )
    }
}
