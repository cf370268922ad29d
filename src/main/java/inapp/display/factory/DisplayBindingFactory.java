/*
 * A Dagger factory that builds a MessageDisplay from nine injected providers. On each get call it
 * resolves every provider, in constructor order, and passes the values to newInstance, which calls
 * the MessageDisplay constructor with the same argument order. create is a static route to the
 * constructor for generated component code. The factory keeps no instance of its own, so every get
 * call builds a new MessageDisplay; the FirebaseAppScope recorded in ScopeMetadata has to be
 * applied by whatever wraps this factory.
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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata("com.google.firebase.inappmessaging.display.internal.injection.scopes.FirebaseAppScope")
@QualifierMetadata
@DaggerGenerated
public final class DisplayBindingFactory implements Factory<MessageDisplay> {
    /**
     * Fields hold providers, not values, so each dependency is resolved only when get runs, not
     * when the factory is built.
     */
    private final Provider<FirebaseInAppMessaging> inAppMessaging;

    /**
     * The map's values stay as unresolved providers even after get, so MessageDisplay receives
     * providers and decides itself when to resolve each layout config.
     */
    private final Provider<Map<String, Provider<InAppMessageLayoutConfig>>> layoutConfigs;

    private final Provider<FiamImageLoader> imageLoader;

    private final Provider<RenewableTimer> impressionTimer;

    private final Provider<RenewableTimer> clickTimer;

    private final Provider<FiamWindowManager> windowManager;

    private final Provider<Application> application;

    private final Provider<BindingWrapperFactory> bindingWrapperFactory;

    private final Provider<FiamAnimator> animator;

    /**
     * impressionTimer and clickTimer share the type RenewableTimer. If they are swapped here, in
     * create or in newInstance, it still compiles but wires the timers the wrong way round.
     */
    public DisplayBindingFactory(Provider<FirebaseInAppMessaging> inAppMessaging, Provider<Map<String, Provider<InAppMessageLayoutConfig>>> layoutConfigs, Provider<FiamImageLoader> imageLoader, Provider<RenewableTimer> impressionTimer, Provider<RenewableTimer> clickTimer, Provider<FiamWindowManager> windowManager, Provider<Application> application, Provider<BindingWrapperFactory> bindingWrapperFactory, Provider<FiamAnimator> animator) {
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

    /**
     * Only forwards to the constructor with the arguments in the same order.
     */
    public static DisplayBindingFactory create(Provider<FirebaseInAppMessaging> inAppMessaging, Provider<Map<String, Provider<InAppMessageLayoutConfig>>> layoutConfigs, Provider<FiamImageLoader> imageLoader, Provider<RenewableTimer> impressionTimer, Provider<RenewableTimer> clickTimer, Provider<FiamWindowManager> windowManager, Provider<Application> application, Provider<BindingWrapperFactory> bindingWrapperFactory, Provider<FiamAnimator> animator) {
        return new DisplayBindingFactory(inAppMessaging, layoutConfigs, imageLoader, impressionTimer, clickTimer, windowManager, application, bindingWrapperFactory, animator);
    }

    /**
     * Lets callers that already hold resolved values build a MessageDisplay without wrapping them
     * in providers.
     */
    public static MessageDisplay newInstance(FirebaseInAppMessaging inAppMessaging, Map<String, Provider<InAppMessageLayoutConfig>> layoutConfigs, FiamImageLoader imageLoader, RenewableTimer impressionTimer, RenewableTimer clickTimer, FiamWindowManager windowManager, Application application, BindingWrapperFactory bindingWrapperFactory, FiamAnimator animator) {
        return new MessageDisplay(inAppMessaging, layoutConfigs, imageLoader, impressionTimer, clickTimer, windowManager, application, bindingWrapperFactory, animator);
    }

    @Override
    public MessageDisplay get() {
        // Resolves all nine providers from left to right; if any provider throws, no
        // MessageDisplay is built and the exception reaches the caller.
        return newInstance(this.inAppMessaging.get(), this.layoutConfigs.get(), this.imageLoader.get(), this.impressionTimer.get(), this.clickTimer.get(), this.windowManager.get(), this.application.get(), this.bindingWrapperFactory.get(), this.animator.get());
    }
}
