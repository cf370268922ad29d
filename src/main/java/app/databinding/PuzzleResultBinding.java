/*
 * Binds a CampaignItem view model to a result card layout. setViewModel, and changes to the
 * model's loading ObservableBoolean, set bits in dirtyFlags and request a rebind. executeBindings
 * then reads the model under those bits, pushes its title, subtitle, label, bitmap and drawables
 * into the views, and sets the root's enabled state from loading. Two ClickCallback listeners
 * route taps on the root and on the action button into handleClick, which calls the model's open
 * or action handler. Bit 0x1 means loading changed, 0x2 means a new view model and 0x4 means a
 * full rebind.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.DataBindingIds;
import app.callback.ClickCallback;

public class PuzzleResultBinding extends ButtonLayoutBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only two views are looked up by id here: the first id fills slot 12 and the second fills
     * slot 13 of the 14-slot array. mapBindings fills the remaining slots.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(2131362496, 12);
        viewIdMap.put(2131362488, 13);
    }

    /**
     * -1L sets every bit, so hasPendingBindings is true from the start; invalidateAll in the
     * constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout containerLayout;
    /**
     * Both listeners are created once in the constructor and are attached to views only on a full
     * rebind (bit 0x4).
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    public PuzzleResultBinding(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private PuzzleResultBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root, final Object[] bindings) {
        // A local field count of 1 reserves the single slot that executeBindings uses to watch
        // viewModel.loading. Arguments map by position: slot 13 (the LinearLayout) goes fourth and
        // slot 12 (the SquareLayout) goes sixth.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[1]
                , (com.fenrevik.view.CustomButton) bindings[5]
                , (com.fenrevik.view.CustomTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[2]
                , (com.fenrevik.view.SquareLayout) bindings[12]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (com.fenrevik.view.CustomTextView) bindings[3]
                );
        // Each view that receives a bound value or listener has its tag cleared; setRootTag below
        // then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.fifthImage.setTag(null);
        this.sixthImage.setTag(null);
        this.captionText.setTag(null);
        // Slot 0 is the top-level container; it gets no bound value, only its tag cleared.
        this.containerLayout = (android.widget.RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new app.callback.ClickCallback(this, 2);
        firstClickListener = new app.callback.ClickCallback(this, 1);
        // Sets bit 0x4, so the first bind pass runs every step, including attaching the two
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone selects every block in
                // executeBindings: 0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all non-zero.
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
            // viewModel is the only accepted id. Any other id leaves the binding untouched and
            // returns false.
            if (DataBindingIds.viewModel == variableId) {
                // The cast throws ClassCastException if an object that is not a CampaignItem is
                // passed under this id.
                setViewModel((app.coloring.CampaignItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.coloring.CampaignItem viewModel) {
        // The model is stored before the flag is set, so the rebind reads the new model. Bit 0x2
        // runs the read and apply steps but skips listener setup.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading ObservableBoolean registered in executeBindings; no other
        // local field is watched, so other ids return false.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change. Returning true lets ViewDataBinding schedule a rebind,
     * and with only bit 0x1 set, executeBindings just re-reads loading and updates the enabled
     * state.
     */
    private boolean onBooleanChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so any change that arrives during this
        // pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These locals stay null or false when viewModel is null, so the views below are bound to
        // empty values instead of keeping the old model's data.
        java.lang.String viewModelTitle = null;
        boolean viewModelLoadingGetValue = false;
        android.graphics.drawable.Drawable viewModelGetIconDrawable3 = null;
        android.graphics.drawable.Drawable viewModelGetIconDrawable2 = null;
        android.graphics.drawable.Drawable viewModelGetIconDrawable4 = null;
        java.lang.String viewModelActionLabel = null;
        android.graphics.drawable.Drawable viewModelIconDrawable = null;
        android.graphics.drawable.Drawable viewModelGetIconDrawable1 = null;
        android.graphics.drawable.Drawable viewModelGetIconDrawable5 = null;
        java.lang.String viewModelSubtitle = null;
        android.graphics.Bitmap viewModelPreviewBitmap = null;
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        app.coloring.CampaignItem viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The model's plain fields are read only for a new model (0x2) or a full rebind (0x4);
            // a loading-only change skips them. getIconDrawable is called with 1 to 5 for five
            // image views, and the sixth takes backgroundDrawable.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.getIconDrawable(3)
                    viewModelGetIconDrawable3 = viewModel.getIconDrawable(3);
                    // read viewModel.previewBitmap
                    viewModelPreviewBitmap = viewModel.previewBitmap;
                    // read viewModel.getIconDrawable(2)
                    viewModelGetIconDrawable2 = viewModel.getIconDrawable(2);
                    // read viewModel.backgroundDrawable
                    viewModelBackgroundDrawable = viewModel.backgroundDrawable;
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                    // read viewModel.iconDrawable
                    viewModelIconDrawable = viewModel.iconDrawable;
                    // read viewModel.getIconDrawable(4)
                    viewModelGetIconDrawable4 = viewModel.getIconDrawable(4);
                    // read viewModel.actionLabel
                    viewModelActionLabel = viewModel.actionLabel;
                    // read viewModel.getIconDrawable(1)
                    viewModelGetIconDrawable1 = viewModel.getIconDrawable(1);
                    // read viewModel.getIconDrawable(5)
                    viewModelGetIconDrawable5 = viewModel.getIconDrawable(5);
                }
            }


                // loading is read on every pass that reaches this block, because a new model
                // brings a different observable to watch.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
            // Registers the current loading observable as local field 0, so its changes reach
            // onFieldChange; when the model is null, null is passed.
            updateRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingGetValue = viewModelLoading.get();
            }
        }
        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(firstClickListener);
            this.actionButton.setOnClickListener(secondClickListener);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Pairings as written: the root's background comes from iconDrawable, titleText shows
            // subtitle and captionText shows title.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            // The preview bitmap goes through the app's own adapter, not ImageViewBindingAdapter.
            app.prefs.BindingAdapters.setImageBitmap(this.badgeImage, viewModelPreviewBitmap);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.firstImage, viewModelGetIconDrawable1);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondImage, viewModelGetIconDrawable2);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thirdImage, viewModelGetIconDrawable3);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fourthImage, viewModelGetIconDrawable4);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fifthImage, viewModelGetIconDrawable5);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sixthImage, viewModelBackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelTitle);
        }
        // Runs on any of the three bits; for example, a loading change alone (0x1) reaches only
        // the loading read above and this step.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null model, viewModelLoadingGetValue stays false and false is passed.
                app.prefs.BindingAdapters.setEnabledState(this.rootLayout, viewModelLoadingGetValue);
        }
    }
/**
 * sourceId matches the id each ClickCallback was built with: 1 from the root layout and 2 from the
 * action button. The model is read once into a local, so the null check and the call see the same
 * object; with no model the tap does nothing.
 */
@Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                app.coloring.CampaignItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOpenClick();
                }
                break;
            }
            case 2: {
                app.coloring.CampaignItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onActionClick();
                }
                break;
            }
        }
    }
}
