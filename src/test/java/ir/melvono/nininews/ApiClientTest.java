/*
 * Checks that ApiClient requests reach the test server and that answers and HTTP errors come back
 * through the matching Volley listener. Each test records both listeners and waits until either
 * one fires, so a reply on the wrong listener fails the asserts instead of hanging.
 */
package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;

import ir.melvono.nininews.network.ApiClient;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends AppTestSupport {

    @Test
    public void answerReachesTheListener() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ApiClient.getServices(RuntimeEnvironment.getApplication(), answer::set, error::set);
        waitFor(() -> answer.get() != null || error.get() != null);
        assertNull(error.get());
        // The services list is a JSON array whose first entry has ServiceID 2.
        assertTrue(answer.get().startsWith("[{\"ServiceID\":2,\"Service\":\"ورزشی\""));
    }

    @Test
    public void serverErrorReachesTheErrorListener() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ApiClient.getContent(RuntimeEnvironment.getApplication(), answer::set, error::set, "999", "main");
        waitFor(() -> answer.get() != null || error.get() != null);
        assertNull(answer.get());
        // Content id 999 gets a 404, and its status code is on the error's networkResponse.
        assertEquals(404, error.get().networkResponse.statusCode);
    }
}
