package ir.melvono.nininews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.melvono.nininews.tools.AppConstants;

import java.time.Duration;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in news server on a free port for each test and points the app at it.
 */
public abstract class AppTestSupport {
    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = NewsServer.start(0, "stubs/server/newsserver/seed.tsv");
        AppConstants.siteUrl = server.url();
        AppConstants.ceremonyUrl = server.url() + "api";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds, for 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
