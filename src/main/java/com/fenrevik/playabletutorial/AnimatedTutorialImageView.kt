/*
 * Image view that starts hidden, so its caller must make it visible. startAnimation loads the
 * tutorial cursor drawable and starts it as a frame animation. hasAnimation reports whether that
 * has happened, and the companion exposes a fixed fade-in duration for callers.
 */
package com.fenrevik.playabletutorial

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.AppCompatImageView
import com.fenrevik.R

/**
 * ImageView that plays an animation drawable
 */
class AnimatedTutorialImageView @JvmOverloads constructor(
    context : Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attributeSet, defStyle) {
    companion object {
        private val fadeInDuration = 200L

        @JvmStatic
        fun getFadeInDuration(): Long {
            return fadeInDuration
        }
    }

    private var animator: ViewPropertyAnimator? = null

    /**
     * True once startAnimation has stored the drawable, and false before that.
     */
    val hasAnimation get() = animation != null

    private var animation: AnimationDrawable? = null

    init {
        visibility = GONE
    }

    fun startAnimation() {
        setImageResource(R.drawable.tutorial_cursor)
        // The tutorial_cursor resource must be an animation-list drawable, otherwise this cast
        // throws.
        animation = drawable as AnimationDrawable
        animation!!.start()
    }

    /**
     * This reloads the resource and starts the animation again from its first frame.
     */
    fun restartAnimation() {
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
