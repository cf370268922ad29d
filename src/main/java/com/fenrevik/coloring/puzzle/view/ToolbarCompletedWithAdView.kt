/*
 * Toolbar for a completed puzzle that tries an in-house video ad and falls back to a prize layout.
 * The buttons call PuzzleActivity for next, random, restart and apply. When the view becomes
 * visible it loads the ad into the hidden video view. The ad's onLoaded fades the ad in, while
 * onReceivedError hides it and fades in the prize layout. On KitKat and older the ad is skipped
 * and the prize layout is shown directly.
 */
package com.fenrevik.coloring.puzzle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.coloring.R
import com.fenrevik.coloring.puzzle.PuzzleActivity
import databinding.ToolbarCompletedWithAdBinding

class ToolbarCompletedWithAdView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ToolbarCompletedWithAdBinding
    /**
     * The cast throws if the view is inflated with any context other than a PuzzleActivity.
     */
    private val activity = context as PuzzleActivity
    private val analytics = FirebaseAnalytics.getInstance(activity)

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toolbar_completed_with_ad, this, true)

        binding.nextButton.setOnClickListener {
            activity.playTapSound()
            activity.openNextPuzzle(false)
        }
        binding.randomButton.setOnClickListener {
            activity.playTapSound()
            activity.openNextPuzzle(true)
        }
        binding.restartButton.setOnClickListener {
            activity.playTapSound()
            activity.showRestartDialog()
        }
        binding.applyButton.setOnClickListener {
            activity.playTapSound()
            analytics.logEvent("Puzzle_Completed_Apply_Prize_Click", null)
            activity.finishWithResult()
        }
        // The callbacks are set in init, before onVisibilityChanged can call loadAd.
        binding.videoAdView.apply {
            onLoaded = {
                showInHouseAd()
            }
            // This can run more than once, since the ad view can report errors repeatedly; each
            // call hides the ad again and restarts the prize fade-in.
            onReceivedError = {
                binding.videoAdView.visibility = View.GONE
                showPrizeFlow()
            }
        }
    }

    private fun showInHouseAd() {
        // The ad starts transparent and fades in over 50 ms. The show event is logged only when
        // the animation ends.
        binding.videoAdView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(50).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    analytics.logEvent("Puzzle_Completed_In_House_Ad_Show", null)
                }
            })
        }
    }

    private fun showPrizeFlow() {
        binding.prizeLayout.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(50).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    analytics.logEvent("Puzzle_Completed_Prize_Flow_Show", null)
                }
            })
        }
    }

    /**
     * Changes only the buttons, images and title, leaving the ad and prize views as they are.
     */
    fun showCompletedState() {
        binding.restartButton.isVisible = true
        binding.randomButton.isVisible = true
        binding.secondImage.isVisible = true
        binding.firstImage.isVisible = true
        binding.titleText.text = context.getString(R.string.txt_the_puzzle_completed)
    }

    /**
     * Android also calls this when an ancestor's visibility changes, so the ad load runs each time
     * the toolbar becomes visible this way.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                showPrizeFlow()
            }
            else {
                // The view stays INVISIBLE while the page loads, so nothing shows until onLoaded
                // fades it in.
                binding.videoAdView.visibility = View.INVISIBLE
                binding.videoAdView.loadAd()
            }
        }
    }
}
