/*
 * Being a ViewModel, it outlives configuration changes, so a recreated activity sees the same
 * progress and permit.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Activity-wide state of the start-up data load: the progress of the extra set-up step as a
 * fraction, and a permit that the step releases when it is done.
 */
public class PuzzleViewModel extends ViewModel {
    private final MutableLiveData<Float> progress = new MutableLiveData<>(0f);
    /**
     * Starts with no permits, so tryAcquire waits until a release; a successful acquire uses the
     * permit up, so a later call waits again.
     */
    private final Semaphore ready = new Semaphore(0);

    public MutableLiveData<Float> getProgress() {
        return progress;
    }

    /**
     * Waits up to the given seconds for the step to finish; false on time-out.
     */
    public boolean tryAcquire(long seconds) {
        try {
            return ready.tryAcquire(seconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, so code up the stack can still
            // see it.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
