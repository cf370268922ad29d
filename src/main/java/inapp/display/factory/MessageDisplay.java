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
    public final Map<String, Provider<InAppMessageLayoutConfig>> listenerProviders;
    public final FiamImageLoader impressionTracker;
    public final RenewableTimer impressionHandler;
    public final RenewableTimer clickHandler;
    public final FiamWindowManager displayCallbacks;
    public final Application application;
    public final BindingWrapperFactory animationHelper;
    public final FiamAnimator displayHelper;

    public MessageDisplay(FirebaseInAppMessaging inAppMessaging, Map<String, Provider<InAppMessageLayoutConfig>> listenerProviders, FiamImageLoader impressionTracker, RenewableTimer impressionHandler, RenewableTimer clickHandler, FiamWindowManager displayCallbacks, Application application, BindingWrapperFactory animationHelper, FiamAnimator displayHelper) {
        this.inAppMessaging = inAppMessaging;
        this.listenerProviders = listenerProviders;
        this.impressionTracker = impressionTracker;
        this.impressionHandler = impressionHandler;
        this.clickHandler = clickHandler;
        this.displayCallbacks = displayCallbacks;
        this.application = application;
        this.animationHelper = animationHelper;
        this.displayHelper = displayHelper;
    }
}
