package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.model.UserInfo;
import callback.DataCallback;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.api.ApiUrls;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests against the server stand-in share: the stand-in on a free port for the test class
 * (api.base.url points at it), the app context, waiting on the main looper, and a logged-in user.
 */
public abstract class StandInTest {
    protected static StandInServer server;
    protected final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiUrls.BASE_URL_PROPERTY);
    }

    @Before
    public void appContext() {
        SlateApplication.appContext = context;
    }

    /** Test steps that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with api.base.url on a port where nothing listens, then points it back at the stand-in. */
    protected static void withServerDown(Steps steps) throws Exception {
        System.setProperty(ApiUrls.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            steps.run();
        } finally {
            System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.url());
        }
    }

    /** Idles the main looper until done holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the call and hands back what its callback got (null: the call failed). */
    protected static Entry call(Consumer<DataCallback> request) throws InterruptedException {
        final Entry[] got = new Entry[1];
        final boolean[] done = new boolean[1];
        request.accept(entry -> {
            got[0] = entry;
            done[0] = true;
        });
        waitFor(() -> done[0]);
        return got[0];
    }

    /** A user the account stand-in knows (uid, token "t" + uid), logged in on the app; its stand-in record. */
    protected JsonObject logIn(String uid) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("token", "t" + uid);
        synchronized (Store.data("account")) {
            Store.array(Store.data("account"), "users").add(u);
        }
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setToken("t" + uid);
        UserUtils.saveLoginUser(context, user);
        return u;
    }
}
