/*
 * Base fragment for playable tutorial pages: it adds a translation view beneath the page content
 * and a cursor view above it, and tints the status bar while pages enter and exit. Enter and exit
 * transitions start fades that blend an overlay color over the tutorial status-bar color. The
 * blended color is recorded in statusBarOverrideColor so that it survives state saving. Child
 * views and animators live between onViewCreated and onDestroyView, and translationView and
 * cursorView may only be read in that window. Subclasses set onAnimationStart and onAnimationEnd
 * to run code when a transition starts or ends.
 */
package com.fenrevik.playabletutorial

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.fenrevik.R

open class TutorialPageFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Color the status bar is held at while this page is shown, or null when no tint applies; it
     * is saved and restored with instance state.
     */
    internal var statusBarOverrideColor: Int? = null

    /**
     * When true, leaving the page sets the untinted color at once instead of running the fade-out.
     */
    protected var skipStatusBarColorFadeOutAnimation = false

    /**
     * Read lazily because resources are only available once the fragment is attached.
     */
    private val density: Float by lazy { resources.displayMetrics.density }
    /**
     * Kept so that onDestroyView can cancel running fades, which would otherwise keep writing to
     * the window after the view is gone.
     */
    private var statusBarColorFadeInAnimator: ValueAnimator? = null
    private var statusBarColorFadeOutAnimator: ValueAnimator? = null

    // blends the overlay color, scaled by its alpha and progress, over the primary color
    internal fun calcStatusBarColor(progress: Float): Int {
        val primaryColor =
            ContextCompat.getColor(requireContext(), R.color.tutorial_status_bar)
        // At zero or negative progress the untinted color is returned, which is also where a
        // fade-out ends.
        if (progress <= 0) return primaryColor
        val translucentDarkColor =
            ContextCompat.getColor(requireContext(), R.color.tutorial_overlay)
        // Splits the overlay ARGB into bytes; ushr keeps the alpha unsigned.
        val ma: Int = translucentDarkColor.ushr(24)
        val mr: Int = translucentDarkColor.ushr(16) and 0xFF
        val mg: Int = translucentDarkColor.ushr(8) and 0xFF
        val mb: Int = translucentDarkColor.ushr(0) and 0xFF
        // Effective overlay weight, e.g. overlay alpha 128 at progress 0.5 gives pa 64.
        val pa: Int = (ma * progress).toInt()
        // Each channel is a weighted sum out of 256, e.g. overlay red 0 over primary red 200 with
        // pa 64 gives 0*64 + 192*200 = 38400, which shifts down by 8 to 150.
        val r: Int = mr * pa + (256 - pa) * (primaryColor.ushr(16) and 0xFF)
        val g: Int = mg * pa + (256 - pa) * (primaryColor.ushr(8) and 0xFF)
        val b: Int = mb * pa + (256 - pa) * (primaryColor.ushr(0) and 0xFF)
        // The result is always fully opaque, whatever the alpha of either input.
        return (0xFF shl 24) or (r.ushr(8) shl 16) or (g.ushr(8) shl 8) or (b.ushr(8) shl 0)
    }

    /**
     * Animates from no tint to full tint with a decelerating curve over the configured fade
     * duration, after a start delay of the same length.
     */
    internal fun fadeInStatusBarColor() {
        // Status-bar color can't be set before Lollipop, matching the guard in setStatusBarColor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = requireContext().resources.getInteger(R.integer.tutorial_fade_duration).toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { setStatusBarColor(calcStatusBarColor(it.animatedValue as Float)) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Writes the full tint explicitly once the animation ends.
                    setStatusBarColor(calcStatusBarColor(1.0f))
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // Set after duration, so the delay equals the fade duration just loaded.
            startDelay = duration
            start()
            statusBarColorFadeInAnimator = this
        }
    }

    /**
     * Animates from full tint to none with an accelerating curve and no delay; on end it restores
     * the untinted color and clears the override.
     */
    internal fun fadeOutStatusBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return
        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = requireContext().resources.getInteger(R.integer.tutorial_fade_duration).toLong()
            interpolator = AccelerateInterpolator()
            addUpdateListener { setStatusBarColor(calcStatusBarColor(it.animatedValue as Float)) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    setStatusBarColor(calcStatusBarColor(0.0f))
                    statusBarOverrideColor = null
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            start()
            statusBarColorFadeOutAnimator = this
        }
    }

    /**
     * Converts dp to pixels rounded to the nearest value, e.g. 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    fun dp2px(dpValue: Int): Int = (dpValue * density + 0.5f).toInt()

    /**
     * The status bar is tinted only while the translation view is visible with alpha above zero.
     */
    internal fun isNeedStatusBarAnimation(): Boolean {
        return !(translationView.alpha <= 0.0f || translationView.visibility != View.VISIBLE)
    }

    protected var onAnimationStart: (() -> Unit)? = null
    private var _translationView: TutorialTranslationView? = null

    /**
     * Non-null accessor, valid only between onViewCreated and onDestroyView; reading it outside
     * that window throws.
     */
    protected val translationView: TutorialTranslationView
        get() = _translationView!!

    protected var onAnimationEnd: (() -> Unit)? = null
    private var _cursorView: AnimatedTutorialImageView? = null

    protected val cursorView: AnimatedTutorialImageView
        get() = _cursorView!!

    /**
     * With no animation resource the default is used, and no tint change or hooks run; otherwise
     * the loaded animation's start drives the status-bar tint.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (nextAnim == 0) return super.onCreateAnimation(transit, enter, nextAnim)
        return AnimationUtils.loadAnimation(requireContext(), nextAnim).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationStart(animation: Animation?) {
                    when (nextAnim) {
                        // On enter the full tint is recorded as the override at once, ahead of the
                        // fade actually reaching it.
                        R.anim.tutorial_page_enter -> if (isNeedStatusBarAnimation()) {
                            fadeInStatusBarColor()
                            statusBarOverrideColor = calcStatusBarColor(1.0f)
                        }
                        R.anim.tutorial_page_exit -> if (isNeedStatusBarAnimation()) {
                            // Exit either jumps to the untinted color or fades out, and the
                            // override is cleared right away in both cases.
                            if (skipStatusBarColorFadeOutAnimation) {
                                setStatusBarColor(calcStatusBarColor(0.0f))
                            } else
                                fadeOutStatusBarColor()
                            statusBarOverrideColor = null
                        }
                    }
                    // The subclass hook runs after the tint change has been started, for every
                    // animated transition.
                    onAnimationStart?.invoke()
                }
            })
        }
    }

    /**
     * No-op before Lollipop; otherwise it writes the activity window's status-bar color, so it
     * needs an attached activity.
     */
    internal fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        requireActivity().window.statusBarColor = color
    }

    /**
     * Falls back to an empty ConstraintLayout when no layout id was given, so onViewCreated always
     * has a ViewGroup to add into.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState) ?: ConstraintLayout(requireContext())

    override fun onDestroyView() {
        // cancel() on a started animator also delivers onAnimationEnd, so a cancelled fade still
        // writes its final color to the window.
        statusBarColorFadeInAnimator?.cancel()
        statusBarColorFadeInAnimator = null
        statusBarColorFadeOutAnimator?.cancel()
        statusBarColorFadeOutAnimator = null
        onAnimationStart = null
        onAnimationEnd = null
        _translationView = null
        _cursorView = null
        super.onDestroyView()
    }

    /**
     * Saves the override color only when set, and the cursor's visibility and blinking state only
     * while a cursor exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        statusBarOverrideColor?.let {
            outState.putInt("statusBarOverrideColor", it)
        }
        _cursorView?.let {
            outState.putInt("cursorView.visibility", it.visibility)
            outState.putBoolean("cursorView.isBlinking", it.hasAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Generated ids let ConstraintSet refer to the new views.
        _translationView = TutorialTranslationView(requireContext()).apply { id = View.generateViewId() }
        _cursorView = AnimatedTutorialImageView(requireContext()).apply { id = View.generateViewId() }
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && view is ViewGroup) {
            // hide all existing views; tutorial cursor and translation are added below
            view.children.forEach { it.visibility = View.INVISIBLE }
        }
        when(view) {
            is ConstraintLayout -> {
                // Index 0 puts the translation view beneath the page content; the cursor is added
                // last so it draws on top.
                view.addView(translationView, 0)
                // A 0×0 size means match-constraint in ConstraintLayout, so with all four edges
                // tied to the parent the cursor fills it.
                view.addView(cursorView, view.childCount, ViewGroup.LayoutParams(0, 0))
                // Cloning the layout's current constraints keeps those of the existing children
                // when applyTo rewrites them.
                val constraints = ConstraintSet()
                constraints.clone(view)
                constraints.connect(translationView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                constraints.connect(translationView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                constraints.connect(translationView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                constraints.connect(translationView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                constraints.connect(cursorView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                constraints.connect(cursorView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                constraints.connect(cursorView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                constraints.connect(cursorView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                constraints.applyTo(view)
            }
            is ViewGroup -> {
                // Other ViewGroups get both views at full size, in the same order.
                view.addView(translationView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                view.addView(cursorView, view.childCount, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            else -> throw IllegalArgumentException("ViewGroup is Unknown")
        }
    }

    /**
     * Runs after onViewCreated, so cursorView exists; the override color is reapplied to the
     * window, and the cursor defaults to GONE when no visibility was saved.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            if(it.containsKey("statusBarOverrideColor")) {
                val statusBarColor = it.getInt("statusBarOverrideColor")
                statusBarOverrideColor = statusBarColor
                setStatusBarColor(statusBarColor)
            }
            cursorView.visibility = it.getInt("cursorView.visibility", View.GONE)
            if(it.getBoolean("cursorView.isBlinking", false))
                cursorView.restartAnimation()
        }
    }
}
