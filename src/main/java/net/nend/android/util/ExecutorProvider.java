/*
 * Holds one process-wide cached thread pool for ad work and the two kinds of task that run on it.
 * ExecutorTask reads the pre-seed value away from the main thread. RequestFactory wraps a blocking
 * HTTP POST in a Callable, so it can run on a pool like this one. A request supplies a
 * ResponseHandler to name the address and turn the reply into its result type.
 */
package net.nend.android.util;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.nend.android.api.HttpClient;
import net.nend.android.api.HttpResponse;

import org.json.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that ad requests run on, and the tasks they run there.
 */
public final class ExecutorProvider {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    /**
     * A cached pool makes threads on demand and reuses idle ones, so parallel requests never wait
     * in a queue behind each other.
     */
    private final ExecutorService cachedThreadExecutor = Executors.newCachedThreadPool();

    private ExecutorProvider() {
    }

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    public ExecutorService getCachedThreadExecutor() {
        return cachedThreadExecutor;
    }

    /**
     * Turns the server's answer into the value of an ad request, and says where to send it.
     */
    public interface ResponseHandler<V> {
        /**
         * Gets the whole answer, status included, while makeResponse gets only the body bytes and
         * may return null.
         */
        V parseResponse(@NonNull HttpResponse response);

        @Nullable
        V makeResponse(@NonNull byte[] entity);

        @NonNull
        String getRequestUrl();
    }

    /**
     * Reads the request's pre-seed off the main thread: the device's Android id, or "" where
     * there is none.
     */
    public static final class ExecutorTask implements Callable<String> {
        private final Context context;

        public ExecutorTask(Context context) {
            // Keeps the application context, so a task waiting in the pool does not hold on to an
            // activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public String call() {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId != null ? androidId : "";
        }
    }

    public static final class RequestFactory {
        private RequestFactory() {
        }

        // POSTs json to the handler's address and lets the handler read the answer.
        public static <V> Callable<V> create(ResponseHandler<V> handler, JSONObject json) {
            // The call blocks on the network, so the Callable belongs on a worker thread; an
            // exception from the request or the parser ends the call and reaches whatever runs it.
            return () -> handler.parseResponse(HttpClient.request(handler.getRequestUrl(), "POST", json, false));
        }
    }
}
