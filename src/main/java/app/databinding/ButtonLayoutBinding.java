/*
 * Declares the typed view holder for the campaign list item layout: each public final field points
 * at one view of that layout, and the protected viewModel field holds the CampaignItem that a
 * concrete subclass binds into those views. Callers get an instance through inflate, which
 * inflates R.layout.list_content_item_campaign and returns its binding. setViewModel is left to
 * the subclass, which is where changes to the item reach the views.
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

import com.fenrevik.view.CustomButton;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.SquareLayout;

import app.coloring.CampaignItem;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomButton actionButton;
    @NonNull
    public final CustomTextView titleText;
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
    protected CampaignItem viewModel;

    /**
     * Stores eleven of the passed views. linearLayout4 and squareLayout2 are part of the argument
     * list but are kept in no field. The first three arguments go unchanged to ViewDataBinding.
     */
    protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RelativeLayout rootLayout, CustomButton actionButton, CustomTextView titleText, LinearLayout linearLayout4,
                                  ImageView badgeImage, SquareLayout squareLayout2, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
                                  ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, CustomTextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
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
    public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers that have none need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the binding that data binding created for it, typed as this class.
        return ViewDataBinding.<ButtonLayoutBinding>inflateInternal(inflater, R.layout.list_content_item_campaign, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable CampaignItem viewModel);
}
