package com.quatetra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatetra.stubs.StubServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.function.Supplier;

/**
 * What the tests share: the stand-in back-end in this JVM, the app's base URL pointed at it, and
 * a fresh SwipeTaskApp for each test.
 */
public abstract class AppTest {
    protected static StubServer stub;

    @Before
    public void pointAtStub() throws IOException {
        if (stub == null) {
            stub = new StubServer(0);
        }
        System.setProperty("api.base.url", stub.baseUrl());
    }

    /** SwipeTaskApp refuses a second instance in one class loader; Robolectric makes one a test. */
    @After
    public void resetApp() throws Exception {
        java.lang.reflect.Field instance = SwipeTaskApp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the supplier gives a value other than null or false. */
    static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
        return null;
    }
}
