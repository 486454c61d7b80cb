/*
 * Checks Dispatcher's task-result handling in three roles. An app set client swaps some failures
 * for the install ID. A connector reads a registration reply bundle or turns it into an
 * IOException. Init tasks bring a latch to zero through each of three release paths.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import adsutil.InitTask;

import android.os.Bundle;

import api.ApiException;
import api.Status;

import appset.AppSetClient;
import appset.AppSetService;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import messaging.Connector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static TaskResult failed(int statusCode) {
        // Builds a failed task that holds an ApiException with the given status code and is not
        // canceled.
        return new TaskResult(null, new ApiException(new Status(statusCode)), false);
    }

    @Test
    public void appSetIdFallsBackToTheDelegate() {
        AppSetService service = new AppSetService(RuntimeEnvironment.getApplication());
        Dispatcher dispatcher = new Dispatcher(new AppSetClient(service));
        // The install ID is stored on the first fetch, so this value matches what the later
        // fallbacks return.
        Object id = service.fetch().getResult(RuntimeException.class);
        // These status codes are expected to be answered with the delegate's install ID in place
        // of the failure.
        for (int code : new int[]{43001, 43002, 43003, 17}) {
            assertEquals(id, ((TaskResult) dispatcher.handleResult(failed(code))).getResult(RuntimeException.class));
        }
        // Codes 43000 and 15 instead become failures with fixed messages.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((TaskResult) dispatcher.handleResult(failed(43000))).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((TaskResult) dispatcher.handleResult(failed(15))).getException().getMessage());
        // Any other outcome, such as code 8, a success, a cancel or a non-API exception, must come
        // back as the very same object.
        for (TaskResult result : new TaskResult[]{failed(8), new TaskResult("x", null, false),
                new TaskResult(null, null, true), new TaskResult(null, new IOException(), false)}) {
            assertSame(result, dispatcher.handleResult(result));
        }
    }

    private static Object respond(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        // Wraps a Bundle with one string entry in a successful result.
        return new Dispatcher(new Connector()).handleResult(new TaskResult(bundle, null, false));
    }

    private static String failure(TaskResult result) {
        return assertThrows(IOException.class, () -> new Dispatcher(new Connector()).handleResult(result)).getMessage();
    }

    @Test
    public void registrationResponseIsRead() {
        // registration_id and unregistered return their value. The error value RST maps to
        // INSTANCE_ID_RESET, other error values become the message, and a bundle with none of
        // these keys gives SERVICE_NOT_AVAILABLE.
        assertEquals("token", respond("registration_id", "token"));
        assertEquals("yes", respond("unregistered", "yes"));
        assertEquals("INSTANCE_ID_RESET", assertThrows(IOException.class, () -> respond("error", "RST")).getMessage());
        assertEquals("TOO_MANY", assertThrows(IOException.class, () -> respond("error", "TOO_MANY")).getMessage());
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class, () -> respond("other", "x")).getMessage());
        // A null result also gives SERVICE_NOT_AVAILABLE, and an IOException keeps its own
        // message. Any other exception comes back wrapped in a RuntimeException as its cause.
        assertEquals("SERVICE_NOT_AVAILABLE", failure(new TaskResult(null, null, false)));
        assertEquals("gone", failure(new TaskResult(null, new IOException("gone"), false)));
        assertTrue(assertThrows(RuntimeException.class, () -> new Dispatcher(new Connector())
                .handleResult(new TaskResult(null, new IllegalAccessException(), false))).getCause() instanceof IllegalAccessException);
    }

    @Test
    public void eachReleaseOpensTheLatch() {
        Dispatcher[] dispatchers = {new Dispatcher(new InitTask()), new Dispatcher(new InitTask()), new Dispatcher(new InitTask())};
        dispatchers[0].release();
        dispatchers[1].releaseOnResult("x");
        dispatchers[2].releaseOnError(new Exception());
        for (Dispatcher dispatcher : dispatchers) {
            // Each release path, whether or not it takes an argument, must leave the latch count
            // at zero.
            assertEquals(0, ((CountDownLatch) dispatcher.payload).getCount());
        }
    }
}
