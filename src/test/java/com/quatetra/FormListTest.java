/*
 * Drives the form-list and summary screens under Robolectric to check two things: forms appear as
 * numbered rows that open the inspection form, and logout asks for confirmation, refuses while
 * offline and otherwise ends the session. Both logout tests hand their screen to one shared
 * helper, which runs the same three-step scenario: No, then offline, then Yes. formList then asks
 * the back-end directly for user 7's form list; 200 means the session is still accepted and 401
 * means it has ended. setNetwork sets both mobile and Wi-Fi, so neither network type reports a
 * different state from the other.
 */
package com.quatetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quatetra.model.header.HeaderData;
import com.quatetra.model.moe.FormData;
import com.quatetra.model.moe.RequestMOEForm;
import com.quatetra.moe.MOEQIActivity;
import com.quatetra.moe.MOESummaryActivity;
import com.quatetra.service.ServiceGenerator;
import com.quatetra.service.SwipeTaskAppService;
import com.quatetra.utility.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FormListTest extends AppTest {

    @Test
    public void formsShowAsNumberedRowsAndTheSecondOpensItsForm() {
        MainMOEActivity main = openList();
        LinearLayout rows = main.findViewById(R.id.lnrCategory);
        // Child 2 carries the label "2", so the number shown in a row is not its child index plus
        // one.
        assertEquals(4, rows.getChildCount());
        assertEquals("2", ((TextView) rows.getChildAt(2).findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("Maintenance Inspection", ((TextView) rows.getChildAt(2).findViewById(R.id.txtTitle)).getText().toString());

        rows.getChildAt(2).performClick();
        // The click only records a start request; the shadow hands back that intent so its target
        // and extras can be checked without launching anything.
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(MOEQIActivity.class.getName(), form.getComponent().getClassName());
        // The chosen form travels as a Serializable FormData extra under MOEQIActivity.TAG_DATA,
        // and its id must match the tapped row's number.
        assertEquals(2, ((FormData) form.getSerializableExtra(MOEQIActivity.TAG_DATA)).getFormId());
    }

    @Test
    public void logoutFromTheListAsksThenEndsTheSessionOrAlertsOffline() throws Exception {
        logoutAsksThenEndsTheSession(openList());
    }

    @Test
    public void logoutFromTheSummaryAsksThenEndsTheSessionOrAlertsOffline() throws Exception {
        signIn("supervisor@example.com", "secret1");
        // Supplies both extras the summary reads, with empty content, because only its toolbar is
        // exercised here.
        Intent summary = new Intent().putExtra(MOESummaryActivity.TAG_REQUEST, new RequestMOEForm())
                .putExtra(MOESummaryActivity.TAG_UNITLIST, new ArrayList<>());
        logoutAsksThenEndsTheSession(Robolectric.buildActivity(MOESummaryActivity.class, summary).setup().get());
    }

    private static void logoutAsksThenEndsTheSession(Activity screen) throws Exception {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals("Logout", toolbar.getMenu().getItem(0).getTitle().toString());
        // Fires the menu item as a tap would, which shows the confirmation dialog fetched on the
        // next line.
        toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Answering No must dismiss the dialog and leave the session alive, so the back-end still
        // answers 200.
        confirm.findViewById(R.id.btnNo).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(200, formList());

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both network types disconnected, logout must show the offline alert instead of the
        // confirmation, and the session must still be valid.
        setNetwork(network, NetworkInfo.State.DISCONNECTED);
        toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please check your network connection and try again.", alert.getText().toString());
        assertEquals(200, formList());

        setNetwork(network, NetworkInfo.State.CONNECTED);
        toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        // Only Yes while connected logs out; the sign-in intent is awaited with waitFor rather
        // than read at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Intent login = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The stored user id reads 0 and the back-end now rejects user 7 with 401, so the session
        // ended on both the device and the server.
        assertEquals(0, Preferences.getUserId(screen));
        assertEquals(401, formList());
    }

    private static void setNetwork(ConnectivityManager network, NetworkInfo.State state) {
        // ShadowNetworkInfo.newInstance takes a null detailed state, the network type, subtype 0,
        // available true and the given state.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
        }
    }

    /** The code with which the stand-in answers the form list for user 7. */
    private static int formList() throws Exception {
        // Builds the same user_id=7 header the signed-in app sends, calls getFormList
        // synchronously with execute and returns only the HTTP status code.
        HeaderData user = new HeaderData();
        user.setKeyName("user_id");
        user.setValueName("7");
        return ServiceGenerator.createService(RuntimeEnvironment.getApplication(), SwipeTaskAppService.class,
                "https://api.example", true, Collections.singletonList(user)).getFormList().execute().code();
    }
}
