/*
 * Wraps the playable_tutorial_skip_view root with nothing bound; PlainLayoutBinding provides the
 * root tag and no-op steps.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of playable_tutorial_skip_view: its root view.
 */
public class PlayableTutorialSkipViewBinding extends PlainLayoutBinding {

    public PlayableTutorialSkipViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
