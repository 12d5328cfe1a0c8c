/*
 * Checks ApiConstants.load under each FetchPolicy, using a subclass that reads one field from a
 * local JDK HttpServer, and records every ResultListener call as a "success/fromCache" string. The
 * steps depend on their order: the cache starts empty, the first network answer fills it, and it
 * must still answer after the server stops.
 */
package cn.com.drararel.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import listener.ResultListener;

/** A request's answer is parsed and cached; the cache answers for cache-first and when the network fails. */
@RunWith(RobolectricTestRunner.class)
public class ApiConstantsTest {

    /**
     * The smallest request: a URL fixed at construction and a parser that copies the name field.
     */
    static class NameRequest extends ApiConstants {
        final String url;
        String name;

        NameRequest(String url) {
            this.url = url;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected void parseResponse(JSONObject json) {
            name = json.optString("name");
        }
    }

    /**
     * Each load takes its result out before the next begins, so the queue never needs much room.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onResult(boolean success, boolean fromCache) {
            results.add(success + "/" + fromCache);
        }
    };

    private String load(NameRequest request, ApiConstants.FetchPolicy policy) throws Exception {
        request.load(context, policy, listener);
        // Waits up to 10 s for the listener; if it never fires, null comes back and the assertion
        // fails.
        return results.poll(10, TimeUnit.SECONDS);
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fetchPoliciesUseTheNetworkAndTheCachedAnswer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/name", exchange -> {
            byte[] body = "{\"name\":\"slate\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/name";

        NameRequest fresh = new NameRequest(url);
        // Nothing is cached for this URL yet, so cache-only fails, and the failure is still
        // reported as coming from the cache.
        assertEquals("false/true", load(fresh, ApiConstants.FetchPolicy.USE_CACHE_ONLY));
        assertEquals("true/false", load(fresh, ApiConstants.FetchPolicy.USE_HTTP_ONLY));
        assertEquals("slate", fresh.name);

        NameRequest cached = new NameRequest(url);
        // A new request for the same URL is answered from what the earlier HTTP load stored.
        assertEquals("true/true", load(cached, ApiConstants.FetchPolicy.USE_CACHE_FIRST));
        assertEquals("slate", cached.name);

        server.stop(0);
        // With the server stopped, HTTP-only fails and the cache is not consulted.
        assertEquals("false/false", load(new NameRequest(url), ApiConstants.FetchPolicy.USE_HTTP_ONLY));
        NameRequest fallback = new NameRequest(url);
        // HTTP-first falls back to the cached answer when the network fails.
        assertEquals("true/true", load(fallback, ApiConstants.FetchPolicy.USE_HTTP_FIRST));
        assertEquals("slate", fallback.name);
    }
}
