/*
 * Binds a PuzzleItem to the puzzle list item views and keeps them current. setViewModel and three
 * observable fields of the item (preview bitmap, loading flag and progress visibility) each set a
 * bit in dirtyFlags and ask for a rebind. executeBindings later reads and clears those bits and
 * updates only the views tied to them. Clicks on rootLayout come back through ClickCallback to
 * handleClick, which forwards them to the current item.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

import app.binding.DataBindingIds;
import app.callback.ClickCallback;
import app.coloring.PuzzleItem;
import app.prefs.BindingAdapters;

public class CardLayoutBindingImpl extends CardLayoutBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Maps the videoLayout id to slot 13 of the bindings array, making it the one view located
        // by its id.
        viewIdMap.put(R.id.videoLayout, 13);
    }

    /**
     * Created once in the constructor with source id 1, and attached to rootLayout on a full
     * rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    private final View overlayView;
    // 1: preview bitmap, 2: overlay flag, 4: badge visibility, 8: view model, 16: full rebind
    private long dirtyFlags;

    public CardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, which has slots 0 to 13 for the layout's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers, matching updateRegistration
        // ids 0, 1 and 2. Slot 13 (videoLayout) is passed up, but the parent keeps no field for
        // it.
        super(bindingComponent, root, 3,
                (RelativeLayout) bindings[1],
                (LinearLayout) bindings[13],
                (CustomTextView) bindings[5],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (CustomTextView) bindings[4]
        );
        // Setting every bit marks everything as pending until invalidateAll below replaces the
        // value with the full-rebind bit 16.
        this.dirtyFlags = -1;
        rootLayout.setTag(null);
        titleText.setTag(null);
        cardImage.setTag(null);
        badgeImage.setTag(null);
        firstImage.setTag(null);
        secondImage.setTag(null);
        thirdImage.setTag(null);
        fourthImage.setTag(null);
        fifthImage.setTag(null);
        sixthImage.setTag(null);
        captionText.setTag(null);
        containerLayout = (RelativeLayout) bindings[0];
        containerLayout.setTag(null);
        overlayView = (View) bindings[12];
        overlayView.setTag(null);
        // Tags the root view with this binding so the binding can be retrieved from that view
        // later.
        setRootTag(root);
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Handles changes to the loading flag in slot 1. Only a notification with field id 0 sets bit
     * 2; any other id is ignored and returns false.
     */
    private boolean onChangeOverlayEnabled(ObservableBoolean overlayEnabled, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the preview bitmap in slot 0, setting bit 1.
     */
    private boolean onChangeBitmap(ObservableField<Bitmap> bitmap, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for progress visibility in slot 2, setting bit 4.
     */
    private boolean onChangeBadgeVisibility(ObservableInt visibility, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        PuzzleItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onOpenClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Taking a snapshot and zeroing the flags under the lock means a change that arrives while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PuzzleItem viewModel = this.viewModel;
        // Every local starts as null, 0 or false, so when viewModel is null the views below are
        // cleared rather than keeping the previous item's values.
        String subtitle = null;
        Drawable thirdIcon = null;
        int subtitleVisibility = 0;
        Drawable iconDrawable = null;
        String title = null;
        Drawable secondIcon = null;
        Drawable fourthIcon = null;
        Drawable firstIcon = null;
        Drawable backgroundDrawable = null;
        float paddingTop = 0.0F;
        float paddingEnd = 0.0F;
        float paddingStart = 0.0F;
        Drawable lockDrawable = null;
        Drawable fifthIcon = null;
        ObservableField<Bitmap> preview;
        Bitmap bitmap = null;
        ObservableBoolean overlayEnabled;
        boolean enabled = false;
        ObservableInt badgeVisibilityField;
        int badgeVisibility = 0;

        // 31 covers all five bits. Each inner mask is one bit ORed with 8 (view model) and 16
        // (full rebind), because a new item or a full rebind must re-read every value.
        if ((dirty & 31) != 0) {
            if ((dirty & 24) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                    thirdIcon = viewModel.getIconDrawable(3);
                    subtitleVisibility = viewModel.subtitleVisibility;
                    title = viewModel.title;
                    secondIcon = viewModel.getIconDrawable(2);
                    backgroundDrawable = viewModel.backgroundDrawable;
                    lockDrawable = viewModel.lockDrawable;
                    paddingTop = viewModel.paddingTop;
                    iconDrawable = viewModel.iconDrawable;
                    fourthIcon = viewModel.getIconDrawable(4);
                    firstIcon = viewModel.getIconDrawable(1);
                    paddingEnd = viewModel.paddingEnd;
                    paddingStart = viewModel.paddingStart;
                    fifthIcon = viewModel.getIconDrawable(5);
                }
            }
            // 25 is 1|8|16. For example, when only the preview bitmap changes, dirty is 1: 1&25 is
            // nonzero but 1&24 is zero, so only the bitmap is read and only cardImage is updated.
            if ((dirty & 25) != 0) {
                preview = viewModel != null ? viewModel.preview : null;
                // Re-registers slot 0 on the current item's observable, which moves the listener
                // off the previous item's field, or drops it when the field is null.
                updateRegistration(0, preview);
                bitmap = preview != null ? preview.get() : null;
            }
            if ((dirty & 26) != 0) {
                overlayEnabled = viewModel != null ? viewModel.loading : null;
                updateRegistration(1, overlayEnabled);
                enabled = overlayEnabled != null ? overlayEnabled.get() : false;
            }
            // 28 is 4|8|16. Visibility defaults to 0, which is View.VISIBLE.
            if ((dirty & 28) != 0) {
                badgeVisibilityField = viewModel != null ? viewModel.progressVisibility : null;
                updateRegistration(2, badgeVisibilityField);
                badgeVisibility = badgeVisibilityField != null ? badgeVisibilityField.get() : 0;
            }
        }
        // These plain item fields are not observable, so these views change only when a new item
        // is set or everything is rebound.
        if ((dirty & 24) != 0) {
            ViewBindingAdapter.setBackground(rootLayout, iconDrawable);
            TextViewBindingAdapter.setText(titleText, title);
            ViewBindingAdapter.setPaddingTop(cardImage, paddingTop);
            ViewBindingAdapter.setPaddingBottom(cardImage, paddingEnd);
            ViewBindingAdapter.setPaddingLeft(cardImage, paddingStart);
            ViewBindingAdapter.setPaddingRight(cardImage, paddingStart);
            ImageViewBindingAdapter.setImageDrawable(firstImage, firstIcon);
            ImageViewBindingAdapter.setImageDrawable(secondImage, secondIcon);
            ImageViewBindingAdapter.setImageDrawable(thirdImage, thirdIcon);
            ImageViewBindingAdapter.setImageDrawable(fourthImage, fourthIcon);
            ImageViewBindingAdapter.setImageDrawable(fifthImage, fifthIcon);
            ImageViewBindingAdapter.setImageDrawable(sixthImage, backgroundDrawable);
            TextViewBindingAdapter.setText(captionText, subtitle);
            captionText.setVisibility(subtitleVisibility);
            ViewBindingAdapter.setBackground(overlayView, lockDrawable);
        }
        // The listener itself never changes, so it is set only on a full rebind.
        if ((dirty & 16) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        if ((dirty & 25) != 0) {
            BindingAdapters.setImageBitmap(cardImage, bitmap);
        }
        if ((dirty & 28) != 0) {
            badgeImage.setVisibility(badgeVisibility);
        }
        if ((dirty & 26) != 0) {
            BindingAdapters.setEnabledState(containerLayout, enabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed because bit 16 alone already selects every
            // branch in executeBindings, since each mask includes it.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId is the registration slot from executeBindings: 0 for preview, 1 for
        // loading, 2 for progress visibility. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                changed = onChangeBitmap((ObservableField) object, fieldId);
                break;
            case 1:
                changed = onChangeOverlayEnabled((ObservableBoolean) object, fieldId);
                break;
            case 2:
                changed = onChangeBadgeVisibility((ObservableInt) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only the viewModel variable id is accepted. Any other id returns false.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PuzzleItem) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable PuzzleItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 makes the next pass re-read every value of the new item and re-register all
            // three observables.
            dirtyFlags |= 8L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules the
        // rebind.
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }
}
