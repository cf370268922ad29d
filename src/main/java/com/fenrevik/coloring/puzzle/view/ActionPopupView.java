/*
 * Puts a menu bubble in a PopupWindow that uses this view as its content. showAt places it beside
 * a given screen point and points its arrow. A tap on the music, help or menu item dismisses the
 * popup and then reports the item's view id to the Callback. Every dismissal plays a tap sound and
 * clears the pending flag. Marking an item as pending comes after the dismissal, so a chosen item
 * leaves the flag true.
 */
package com.fenrevik.coloring.puzzle.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.BubbleBinding;

import com.daasuu.bl.ArrowDirection;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;

public class ActionPopupView extends FrameLayout {

    /**
     * Receives the clicked item's view id and whether a menu result is pending; it may be null,
     * and then clicks only dismiss.
     */
    public interface Callback {
        void onItemSelected(int id);
        void setResultPending(boolean pending);
    }

    private BubbleBinding binding;
    private PopupWindow popup;
    private Callback callback;
    private View.OnClickListener clickListener = v -> onItemClick(v);

    public ActionPopupView(Context context) {
        this(context, null);
    }

    public ActionPopupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionPopupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // setup the popup
        popup = new PopupWindow();
        popup.setAnimationStyle(R.style.PopupAnimation);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setContentView(this);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // Gives the popup a background, which PopupWindow needs on older platforms for outside
        // touches to dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // Runs on every dismissal: outside touch, back, or an item click.
        popup.setOnDismissListener(() -> onPopupDismissed(context));

        // In edit mode binding stays null, so showAt must not be called there.
        if (isInEditMode()) {
            // don't use data binding in edit mode
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.puzzle_menu_view, this);
            return;
        }

        // initialize data binding
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.puzzle_menu_view, this, true);

        // listen for item clicks
        binding.menuMusic.setOnClickListener(clickListener);
        binding.menuHelp.setOnClickListener(clickListener);
        binding.menu.setOnClickListener(clickListener);
    }

    private void onItemClick(View v) {
        // The dismiss call runs onPopupDismissed, which sets pending to false, so a chosen item
        // sets it to true after that.
        popup.dismiss();
        if (callback != null) {
            callback.onItemSelected(v.getId());
            callback.setResultPending(true);
        }
    }

    private void onPopupDismissed(Context context) {
        ((BaseActivity) context).playTapSound();

        if (callback != null) {
            callback.setResultPending(false);
        }
    }

    /**
     * Moves x left by popupX so the arrow tip lands near the given point; y is used as given. With
     * offset 20, stroke 2, arrow 10 and above true: popupX = 20 + 6 = 26, arrow at 26 - 10 - 1 =
     * 15, and x 500 becomes 474. With above false: popupX = 20 + 10 + 4 = 34, so x becomes 466.
     */
    public void showAt(int x, int y, boolean above) {
        int arrowSize = getResources().getDimensionPixelSize(R.dimen.hint_popup_arrow_size);
        int strokeWidth = (int) binding.bubbleLayout.getStrokeWidth();

        int popupX;
        if (above) {
            popupX = getResources().getDimensionPixelSize(R.dimen.hint_popup_offset);
            popupX += strokeWidth * 3;
            binding.bubbleLayout.setArrowDirection(ArrowDirection.TOP);
            // Puts the arrow where the shifted x falls, minus the arrow size and half the stroke.
            int offX = (int) (popupX - arrowSize - strokeWidth * 0.5);
            binding.bubbleLayout.setArrowPosition(offX);
        } else {
            popupX = getResources().getDimensionPixelSize(R.dimen.hint_popup_offset);
            popupX += arrowSize + strokeWidth * 2;
            binding.bubbleLayout.setArrowDirection(ArrowDirection.RIGHT);
            binding.bubbleLayout.setArrowPosition(0);
        }
        x -= popupX;

        // With NO_GRAVITY, x and y are taken as window coordinates on the root view's window.
        popup.showAtLocation(getRootView(), Gravity.NO_GRAVITY, x, y);
        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
