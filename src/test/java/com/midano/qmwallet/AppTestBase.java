/*
 * Gives each Robolectric test a fresh MockWebServer, points the app's UrlConfig endpoints at it
 * and clears the static sign-in bean, then shuts the server down after the test. Subclasses queue
 * answers with answer, read back what the app posted with request, and poll with waitUntil.
 * Polling is needed because the app's callbacks are posted to the main looper from another thread.
 */
package com.midano.qmwallet;

import com.midano.qmwallet.config.UrlConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Runs each test against a MockWebServer standing in for the backend at UrlConfig.URI and UrlConfig.TYJK. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // The UrlConfig fields are static and outlive a test, so each test repoints them at its
        // own server's port.
        UrlConfig.URI = server.url("/api").toString();
        UrlConfig.TYJK = server.url("/tyjk").toString();
        // Clears the shared sign-in so that no test inherits another test's merchant.
        BaseFragment.bean = null;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Queues an answer in the backend's envelope; data is sent as a JSON string, as the backend does. */
    protected void answer(int nResul, String sMessage, Object data) throws Exception {
        // A null data becomes an empty string, so the Data key is always present.
        JSONObject body = new JSONObject().put("nResul", nResul).put("sMessage", sMessage)
                .put("Data", data == null ? "" : data.toString());
        server.enqueue(new MockResponse().setBody(body.toString()));
    }

    /** The next request the app sent, as JSON. */
    protected JSONObject request() throws Exception {
        // Waits at most five seconds; a null result fails the test instead of blocking it.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request sent", recorded);
        return new JSONObject(recorded.getBody().readUtf8());
    }

    /** Runs the main looper until the condition holds, as the answers arrive on OkHttp's thread. */
    protected void waitUntil(BooleanSupplier condition) throws Exception {
        // Polls every 10 ms for up to five seconds and drains the main looper on each round. The
        // final assertion checks once more, so a timeout shows up as a test failure.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
