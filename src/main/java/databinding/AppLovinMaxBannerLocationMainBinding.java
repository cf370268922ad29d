/*
 * Declares no fields of its own; the single constructor hands its binding component and root view
 * straight to PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of applovin_max_banner_compose_location_main: its root view.
 */
public class AppLovinMaxBannerLocationMainBinding extends PlainLayoutBinding {

    public AppLovinMaxBannerLocationMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
