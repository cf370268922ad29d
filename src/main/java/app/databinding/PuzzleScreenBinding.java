/*
 * Gives typed, non-null access to the views of the puzzle play screen: four square buttons, an
 * animation view, an ad banner, the header, three toolbars, a GL puzzle view, a video view and
 * several plain views. A subclass finds these in the inflated layout and passes them to the
 * constructor, which stores the ones it exposes in public final fields. Binding bookkeeping stays
 * in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.coloring.puzzle.glview.GLPuzzleView;
import com.fenrevik.coloring.puzzle.view.BubbleView;
import com.fenrevik.coloring.puzzle.view.HeaderLayout;
import com.fenrevik.coloring.puzzle.view.ToolbarCompletedView;
import com.fenrevik.coloring.puzzle.view.ToolbarCompletedWithAdView;
import com.fenrevik.coloring.puzzle.view.ToolbarView;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.SquareButton;

public abstract class PuzzleScreenBinding extends ViewDataBinding {
    @NonNull
    public final SquareButton backButton;
    @NonNull
    public final SquareButton menuButton;
    @NonNull
    public final SquareButton hintButton;
    @NonNull
    public final SquareButton undoButton;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ApplovinMaxBanner adBanner;
    @NonNull
    public final HeaderLayout headerLayout;
    /**
     * The top-level view; PuzzleScreenBindingImpl clears its tag before tying the binding to the
     * root.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final BubbleView bubbleView;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final ToolbarCompletedView completedToolbar;
    @NonNull
    public final ToolbarCompletedWithAdView completedWithAdToolbar;
    @NonNull
    public final CustomButton actionButton;
    @NonNull
    public final GLPuzzleView puzzleView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final View footerView;
    /**
     * Parameters are positional, and several share a type: the four SquareButtons and the plain
     * Views could be swapped without a compile error. The subclass call must therefore follow this
     * exact order.
     */
    protected PuzzleScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareButton backButton
        , SquareButton menuButton
        , SquareButton hintButton
        , SquareButton undoButton
        , LottieAnimationView animationView
        , CustomTextView placeholderText
        , ApplovinMaxBanner adBanner
        , HeaderLayout headerLayout
        , ConstraintLayout rootContainer
        , View divider
        , BubbleView bubbleView
        , CustomTextView titleText
        , CustomTextView subtitleText
        , ToolbarView toolbar
        , ToolbarCompletedView completedToolbar
        , ToolbarCompletedWithAdView completedWithAdToolbar
        , CustomButton actionButton
        , ImageView placeholderImage
        , GLPuzzleView puzzleView
        , View shadowView
        , View overlayView
        , ImageButton closeButton
        , VideoView videoView
        , View footerView
    ) {
        // The base is set up first, as Java requires; every field is final, so each is assigned
        // exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.hintButton = hintButton;
        this.undoButton = undoButton;
        this.animationView = animationView;
        this.adBanner = adBanner;
        this.headerLayout = headerLayout;
        this.rootContainer = rootContainer;
        this.divider = divider;
        this.bubbleView = bubbleView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.completedToolbar = completedToolbar;
        this.completedWithAdToolbar = completedWithAdToolbar;
        this.actionButton = actionButton;
        this.puzzleView = puzzleView;
        this.shadowView = shadowView;
        this.overlayView = overlayView;
        this.closeButton = closeButton;
        this.videoView = videoView;
        this.footerView = footerView;
    }



}
