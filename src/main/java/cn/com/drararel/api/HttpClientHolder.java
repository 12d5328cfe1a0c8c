/*
 * Lazily builds one shared OkHttpClient for the app's network calls. Its TLS setup pairs a socket
 * factory from a newly initialised SSLContext with the platform's default X509 trust manager, and
 * its hostname verifier defers to HttpsURLConnection's default one. getClient uses double-checked
 * locking on LOCK over the volatile field. The private constructor writes the built client into
 * that static field, so constructing the holder once is what publishes the client. Timeouts are 10
 * s for connect and write and 30 s for read.
 */
package cn.com.drararel.api;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    /**
     * Volatile, so a thread that sees a non-null value in getClient's unlocked check also sees the
     * fully built client.
     */
    private static volatile OkHttpClient client;

    /**
     * A zero-length array used only as the monitor for getClient's locked section.
     */
    private final static byte[] LOCK = new byte[0];

    private HttpClientHolder() {
        // The constructor's only effect is this static assignment; getClient discards the new
        // holder instance itself.
        client = new OkHttpClient.Builder()
                .sslSocketFactory(createSslSocketFactory(), defaultTrustManager())
                .hostnameVerifier(hostnameVerifier())
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static HostnameVerifier hostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String paramString,
                                  final SSLSession paramSSLSession) {
                // Each check is passed to the platform default verifier, so host matching follows
                // HttpsURLConnection's own rules.
                return HttpsURLConnection.getDefaultHostnameVerifier()
                        .verify(paramString, paramSSLSession);
            }
        };
        return hostnameVerifier;
    }

    public static OkHttpClient getClient() {
        // The first check skips locking once the client exists; the second check inside the lock
        // stops two racing threads from both building one.
        if (client == null) {
            synchronized (LOCK) {
                if (client == null) {
                    new HttpClientHolder();
                }
            }
        }
        return client;
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // no trust managers given: the platform's default certificate checks apply
            sslContext.init(null, null,
                    new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager defaultTrustManager() {
        // 获得默认的信任证书管理器
        X509TrustManager mDefTrustManager;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Exactly one X509 manager is expected; any other result throws here and is caught
            // below.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            mDefTrustManager = (X509TrustManager) trustManagers[0];
            return mDefTrustManager;
        } catch (Exception e) {
            // Any failure, including the check above, is printed and falls through to returning
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
