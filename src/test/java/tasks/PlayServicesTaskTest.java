/*
 * Checks that PlayServicesTask passes a Play Services task's outcome to listeners added through
 * it. A success reaches success and complete listeners, and a failure reaches only the failure
 * listener, with the same exception available from getException.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTaskTest {
    /**
     * Runs a listener on the calling thread as soon as it is invoked.
     */
    private static final Executor DIRECT = Runnable::run;

    @Test
    public void resultReachesSuccessAndCompleteListeners() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = new PlayServicesTask<>(source.getTask());
        List<String> seen = new ArrayList<>();
        task.addOnSuccessListener(done -> seen.add("success " + done.getResult()))
                .addOnCompleteListener(DIRECT, done -> seen.add("complete " + done.isComplete()));

        source.setResult("42");
        shadowOf(Looper.getMainLooper()).idle();

        // The success listener has no executor and runs only when the main looper is idled, so the
        // directly run complete listener is recorded first.
        assertEquals(List.of("complete true", "success 42"), seen);
    }

    @Test
    public void failureReachesFailureListenerOnly() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = new PlayServicesTask<>(source.getTask());
        List<Exception> failures = new ArrayList<>();
        List<String> successes = new ArrayList<>();
        task.addOnFailureListener(DIRECT, failures::add).addOnSuccessListener(done -> successes.add(done.getResult()));

        IllegalStateException error = new IllegalStateException("no");
        source.setException(error);
        // Idling the looper gives the success listener its chance to run, so its empty list below
        // shows it was never called.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(error), failures);
        assertSame(error, task.getException());
        assertTrue(successes.isEmpty());
    }
}
