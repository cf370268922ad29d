/*
 * Bundles everything that showing an in-app message needs, all fixed at construction and exposed
 * as public final fields. It does no work of its own: display code reads its collaborators from
 * here, so replacing one means passing a different object to the constructor.
 * DisplayBindingFactory is what builds it.
 */
package inapp.display.factory;

import android.app.Application;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.display.internal.BindingWrapperFactory;
import com.google.firebase.inappmessaging.display.internal.FiamAnimator;
import com.google.firebase.inappmessaging.display.internal.FiamImageLoader;
import com.google.firebase.inappmessaging.display.internal.FiamWindowManager;
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.google.firebase.inappmessaging.display.internal.RenewableTimer;

import java.util.Map;

import javax.inject.Provider;

/**
 * Shows in-app messages with the parts it is built from; DisplayBindingFactory builds it.
 */
public class MessageDisplay {
    public final FirebaseInAppMessaging inAppMessaging;
    /**
     * Each layout config comes from its Provider only when that provider's get is called, and
     * Map.get gives null for a key that isn't present.
     */
    public final Map<String, Provider<InAppMessageLayoutConfig>> layoutConfigs;
    public final FiamImageLoader imageLoader;
    /**
     * Separate timer instances for impressions and clicks, so renewing one never touches the
     * other.
     */
    public final RenewableTimer impressionTimer;
    public final RenewableTimer clickTimer;
    public final FiamWindowManager windowManager;
    public final Application application;
    public final BindingWrapperFactory bindingWrapperFactory;
    public final FiamAnimator animator;

    public MessageDisplay(FirebaseInAppMessaging inAppMessaging, Map<String, Provider<InAppMessageLayoutConfig>> layoutConfigs, FiamImageLoader imageLoader, RenewableTimer impressionTimer, RenewableTimer clickTimer, FiamWindowManager windowManager, Application application, BindingWrapperFactory bindingWrapperFactory, FiamAnimator animator) {
        this.inAppMessaging = inAppMessaging;
        this.layoutConfigs = layoutConfigs;
        this.imageLoader = imageLoader;
        this.impressionTimer = impressionTimer;
        this.clickTimer = clickTimer;
        this.windowManager = windowManager;
        this.application = application;
        this.bindingWrapperFactory = bindingWrapperFactory;
        this.animator = animator;
    }
}
