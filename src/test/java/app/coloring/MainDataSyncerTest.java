/*
 * Launches the real MainActivity against an in-process HTTP server and checks what the first data
 * fetch leaves on screen. When the server answers 503, the maintenance message shows; when the
 * main data holds no puzzles, no progress dialog is left showing. Dialogs are found through
 * Robolectric's record of shown dialogs, and the tests advance the main thread with
 * MainScreen.runUntil until a condition holds or a limit passes.
 */
package app.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenrevik.coloring.HostApplication;
import com.fenrevik.coloring.MainActivity;
import com.fenrevik.coloring.MainScreen;
import com.fenrevik.coloring.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w400dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainDataSyncerTest {
    private HttpServer server;
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile.
     */
    private volatile String mainData;

    /**
     * A server that takes the user's sync but is down for maintenance (503) on every other call,
     * save the main data when a test gives its reply.
     */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
        server.createContext("/", exchange -> {
            // Example: a path ending /sync/synchronize gets 200 with {}; a path containing
            // /main/data/ gets 200 with mainData once a test has set it; any other path gets 503
            // with {}.
            boolean sync = exchange.getRequestURI().getPath().endsWith("/sync/synchronize");
            boolean data = mainData != null && exchange.getRequestURI().getPath().contains("/main/data/");
            byte[] body = (data ? mainData : "{}").getBytes(StandardCharsets.UTF_8);
            // Passing the byte count sends a fixed Content-Length that the write below must match.
            exchange.sendResponseHeaders(sync || data ? 200 : 503, body.length);
            // Closing the body stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aFirstFetchAnsweredWith503ShowsTheMaintenanceMessage() {
        MainScreen.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With mainData unset, the main data call gets 503; the loop stops once an alert shows a
        // message.
        MainScreen.runUntil(() -> shownMessage() != null, 10000);

        assertEquals(activity.getString(R.string.maintenance_message), shownMessage());
    }

    @Test
    public void aFirstFetchWithNoPuzzlesLeavesNoProgressShowing() {
        mainData = "{\"puzzles\":[]}";
        MainScreen.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // past the progress dialog's delay, with the data done (the first start's tutorial opened)
        long end = SystemClock.uptimeMillis() + 2000;
        MainScreen.runUntil(() -> SystemClock.uptimeMillis() > end && shadowOf(activity).peekNextStartedActivity() != null, 10000);

        assertNotNull(shadowOf(activity).peekNextStartedActivity());
        // Only a dialog that is both a ProgressDialog and still showing fails the test; one that
        // was shown and later dismissed passes.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    private static String shownMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Only appcompat AlertDialogs count, so a platform ProgressDialog's message is never
            // returned; null means no such dialog is showing.
            if (dialog instanceof AlertDialog && dialog.isShowing() && message != null)
                return message.getText().toString();
        }
        return null;
    }
}
