/*
 * Declares no fields of its own; its only constructor passes the binding component and root view
 * unchanged to PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of applovin_max_banner_compose_location_puzzle: its root view.
 */
public class AppLovinMaxBannerLocationPuzzleBinding extends PlainLayoutBinding {

    public AppLovinMaxBannerLocationPuzzleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
