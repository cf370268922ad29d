package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of series_activity: its root view.
 */
public class SeriesActivityBinding extends PlainLayoutBinding {

    public SeriesActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
