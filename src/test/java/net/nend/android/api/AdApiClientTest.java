/*
 * Tests AdApiClient against a JDK HttpServer bound to the port and path taken from the
 * nend_api_url resource, so the client's own configured endpoint reaches it without changes. One
 * test runs a full request and parses the answer, checking the JSON the client posted; the other
 * two check that a non-success status becomes an AdException carrying the status and body text,
 * once through the parser alone and once through a request built by
 * ExecutorProvider.RequestFactory.
 */
package net.nend.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.fenrevik.coloring.R;
import com.sun.net.httpserver.HttpServer;

import net.nend.android.error.AdException;
import net.nend.android.model.AdResponse;
import net.nend.android.promise.Promises;
import net.nend.android.util.ExecutorProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdApiClientTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void adRequestIsPostedToTheConfiguredEndpointAndItsAnswerParsed() throws Exception {
        Uri endpoint = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.nend_api_url));
        AtomicReference<String> posted = new AtomicReference<>();
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", endpoint.getPort()), 0);
        // HttpServer matches contexts by path prefix, so requests to the endpoint path reach this
        // handler.
        server.createContext(endpoint.getPath(), exchange -> {
            posted.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"ad\":\"banner-1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();

        AtomicReference<AdResponse> answered = new AtomicReference<>();
        new AdApiClient(RuntimeEnvironment.getApplication()).request(1, "api-key", "spot-9", "android")
                .then(response -> {
                    answered.set(response);
                    return Promises.resolved(response);
                });
        // Each round gives real time to the server and client threads and advances the main looper
        // by 10 ms, stopping after 500 rounds or once an answer arrives.
        for (int i = 0; i < 500 && answered.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        assertEquals("banner-1", answered.get().json.getString("ad"));
        JSONObject request = new JSONObject(posted.get());
        assertEquals("api-key", request.getString("apiKey"));
        assertEquals("spot-9", request.getString("spotId"));
        // uid is not among the request arguments, so the client must add a non-empty one itself.
        assertFalse(request.getString("uid").isEmpty());
    }

    @Test
    public void anAnswerOtherThanSuccessIsAnAdException() {
        // Feeds a 503 answer straight to the parser, with no network involved.
        AdException error = assertThrows(AdException.class, () -> new AdApiClient.AdResponseParser()
                .parseResponse(new HttpResponse(503, "busy".getBytes(StandardCharsets.UTF_8))));
        assertEquals(503, error.code);
        assertEquals("busy", error.getMessage());
    }

    @Test
    public void theBodyOfAnErrorAnswerReachesTheAdException() throws Exception {
        Uri endpoint = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.nend_api_url));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", endpoint.getPort()), 0);
        server.createContext(endpoint.getPath(), exchange -> {
            byte[] answer = "no such spot".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, answer.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();

        // call() runs the request on the test thread, so the AdException is thrown here.
        AdException error = assertThrows(AdException.class, () -> ExecutorProvider.RequestFactory
                .create(new AdApiClient.AdResponseParser(), new JSONObject()).call());
        assertEquals(404, error.code);
        assertEquals("no such spot", error.getMessage());
    }
}
