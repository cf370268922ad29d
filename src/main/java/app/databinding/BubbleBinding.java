/*
 * Gives typed access to a menu bubble's views: the constructor hands the binding component, root
 * view and observed-field count to ViewDataBinding, and keeps the bubble layout and three menu
 * text views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daasuu.bl.BubbleLayout;
import com.fenrevik.view.CustomTextView;

public abstract class BubbleBinding extends ViewDataBinding {
    @NonNull
    public final BubbleLayout bubbleLayout;
    @NonNull
    public final CustomTextView menu;
    @NonNull
    public final CustomTextView menuMusic;
    @NonNull
    public final CustomTextView menuHelp;
    /**
     * Subclasses call this with views taken from the inflated layout, in this exact positional
     * order; each kept argument is stored as is, with no null check.
     */
    protected BubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BubbleLayout bubbleLayout
        , CustomTextView menu
        , ImageView menuSettingsImage
        , CustomTextView menuMusic
        , ImageView menuMusicImage
        , CustomTextView menuHelp
        , ImageView menuHelpImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.menu = menu;
        this.menuMusic = menuMusic;
        this.menuHelp = menuHelp;
    }



}
