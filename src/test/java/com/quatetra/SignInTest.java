/*
 * Checks sign-in and forced sign-out. A successful sign-in stores the user id and first name in
 * preferences and starts the form list; wrong credentials give a toast and no navigation, and an
 * empty email sets a field error. The second test ends the session on the back-end without the app
 * knowing, then opens a form. That form's request is answered 401, which sends the app back to
 * sign-in with the task cleared and the stored user data removed.
 */
package com.quatetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quatetra.model.header.HeaderData;
import com.quatetra.moe.MOEQIActivity;
import com.quatetra.service.ServiceGenerator;
import com.quatetra.service.SwipeTaskAppService;
import com.quatetra.utility.Globals;
import com.quatetra.utility.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    @Test
    public void signInReachesTheFormListOrShowsWhatIsWrong() {
        Intent next = signIn("inspector@example.com", "secret2");
        assertEquals(MainMOEActivity.class.getName(), next.getComponent().getClassName());
        // The back-end answers this account with user id 8, which is stored where
        // Preferences.getUserId reads it.
        assertEquals(8, Preferences.getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("Omar", prefs().getString(Globals.FIRSTNAME, null));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText("inspector@example.com");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("wrong");
        login.findViewById(R.id.btnSignIn).performClick();
        // The rejection toast is awaited, and a null next activity shows the login screen did not
        // move on.
        assertEquals("Invalid email or password", waitFor(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.edtEmail)).setText("");
        login.findViewById(R.id.btnSignIn).performClick();
        // With the email blank, validation marks the email field with an error instead of showing
        // a toast.
        assertEquals("Please enter email", ((EditText) login.findViewById(R.id.edtEmail)).getError().toString());
    }

    @Test
    public void aCallAnswered401TakesTheAppBackToSignIn() throws Exception {
        MainMOEActivity main = openList();
        HeaderData user = new HeaderData();
        user.setKeyName("user_id");
        user.setValueName("7");
        // Calls logout directly, outside the app's screens, so preferences still hold user 7 while
        // the back-end no longer accepts that session.
        ServiceGenerator.createService(main, SwipeTaskAppService.class, "https://api.example", true,
                Collections.singletonList(user)).getLogoutWebService().execute();

        ((LinearLayout) main.findViewById(R.id.lnrCategory)).getChildAt(0).performClick();
        // The form intent recorded from the row click is launched by hand; its request is answered
        // 401.
        MOEQIActivity form = Robolectric.buildActivity(MOEQIActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Intent login = waitFor(() -> shadowOf(form).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is masked out of the flags, so the check ignores any other
        // flags that are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(0, Preferences.getUserId(RuntimeEnvironment.getApplication()));
        // The 401 handling wipes both the user id and the stored first name.
        assertNull(prefs().getString(Globals.FIRSTNAME, null));
    }

    static android.content.SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; Globals.PF_PREF names the same preferences file the app
        // writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Globals.PF_PREF, 0);
    }
}
