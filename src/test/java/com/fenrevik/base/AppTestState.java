/*
 * Gives the test application and the tests one reset of the static state that survives from test
 * to test. reset clears the statics first. It then strips every observer but the given application
 * from the process lifecycle and starts ProcessLifecycleOwner through its initializer provider.
 * Last, it makes a created SoundService's binder the answer to a bind for that service, so screens
 * that bind music get a working binder. drainSerialExecutor lets a test wait for work already
 * queued on AsyncTask's serial executor before reading its results.
 */
package com.fenrevik.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.fenrevik.service.SoundService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.main.Databases;
import app.settings.SoundSettings;

/**
 * Robolectric keeps static state from one test to the next and creates no content provider of the
 * manifest. Before each start-up (TestFenreVikApplication) and in a test's set-up: lets the queued
 * writes finish, drops the singletons, starts the process lifecycle for this application alone,
 * and has the system answer a bind of the music service with the service's own binder.
 */
public final class AppTestState {
    public static void reset(BaseApplication app) {
        clearStatics();
        try {
            // The observer map is read by reflection because LifecycleRegistry offers no way to
            // list its observers.
            LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
            Field map = LifecycleRegistry.class.getDeclaredField("mObserverMap");
            map.setAccessible(true);
            // Observers are gathered first and removed in a second pass, keeping the walk over the
            // map apart from the removals.
            List<LifecycleObserver> others = new ArrayList<>();
            for (Object entry : (Iterable<?>) map.get(registry)) {
                LifecycleObserver observer = (LifecycleObserver) ((Map.Entry<?, ?>) entry).getKey();
                // Compared by identity: only the given application stays registered, and observers
                // left by earlier applications are dropped.
                if (observer != app) others.add(observer);
            }
            for (LifecycleObserver observer : others) registry.removeObserver(observer);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once.
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Created only to supply the binder that every later bind to SoundService receives.
        SoundService service = Robolectric.buildService(SoundService.class).create().get();
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class), service.onBind(new Intent()));
    }

    /** The database, user, sound settings, bound music service, open screens and file roots of the last application. */
    public static void clearStatics() {
        Databases.reopen();
        try {
            setStatic(SoundSettings.class, "instance", null);
            setStatic(SoundSettings.class, "store", null);
            setStatic(SoundService.class, "instance", null);
            // activityIds is a static list on BaseApplication, so it is emptied in place rather
            // than replaced.
            Field ids = BaseApplication.class.getDeclaredField("activityIds");
            ids.setAccessible(true);
            ((List<?>) ids.get(null)).clear();
            // FileProvider keeps each authority's roots, which lie in the last test's data folder
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the tasks queued so far on the serial executor (settings, sound loading). */
    public static void drainSerialExecutor() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so the countdown runs only after
        // everything queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Waits at most ten seconds and then fails instead of hanging.
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("serial executor stuck");
    }

    /**
     * Passing null as the target in the set call works only for a static field, private or not.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
