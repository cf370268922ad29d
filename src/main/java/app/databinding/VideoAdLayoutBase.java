package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the video ad screen's buttons, images, ad views and the first text as public final fields.
 */
public abstract class VideoAdLayoutBase extends databinding.ToolbarCompletedWithAdBinding {
    @NonNull
    public final com.fenrevik.view.CustomButton length2Button;
    @NonNull
    public final com.fenrevik.view.CustomButton length3Button;
    @NonNull
    public final com.fenrevik.view.CustomButton sector3Button;
    @NonNull
    public final com.fenrevik.view.CustomButton sector4Button;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    @NonNull
    public final android.widget.ImageView sector2Image;
    @NonNull
    public final android.widget.ImageView sector1Image;
    @NonNull
    public final com.fenrevik.coloring.puzzle.view.InHouseVideoAdView inHouseAd;
    @NonNull
    public final android.widget.FrameLayout inHouseAdLayout;
    @NonNull
    public final android.widget.RelativeLayout newLevelButton;
    @NonNull
    public final android.widget.TextView first;

    /**
     * Eighteen views arrive in the order VideoAdLayoutBinding casts them. Changing a parameter's
     * type or position here needs the same change in the matching cast.
     */
    protected VideoAdLayoutBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.CustomButton length2Button
        , com.fenrevik.view.CustomButton length3Button
        , com.fenrevik.view.CustomButton sector3Button
        , com.fenrevik.view.CustomButton sector4Button
        , android.widget.ImageView isUnrolledImage
        , androidx.constraintlayout.widget.ConstraintLayout mainLayout
        , android.widget.ImageView length3LengthImage
        , android.widget.ImageView sector2Image
        , android.widget.ImageView sector1Image
        , android.widget.ImageView length1LengthImage
        , com.fenrevik.coloring.puzzle.view.InHouseVideoAdView inHouseAd
        , android.widget.FrameLayout inHouseAdLayout
        , android.widget.RelativeLayout newLevelButton
        , android.widget.TextView first
        , android.widget.TextView third
        , android.widget.TextView fourth
        , android.widget.TextView fifth
        , androidx.constraintlayout.widget.Guideline guideline
    ) {
        // The local field count goes to ViewDataBinding before any field is set. This layout
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.length2Button = length2Button;
        this.length3Button = length3Button;
        this.sector3Button = sector3Button;
        this.sector4Button = sector4Button;
        this.mainLayout = mainLayout;
        this.sector2Image = sector2Image;
        this.sector1Image = sector1Image;
        this.inHouseAd = inHouseAd;
        this.inHouseAdLayout = inHouseAdLayout;
        this.newLevelButton = newLevelButton;
        this.first = first;
    }

    @Override
    public android.view.View getFirstButton() {
        return length2Button;
    }

    @Override
    public android.view.View getSecondButton() {
        return length3Button;
    }

    @Override
    public android.view.View getThirdButton() {
        return sector3Button;
    }

    @Override
    public android.view.View getFourthButton() {
        return sector4Button;
    }

    @Override
    public android.widget.ImageView getFirstImage() {
        return sector1Image;
    }

    @Override
    public android.widget.ImageView getSecondImage() {
        return sector2Image;
    }

    @Override
    public android.widget.TextView getTitleText() {
        return first;
    }

    @Override
    public com.fenrevik.coloring.puzzle.view.InHouseVideoAdView getVideoAdView() {
        return inHouseAd;
    }

    @Override
    public android.widget.RelativeLayout getRelativeLayout() {
        return newLevelButton;
    }
}
