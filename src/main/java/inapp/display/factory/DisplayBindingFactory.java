package inapp.display.factory;

import android.app.Application;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.display.internal.BindingWrapperFactory;
import com.google.firebase.inappmessaging.display.internal.FiamAnimator;
import com.google.firebase.inappmessaging.display.internal.FiamImageLoader;
import com.google.firebase.inappmessaging.display.internal.FiamWindowManager;
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.google.firebase.inappmessaging.display.internal.RenewableTimer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

/**
 * get() builds a new MessageDisplay on every call. This class caches no instance, so any sharing
 * must come from whoever wraps this factory.
 */
@ScopeMetadata("com.google.firebase.inappmessaging.display.internal.injection.scopes.FirebaseAppScope")
@QualifierMetadata
@DaggerGenerated
public final class DisplayBindingFactory implements Factory<MessageDisplay> {
    private final Provider<FirebaseInAppMessaging> inAppMessaging;

    private final Provider<Map<String, Provider<InAppMessageLayoutConfig>>> listenerProviders;

    private final Provider<FiamImageLoader> impressionTracker;

    private final Provider<RenewableTimer> impressionHandler;

    private final Provider<RenewableTimer> clickHandler;

    private final Provider<FiamWindowManager> displayCallbacks;

    private final Provider<Application> application;

    private final Provider<BindingWrapperFactory> animationHelper;

    private final Provider<FiamAnimator> displayHelper;

    /**
     * impressionHandler and clickHandler share the type RenewableTimer. If they are swapped here, in
     * create or in newBinding, it still compiles but wires the handlers the wrong way round.
     */
    public DisplayBindingFactory(Provider<FirebaseInAppMessaging> inAppMessaging, Provider<Map<String, Provider<InAppMessageLayoutConfig>>> listenerProviders, Provider<FiamImageLoader> impressionTracker, Provider<RenewableTimer> impressionHandler, Provider<RenewableTimer> clickHandler, Provider<FiamWindowManager> displayCallbacks, Provider<Application> application, Provider<BindingWrapperFactory> animationHelper, Provider<FiamAnimator> displayHelper) {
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

    public static DisplayBindingFactory create(Provider<FirebaseInAppMessaging> inAppMessaging, Provider<Map<String, Provider<InAppMessageLayoutConfig>>> listenerProviders, Provider<FiamImageLoader> impressionTracker, Provider<RenewableTimer> impressionHandler, Provider<RenewableTimer> clickHandler, Provider<FiamWindowManager> displayCallbacks, Provider<Application> application, Provider<BindingWrapperFactory> animationHelper, Provider<FiamAnimator> displayHelper) {
        return new DisplayBindingFactory(inAppMessaging, listenerProviders, impressionTracker, impressionHandler, clickHandler, displayCallbacks, application, animationHelper, displayHelper);
    }

    /**
     * This takes resolved values rather than providers, so a MessageDisplay can be built without
     * the graph. The argument order must match the MessageDisplay constructor.
     */
    public static MessageDisplay newBinding(FirebaseInAppMessaging inAppMessaging, Map<String, Provider<InAppMessageLayoutConfig>> listenerProviders, FiamImageLoader impressionTracker, RenewableTimer impressionHandler, RenewableTimer clickHandler, FiamWindowManager displayCallbacks, Application application, BindingWrapperFactory animationHelper, FiamAnimator displayHelper) {
        return new MessageDisplay(inAppMessaging, listenerProviders, impressionTracker, impressionHandler, clickHandler, displayCallbacks, application, animationHelper, displayHelper);
    }

    @Override
    public MessageDisplay get() {
        // Each provider is queried once per get(), in constructor-argument order.
        return newBinding(this.inAppMessaging.get(), this.listenerProviders.get(), this.impressionTracker.get(), this.impressionHandler.get(), this.clickHandler.get(), this.displayCallbacks.get(), this.application.get(), this.animationHelper.get(), this.displayHelper.get());
    }
}
