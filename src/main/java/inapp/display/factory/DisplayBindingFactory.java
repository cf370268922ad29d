package inapp.display.factory;

import android.app.Application;

import com.google.firebase.inappmessaging.display.dagger.internal.DaggerGenerated;
import com.google.firebase.inappmessaging.display.dagger.internal.QualifierMetadata;
import com.google.firebase.inappmessaging.display.dagger.internal.ScopeMetadata;
import com.google.firebase.inappmessaging.l_2;

import e3.c;
import e3.e_2;
import e3.j_2;

import java.util.Map;

import p9.a_2;

/**
 * get() builds a new MessageDisplay on every call. This class caches no instance, so any sharing
 * must come from whoever wraps this factory.
 */
@ScopeMetadata("com.google.firebase.inappmessaging.display.internal.injection.scopes.FirebaseAppScope")
@QualifierMetadata
@DaggerGenerated
public final class DisplayBindingFactory implements a_2 {
    private final a_2<l_2> inAppMessaging;

    private final a_2<Map<String, a_2<j_2>>> listenerProviders;

    private final a_2<c> impressionTracker;

    private final a_2<e3.l_2> impressionHandler;

    private final a_2<e3.l_2> clickHandler;

    private final a_2<e_2> displayCallbacks;

    private final a_2<Application> application;

    private final a_2<e3.a_2> animationHelper;

    private final a_2<com.google.firebase.inappmessaging.display.internal.a_2> displayHelper;

    /**
     * impressionHandler and clickHandler share the type e3.l_2. If they are swapped here, in
     * create or in newBinding, it still compiles but wires the handlers the wrong way round.
     */
    public DisplayBindingFactory(a_2<l_2> inAppMessaging, a_2<Map<String, a_2<j_2>>> listenerProviders, a_2<c> impressionTracker, a_2<e3.l_2> impressionHandler, a_2<e3.l_2> clickHandler, a_2<e_2> displayCallbacks, a_2<Application> application, a_2<e3.a_2> animationHelper, a_2<com.google.firebase.inappmessaging.display.internal.a_2> displayHelper) {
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

    public static DisplayBindingFactory create(a_2<l_2> inAppMessaging, a_2<Map<String, a_2<j_2>>> listenerProviders, a_2<c> impressionTracker, a_2<e3.l_2> impressionHandler, a_2<e3.l_2> clickHandler, a_2<e_2> displayCallbacks, a_2<Application> application, a_2<e3.a_2> animationHelper, a_2<com.google.firebase.inappmessaging.display.internal.a_2> displayHelper) {
        return new DisplayBindingFactory(inAppMessaging, listenerProviders, impressionTracker, impressionHandler, clickHandler, displayCallbacks, application, animationHelper, displayHelper);
    }

    /**
     * This takes resolved values rather than providers, so a MessageDisplay can be built without
     * the graph. The argument order must match the MessageDisplay constructor.
     */
    public static MessageDisplay newBinding(l_2 inAppMessaging, Map<String, a_2<j_2>> listenerProviders, c impressionTracker, e3.l_2 impressionHandler, e3.l_2 clickHandler, e_2 displayCallbacks, Application application, e3.a_2 animationHelper, com.google.firebase.inappmessaging.display.internal.a_2 displayHelper) {
        return new MessageDisplay(inAppMessaging, listenerProviders, impressionTracker, impressionHandler, clickHandler, displayCallbacks, application, animationHelper, displayHelper);
    }

    @Override
    public MessageDisplay get() {
        // Each provider is queried once per get(), in constructor-argument order.
        return newBinding(this.inAppMessaging.get(), this.listenerProviders.get(), this.impressionTracker.get(), this.impressionHandler.get(), this.clickHandler.get(), this.displayCallbacks.get(), this.application.get(), this.animationHelper.get(), this.displayHelper.get());
    }
}
