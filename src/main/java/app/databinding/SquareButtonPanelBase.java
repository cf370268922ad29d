package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the panel's buttons, image and video view as public final fields. shareTwitterButton is a
 * plain Button while the other four are SquareButton, so swapping it with one of them in the
 * constructor fails the cast.
 */
public abstract class SquareButtonPanelBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.SquareButton playButton;
    @NonNull
    public final android.widget.Button shareTwitterButton;
    @NonNull
    public final com.fenrevik.view.SquareButton shareInstagramButton;
    @NonNull
    public final com.fenrevik.view.SquareButton shareOtherButton;
    @NonNull
    public final com.fenrevik.view.SquareButton shareDoneButton;
    @NonNull
    public final android.widget.ImageView shareImage;
    @NonNull
    public final android.widget.VideoView videoView;

    /**
     * Parameter order must match the casts in SquareButtonPanelBinding one to one. The field order
     * above does not have to.
     */
    protected SquareButtonPanelBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.SquareButton playButton
        , android.widget.Button shareTwitterButton
        , com.fenrevik.view.SquareButton shareInstagramButton
        , com.fenrevik.view.SquareButton shareOtherButton
        , com.fenrevik.view.SquareButton shareDoneButton
        , android.widget.ImageView shareImage
        , android.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.shareTwitterButton = shareTwitterButton;
        this.shareInstagramButton = shareInstagramButton;
        this.shareOtherButton = shareOtherButton;
        this.shareDoneButton = shareDoneButton;
        this.shareImage = shareImage;
        this.videoView = videoView;
    }
}
