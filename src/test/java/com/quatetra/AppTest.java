package com.quatetra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.minetec.ratingbar.GoogleIORatingBar;
import com.quatetra.moe.MOEQIActivity;
import com.quatetra.moe.MOESignatureActivity;

import com.quatetra.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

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

    /** Signs in through LoginActivity; returns the intent that it starts. */
    static Intent signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        return waitFor(() -> shadowOf(login).getNextStartedActivity());
    }

    /** The form list of the stand-in's first user, signed in, with its rows drawn. */
    static MainMOEActivity openList() {
        MainMOEActivity main = Robolectric.buildActivity(MainMOEActivity.class,
                signIn("supervisor@example.com", "secret1")).setup().get();
        waitFor(() -> ((LinearLayout) main.findViewById(R.id.lnrCategory)).getChildCount() > 0);
        return main;
    }

    /** The first form, opened from the list, with its units drawn. */
    static MOEQIActivity openForm() {
        MainMOEActivity main = openList();
        ((LinearLayout) main.findViewById(R.id.lnrCategory)).getChildAt(0).performClick();
        MOEQIActivity form = Robolectric.buildActivity(MOEQIActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> units(form).getChildCount() > 0);
        return form;
    }

    static LinearLayout units(Activity activity) {
        return activity.findViewById(R.id.lnrUnits);
    }

    /** Unit i's row: a divider follows each unit. */
    static View unit(Activity activity, int i) {
        return units(activity).getChildAt(2 * i);
    }

    static void tapUnit(Activity activity, int i) {
        unit(activity, i).findViewById(R.id.relTemplateTask).performClick();
        idle();
    }

    static View element(Activity activity, int unit, int element) {
        return ((LinearLayout) unit(activity, unit).findViewById(R.id.lnrElement)).getChildAt(element);
    }

    /** Taps the circle of the value on the element's rating bar. */
    static void rate(Activity activity, int unit, int element, int value) {
        ((GoogleIORatingBar) element(activity, unit, element).findViewById(R.id.ratingbarRow)).getChildAt(value).performClick();
        idle();
    }

    /** Opens the signature screen from the view, draws a stroke, saves and hands the result back; returns its path. */
    static String sign(MOEQIActivity form, int viewId) {
        form.findViewById(viewId).performClick();
        Intent request = shadowOf(form).getNextStartedActivity();
        MOESignatureActivity pad = Robolectric.buildActivity(MOESignatureActivity.class, request).setup().get();
        drag(((ViewGroup) pad.findViewById(R.id.frmSignature)).getChildAt(0), 40, 40, 200, 90);
        pad.findViewById(R.id.btnSave).performClick();
        shadowOf(form).receiveResult(request, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        idle();
        return shadowOf(pad).getResultIntent().getStringExtra(MOESignatureActivity.TAG_SIGNATURE);
    }

    /** A finger from (x1, y1) to (x2, y2) within a tenth of a second. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }
}
