package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the panel's buttons, image and video view as public final fields. fourthButton is a plain
 * Button while the other four are SquareButton, so swapping it with one of them in the constructor
 * fails the cast.
 */
public abstract class SquareButtonPanelBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.SquareButton fifthButton;
    @NonNull
    public final android.widget.Button fourthButton;
    @NonNull
    public final com.fenrevik.view.SquareButton secondButton;
    @NonNull
    public final com.fenrevik.view.SquareButton thirdButton;
    @NonNull
    public final com.fenrevik.view.SquareButton firstButton;
    @NonNull
    public final android.widget.ImageView imageWithVideo;
    @NonNull
    public final android.widget.VideoView videoView;

    /**
     * Parameter order must match the casts in SquareButtonPanelBinding one to one. The field order
     * above does not have to.
     */
    protected SquareButtonPanelBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.SquareButton fifthButton
        , android.widget.Button fourthButton
        , com.fenrevik.view.SquareButton secondButton
        , com.fenrevik.view.SquareButton thirdButton
        , com.fenrevik.view.SquareButton firstButton
        , android.widget.ImageView imageWithVideo
        , android.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifthButton = fifthButton;
        this.fourthButton = fourthButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstButton = firstButton;
        this.imageWithVideo = imageWithVideo;
        this.videoView = videoView;
    }
}
