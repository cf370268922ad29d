/*
 * Checks that DisplayBindingFactory.create keeps the nine providers it is given and that each get
 * call builds a new MessageDisplay from them. Every part is a distinct instance, so assertSame
 * proves each field came from its own provider and not from another one or a fresh object.
 */
package inapp.display.factory;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.display.internal.BindingWrapperFactory;
import com.google.firebase.inappmessaging.display.internal.FiamAnimator;
import com.google.firebase.inappmessaging.display.internal.FiamImageLoader;
import com.google.firebase.inappmessaging.display.internal.FiamWindowManager;
import com.google.firebase.inappmessaging.display.internal.RenewableTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DisplayBindingFactoryTest {

    @Test
    public void eachGetBuildsANewDisplayFromTheProvidedParts() {
        FirebaseInAppMessaging inAppMessaging = new FirebaseInAppMessaging();
        FiamImageLoader imageLoader = new FiamImageLoader();
        RenewableTimer impressionTimer = new RenewableTimer();
        RenewableTimer clickTimer = new RenewableTimer();
        FiamWindowManager windowManager = new FiamWindowManager();
        Application application = RuntimeEnvironment.getApplication();
        BindingWrapperFactory bindingWrapperFactory = new BindingWrapperFactory();
        FiamAnimator animator = new FiamAnimator();

        // The second provider, an empty map, is the only part not checked below.
        DisplayBindingFactory factory = DisplayBindingFactory.create(() -> inAppMessaging, Collections::emptyMap, () -> imageLoader,
                () -> impressionTimer, () -> clickTimer, () -> windowManager, () -> application, () -> bindingWrapperFactory, () -> animator);
        MessageDisplay display = factory.get();

        assertSame(inAppMessaging, display.inAppMessaging);
        assertSame(imageLoader, display.imageLoader);
        assertSame(impressionTimer, display.impressionTimer);
        assertSame(clickTimer, display.clickTimer);
        assertSame(windowManager, display.windowManager);
        assertSame(application, display.application);
        assertSame(bindingWrapperFactory, display.bindingWrapperFactory);
        assertSame(animator, display.animator);
        // A second get gives a different display, so the factory builds a new one on each call
        // rather than caching it.
        assertNotSame(display, factory.get());
    }
}
