/*
 * Declares the views of the completed-with-ad toolbar as abstract getters and leaves the lookup to
 * a subclass; it extends ViewDataBinding directly, not PlainLayoutBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenrevik.coloring.puzzle.view.InHouseVideoAdView;

/**
 * Binding of the completed-with-ad toolbar (layout toolbar_completed_with_ad): its views, as
 * app.databinding.VideoAdLayoutBase holds them.
 */
public abstract class ToolbarCompletedWithAdBinding extends ViewDataBinding {
    /**
     * localFieldCount goes straight to ViewDataBinding, as the number of observable fields a
     * subclass tracks.
     */
    protected ToolbarCompletedWithAdBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract View getNextButton();

    public abstract View getRandomButton();

    public abstract View getRestartButton();

    public abstract View getApplyButton();

    public abstract ImageView getFirstImage();

    public abstract ImageView getSecondImage();

    public abstract TextView getTitleText();

    /**
     * Typed as InHouseVideoAdView, so callers can use that view's own members without a cast.
     */
    public abstract InHouseVideoAdView getVideoAdView();

    public abstract RelativeLayout getPrizeLayout();
}
