package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevik.coloring.puzzle.view.InHouseVideoAdView;

/**
 * The completed-with-ad toolbar's views (layout toolbar_completed_with_ad), as its binding,
 * app.databinding.VideoAdLayoutBinding, holds them.
 */
public interface ToolbarCompletedWithAdBinding {
    View getFirstButton();

    View getSecondButton();

    View getThirdButton();

    View getFourthButton();

    ImageView getFirstImage();

    ImageView getSecondImage();

    TextView getTitleText();

    InHouseVideoAdView getVideoAdView();

    RelativeLayout getRelativeLayout();
}
