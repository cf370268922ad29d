package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of series_content_item_prize: its root view.
 */
public class SeriesContentItemPrizeBinding extends PlainLayoutBinding {

    public SeriesContentItemPrizeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
