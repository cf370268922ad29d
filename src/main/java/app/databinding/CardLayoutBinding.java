/*
 * Declares the typed view holder for the puzzle list item layout R.layout.list_content_item.
 * Public final fields give direct access to its title, card image, badge, six icon image views and
 * caption, and the protected viewModel holds the PuzzleItem shown in them. inflate creates the
 * views and the binding together, and a concrete subclass implements setViewModel to turn the
 * item's data into view state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

import app.coloring.PuzzleItem;

public abstract class CardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final ImageView sixthImage;
    @NonNull
    public final CustomTextView captionText;
    @Bindable
    protected PuzzleItem viewModel;

    /**
     * videoLayout is accepted but not kept in any field.
     */
    protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RelativeLayout rootLayout, LinearLayout videoLayout, CustomTextView titleText, ImageView cardImage, ImageView badgeImage, ImageView firstImage, ImageView secondImage,
                                ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, CustomTextView captionText) {
        // Passes the binding component, root view and count of observed local fields straight to
        // ViewDataBinding before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.cardImage = cardImage;
        this.badgeImage = badgeImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.captionText = captionText;
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding built for R.layout.list_content_item. Unless attachToRoot is true,
        // root only supplies layout parameters and the inflated view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_content_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable PuzzleItem viewModel);
}
