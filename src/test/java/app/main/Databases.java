/*
 * Called first in the repository tests' setUp, before any repository is asked for.
 */
package app.main;

import android.os.AsyncTask;

import com.fenrevik.coloring.database.User;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each Robolectric test has its own application and files: lets the writes that the application's
 * start-up queued finish, then drops the store and the repositories and user that the previous
 * test opened, so the next call opens the database again.
 */
public final class Databases {
    public static void reopen() {
        try {
            CountDownLatch done = new CountDownLatch(1);
            // The serial executor runs tasks in order, so this countdown runs only after every
            // task queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            // Fails after ten seconds instead of hanging the test run.
            if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("serial executor stuck");
            for (Class<?> type : new Class<?>[] {DatabaseProvider.class, PuzzleRepository.class,
                    CampaignPuzzleRepository.class, UserRepository.class, User.class}) {
                // DatabaseProvider keeps its store in a field named database and the others in
                // instance; all are static, so null is passed as the target object.
                Field field = type.getDeclaredField(type == DatabaseProvider.class ? "database" : "instance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
