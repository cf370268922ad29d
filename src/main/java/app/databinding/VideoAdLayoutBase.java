/*
 * Abstract holder that keeps eleven of its constructor views as public final fields and serves
 * them through ToolbarCompletedWithAdBinding's accessor methods. Code written against that parent
 * type can then reach the buttons, images, title text, ad view and prize layout without knowing
 * this layout. Each getter returns the exact object stored by the constructor, widened to View,
 * ImageView or TextView where the overridden signature asks for that.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoAdLayoutBase extends databinding.ToolbarCompletedWithAdBinding {
    @NonNull
    public final com.fenrevik.view.CustomButton completedNextButton;
    @NonNull
    public final com.fenrevik.view.CustomButton completedRandomButton;
    @NonNull
    public final com.fenrevik.view.CustomButton completedRestartButton;
    @NonNull
    public final com.fenrevik.view.CustomButton completedApplyButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    @NonNull
    public final android.widget.ImageView completedSecondImage;
    @NonNull
    public final android.widget.ImageView completedFirstImage;
    @NonNull
    public final com.fenrevik.coloring.puzzle.view.InHouseVideoAdView inHouseAd;
    @NonNull
    public final android.widget.FrameLayout inHouseAdLayout;
    @NonNull
    public final android.widget.RelativeLayout completedPrizeLayout;
    @NonNull
    public final android.widget.TextView completedTitleText;

    /**
     * Eighteen views arrive in a fixed order that must match the subclass's casts. The four
     * buttons share the CustomButton type, and several ImageViews and TextViews share types, so a
     * swapped argument compiles and only puts a view in the wrong field.
     */
    protected VideoAdLayoutBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.CustomButton completedNextButton
        , com.fenrevik.view.CustomButton completedRandomButton
        , com.fenrevik.view.CustomButton completedRestartButton
        , com.fenrevik.view.CustomButton completedApplyButton
        , android.widget.ImageView isUnrolledImage
        , androidx.constraintlayout.widget.ConstraintLayout mainLayout
        , android.widget.ImageView length3LengthImage
        , android.widget.ImageView completedSecondImage
        , android.widget.ImageView completedFirstImage
        , android.widget.ImageView length1LengthImage
        , com.fenrevik.coloring.puzzle.view.InHouseVideoAdView inHouseAd
        , android.widget.FrameLayout inHouseAdLayout
        , android.widget.RelativeLayout completedPrizeLayout
        , android.widget.TextView completedTitleText
        , android.widget.TextView third
        , android.widget.TextView fourth
        , android.widget.TextView fifth
        , androidx.constraintlayout.widget.Guideline guideline
    ) {
        // Fields are assigned only after the parent is built, so a parent constructor that called
        // one of these getters would get null.
        super(_bindingComponent, _root, _localFieldCount);
        this.completedNextButton = completedNextButton;
        this.completedRandomButton = completedRandomButton;
        this.completedRestartButton = completedRestartButton;
        this.completedApplyButton = completedApplyButton;
        this.mainLayout = mainLayout;
        this.completedSecondImage = completedSecondImage;
        this.completedFirstImage = completedFirstImage;
        this.inHouseAd = inHouseAd;
        this.inHouseAdLayout = inHouseAdLayout;
        this.completedPrizeLayout = completedPrizeLayout;
        this.completedTitleText = completedTitleText;
    }

    /**
     * Returns completedNextButton widened to View, the same instance the constructor stored.
     */
    @Override
    public android.view.View getNextButton() {
        return completedNextButton;
    }

    @Override
    public android.view.View getRandomButton() {
        return completedRandomButton;
    }

    @Override
    public android.view.View getRestartButton() {
        return completedRestartButton;
    }

    @Override
    public android.view.View getApplyButton() {
        return completedApplyButton;
    }

    /**
     * completedFirstImage is filled from slot 16 and completedSecondImage from slot 13 in
     * VideoAdLayoutBinding.
     */
    @Override
    public android.widget.ImageView getFirstImage() {
        return completedFirstImage;
    }

    @Override
    public android.widget.ImageView getSecondImage() {
        return completedSecondImage;
    }

    @Override
    public android.widget.TextView getTitleText() {
        return completedTitleText;
    }

    /**
     * Returns inHouseAd with its declared InHouseVideoAdView type rather than a widened View.
     */
    @Override
    public com.fenrevik.coloring.puzzle.view.InHouseVideoAdView getVideoAdView() {
        return inHouseAd;
    }

    /**
     * Returns the RelativeLayout filled from slot 4 in VideoAdLayoutBinding, which sViewsWithIds
     * ties to completed_prize_layout.
     */
    @Override
    public android.widget.RelativeLayout getPrizeLayout() {
        return completedPrizeLayout;
    }
}
