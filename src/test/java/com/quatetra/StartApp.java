/*
 * Launches whichever activity the manifest names as the launcher, prints the visible text of its
 * view tree, and, if asked, signs in and prints the screen that follows. start brings up the stub
 * server and sets its URL first, then builds activities from intents by hand, since Robolectric
 * starts nothing on its own. The recursive print walks the views depth first, and the stub is
 * stopped at the end of start.
 */
package com.quatetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quatetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, under Robolectric, against the stand-in back-end on a free
 * loopback port, and prints what its screen shows. Not part of the test run:
 * mvn -q test -Dtest=StartApp [-Demail=supervisor@example.com -Dpassword=secret1]
 * With an email and password it signs in there and prints the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the stub choose a free port; its base URL is set as api.base.url before any
        // activity is built, so screens created afterwards use it.
        StubServer stub = new StubServer(0);
        System.setProperty("api.base.url", stub.baseUrl());
        // Asks the package manager for the launch intent, as the launcher would, so the manifest
        // decides which screen comes first.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The component's class is loaded by name and narrowed with asSubclass, which throws if it
        // is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(activity);
        if (System.getProperty("email") != null) {
            ((EditText) activity.findViewById(R.id.edtEmail)).setText(System.getProperty("email"));
            ((EditText) activity.findViewById(R.id.edtPassword)).setText(System.getProperty("password", ""));
            activity.findViewById(R.id.btnSignIn).performClick();
            // Waits for the intent the sign-in click starts, then builds that activity from it.
            Intent next = AppTest.waitFor(() -> shadowOf(activity).getNextStartedActivity());
            Activity nextActivity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // idle runs queued tasks so the new screen's content is in place before printing.
            AppTest.idle();
            print(nextActivity);
        }
        stub.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
        // Prints the most recent toast of the whole run, if there is one.
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("(toast) " + toast);
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView, including EditText and Button subclasses, prints its text, or its hint in
        // parentheses when the text is empty; empty views without a hint print nothing. Each level
        // of nesting adds one space of indent.
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "] "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
