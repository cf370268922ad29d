/*
 * Registers listeners by event type, optionally delivering through a supplied Executor.
 */
package events;

import java.util.concurrent.Executor;

public interface EventBus {
    <T> void subscribe(Class<T> type, Listener<? super T> listener);

    <T> void subscribe(Class<T> type, Executor executor, Listener<? super T> listener);
}
