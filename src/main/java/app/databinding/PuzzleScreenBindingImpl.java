/*
 * Wires the puzzle screen layout to PuzzleScreenBinding. viewIdMap tells mapBindings which slot of
 * a 24-entry array each view id goes into, and the private constructor casts those slots into the
 * base constructor's positional arguments. invalidateAll then schedules a single bind pass. The
 * layout has no variables or observed fields, so that pass only clears dirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.R;
import com.fenrevik.coloring.puzzle.glview.GLPuzzleView;
import com.fenrevik.coloring.puzzle.view.HeaderLayout;

public class PuzzleScreenBindingImpl extends PuzzleScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot 0 is the root ConstraintLayout, so the 23 ids here use slots 1 to 23. For example,
     * puzzle_back_button goes to slot 11, which the constructor passes as backButton, and
     * puzzle_bubble_text goes to slot 21 and becomes titleText. The menu button is slot 13 and the
     * hint button slot 12, while the arguments list menu before hint, so this map and the
     * constructor must be kept in step.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.puzzle_header_layout, 1);
        viewIdMap.put(R.id.puzzle_view, 2);
        viewIdMap.put(R.id.puzzle_overlay_view, 3);
        viewIdMap.put(R.id.puzzle_footer_view, 4);
        viewIdMap.put(R.id.puzzle_video_view, 5);
        viewIdMap.put(R.id.puzzle_close_button, 6);
        viewIdMap.put(R.id.puzzle_action_button, 7);
        viewIdMap.put(R.id.puzzle_placeholder_image, 8);
        viewIdMap.put(R.id.puzzle_animation_view, 9);
        viewIdMap.put(R.id.puzzle_divider, 10);
        viewIdMap.put(R.id.puzzle_back_button, 11);
        viewIdMap.put(R.id.puzzle_hint_button, 12);
        viewIdMap.put(R.id.puzzle_menu_button, 13);
        viewIdMap.put(R.id.puzzle_undo_button, 14);
        viewIdMap.put(R.id.puzzle_placeholder_text, 15);
        viewIdMap.put(R.id.puzzle_subtitle_text, 16);
        viewIdMap.put(R.id.puzzle_toolbar, 17);
        viewIdMap.put(R.id.puzzle_completed_toolbar, 18);
        viewIdMap.put(R.id.puzzle_completed_with_ad_toolbar, 19);
        viewIdMap.put(R.id.puzzle_bubble_view, 20);
        viewIdMap.put(R.id.puzzle_bubble_text, 21);
        viewIdMap.put(R.id.puzzle_shadow_view, 22);
        viewIdMap.put(R.id.puzzle_ad_banner, 23);
    }

    /**
     * -1L makes hasPendingBindings true until the first bind; the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public PuzzleScreenBindingImpl(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // 24 covers the root plus the 23 mapped ids; the array must reach the highest slot, 23,
        // which holds the ad banner.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }

    private PuzzleScreenBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.fenrevik.view.SquareButton) bindings[11]
                , (com.fenrevik.view.SquareButton) bindings[13]
                , (com.fenrevik.view.SquareButton) bindings[12]
                , (com.fenrevik.view.SquareButton) bindings[14]
                , (LottieAnimationView) bindings[9]
                , (com.fenrevik.view.CustomTextView) bindings[15]
                , (com.fenrevik.ad.ApplovinMaxBanner) bindings[23]
                , (HeaderLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[10]
                , (com.fenrevik.coloring.puzzle.view.BubbleView) bindings[20]
                , (com.fenrevik.view.CustomTextView) bindings[21]
                , (com.fenrevik.view.CustomTextView) bindings[16]
                , (com.fenrevik.coloring.puzzle.view.ToolbarView) bindings[17]
                , (com.fenrevik.coloring.puzzle.view.ToolbarCompletedView) bindings[18]
                , (com.fenrevik.coloring.puzzle.view.ToolbarCompletedWithAdView) bindings[19]
                , (com.fenrevik.view.CustomButton) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (GLPuzzleView) bindings[2]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[3]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.VideoView) bindings[5]
                , (android.view.View) bindings[4]
                );
        // rootContainer is the base field filled from slot 0; its tag is cleared before setRootTag
        // ties this binding to the root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is registered to report field changes here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views; clearing the flag ends the pending state that
            // invalidateAll set.
            this.dirtyFlags = 0;
        }
    }

}
