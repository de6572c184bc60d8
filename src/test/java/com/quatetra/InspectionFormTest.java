/*
 * Exercises the inspection form screen: its unit list and school spinner, the date and time
 * pickers, rating bars, the order in which units may be worked on, signature capture, and the
 * errors shown when loading the form fails. Each test opens a form through openForm and reaches
 * rows with the unit, element, tapUnit and rate helpers, which address a unit by index and an
 * element by unit and index. Pickers are driven through their dialogs, and idle() then runs the
 * queued work so the edit texts show the choice. The last test points the API base URL at a closed
 * port to force a network failure.
 */
package com.quatetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.minetec.ratingbar.GoogleIORatingBar;
import com.google.gson.Gson;
import com.quatetra.model.moe.FormData;
import com.quatetra.model.moe.SchoolListData;
import com.quatetra.moe.MOEQIActivity;
import com.quatetra.moe.MOESignatureActivity;
import com.quatetra.utility.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class InspectionFormTest extends AppTest {

    @Test
    public void formShowsItsUnitsAndSchoolsAndPickedTimesAfterNowFallBack() {
        MOEQIActivity form = openForm();
        assertEquals(6, units(form).getChildCount());
        assertEquals("Washrooms", ((TextView) unit(form, 1).findViewById(R.id.txtTitle)).getText().toString());
        Spinner schools = form.findViewById(R.id.spnSchool);
        // Position 0 of the spinner is not a school: SubmitTest shows that leaving it selected is
        // refused with "Please select school".
        assertEquals(3, schools.getCount());
        assertEquals("Harbour Secondary School", ((SchoolListData) schools.getItemAtPosition(2)).getSchoolName());

        EditText date = form.findViewById(R.id.edtDate);
        EditText time = form.findViewById(R.id.edtTime);
        // Both fields start with the current date and the current time in HH:mm from MyUtils.
        assertEquals(MyUtils.getCurrentDate(), date.getText().toString());
        assertEquals(MyUtils.getCurrentTimeOnlyHHMM(), time.getText().toString());

        tap(time);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // With today's date, 00:00 lies before the present moment, so the picked time is kept.
        timePicker.updateTime(0, 0);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("00:00", time.getText().toString());

        tap(date);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Picking tomorrow keeps the new date, but the time field is reset to the current time,
        // which is checked a few lines down.
        datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // %tF formats a Calendar as yyyy-MM-dd, the same pattern the date field shows.
        assertEquals(String.format("%tF", tomorrow), date.getText().toString());
        assertEquals(MyUtils.getCurrentTimeOnlyHHMM(), time.getText().toString());

        tap(time);
        timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // On tomorrow's date, 00:00 is later than now, so the form discards it and shows the
        // current time again.
        timePicker.updateTime(0, 0);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MyUtils.getCurrentTimeOnlyHHMM(), time.getText().toString());
    }

    @Test
    public void ratingExpandsAUnitRatesDisablesAndTicksNotApplicable() {
        MOEQIActivity form = openForm();
        tapUnit(form, 0);
        // Tapping unit 0 expands only its element block; unit 1 stays collapsed.
        assertEquals(View.VISIBLE, unit(form, 0).findViewById(R.id.lnrElement).getVisibility());
        assertEquals(View.GONE, unit(form, 1).findViewById(R.id.lnrElement).getVisibility());

        // After a rating of 7 on element 0 of unit 0, both the text label and the bar show 7.
        rate(form, 0, 0, 7);
        assertEquals("7", ((TextView) element(form, 0, 0).findViewById(R.id.txtRating)).getText().toString());
        assertEquals(7, bar(form, 0, 0).getRating());

        // Ticking the element's checkbox blocks its rating, so the later rate of 5 leaves the bar
        // at 0.
        element(form, 0, 1).findViewById(R.id.checkBox).performClick();
        rate(form, 0, 1, 5);
        assertEquals(0, bar(form, 0, 1).getRating());

        CheckBox notApplicable = unit(form, 1).findViewById(R.id.checkBoxUnitRating);
        // The checkbox is looked up again after the click so the assertions read the view now in
        // the row; it ends checked and disabled, so the choice cannot be undone.
        notApplicable.performClick();
        notApplicable = unit(form, 1).findViewById(R.id.checkBoxUnitRating);
        assertTrue(notApplicable.isChecked());
        assertFalse(notApplicable.isEnabled());
        tapUnit(form, 1);
        // Marking a unit not applicable ticks every element checkbox inside it, which can be seen
        // once the unit is expanded.
        assertTrue(((CheckBox) element(form, 1, 0).findViewById(R.id.checkBox)).isChecked());
        assertTrue(((CheckBox) element(form, 1, 1).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void unitsOpenInOrderAndEarlierUnitsLockOnceALaterOneIsWorkedOn() {
        MOEQIActivity form = openForm();
        // Opening unit 2 or unit 1 before unit 0 is ignored: both stay collapsed, and unit 2's
        // not-applicable box refuses to tick.
        tapUnit(form, 2);
        tapUnit(form, 1);
        assertEquals(View.GONE, unit(form, 1).findViewById(R.id.lnrElement).getVisibility());
        assertEquals(View.GONE, unit(form, 2).findViewById(R.id.lnrElement).getVisibility());
        CheckBox outOfOrder = unit(form, 2).findViewById(R.id.checkBoxUnitRating);
        outOfOrder.performClick();
        assertFalse(outOfOrder.isChecked());

        tapUnit(form, 0);
        rate(form, 0, 0, 9);
        rate(form, 0, 1, 8);
        // Unit 1 opens once both elements of unit 0 are rated.
        tapUnit(form, 1);
        assertEquals(View.VISIBLE, unit(form, 1).findViewById(R.id.lnrElement).getVisibility());
        rate(form, 1, 0, 4);

        tapUnit(form, 0);
        // Once a rating has been given in unit 1, unit 0 is locked: the new rating of 2 is
        // ignored, the label stays at 9 and the element checkboxes are disabled.
        rate(form, 0, 0, 2);
        assertEquals("9", ((TextView) element(form, 0, 0).findViewById(R.id.txtRating)).getText().toString());
        assertFalse(element(form, 0, 1).findViewById(R.id.checkBox).isEnabled());
    }

    @Test
    public void signaturesComeBackFromTheirScreenAndShowAndABlankPadIsRefused() {
        MOEQIActivity form = openForm();
        // sign returns the saved file's path; the file name starts with "signature_" followed by
        // the role tag, client or supervisor.
        assertTrue(new File(sign(form, R.id.lnrClientSignature)).getName().startsWith("signature_" + MOESignatureActivity.TAG_CLIENT));
        assertTrue(new File(sign(form, R.id.lnrSVSignature)).getName().startsWith("signature_" + MOESignatureActivity.TAG_SUPERVISOR));
        for (int id : new int[]{R.id.imageClientSignature, R.id.imageSVSignature}) {
            ImageView image = form.findViewById(id);
            assertEquals(View.VISIBLE, image.getVisibility());
            // The drawable is awaited rather than read at once, since each image is filled after
            // its signature returns.
            waitFor(() -> image.getDrawable() != null);
        }
        // The supervisor's signing row is hidden once its signature is in place.
        assertEquals(View.GONE, form.findViewById(R.id.lnrSVSignature).getVisibility());

        MOESignatureActivity pad = Robolectric.buildActivity(MOESignatureActivity.class,
                new Intent().putExtra(MOESignatureActivity.TAG_SIGNATURE, MOESignatureActivity.TAG_CLIENT)).setup().get();
        // Saving an untouched pad shows a toast and keeps the screen open, so no empty signature
        // comes back.
        pad.findViewById(R.id.btnSave).performClick();
        assertEquals("Please sign before saving", ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());
    }

    @Test
    public void formDetailErrorsShowTheServersMessageOrTheFailure() throws Exception {
        signIn("supervisor@example.com", "secret1");
        // Gson accepts the unquoted key and builds a FormData with id 99; the back-end's error
        // message for it is shown word for word as a toast.
        Intent unknown = new Intent().putExtra(MOEQIActivity.TAG_DATA, new Gson().fromJson("{form_id: 99}", FormData.class));
        Robolectric.buildActivity(MOEQIActivity.class, unknown).setup();
        assertEquals("Unknown form 99", waitFor(ShadowToast::getTextOfLatestToast));

        // Binding to port 0 yields a free loopback port; closing it at once leaves a port with
        // nothing listening, so connections to it fail.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        // Pointing api.base.url at that port makes the form load fail; ShadowToast.reset clears
        // the earlier toast so waitFor picks up only the new failure, whose text includes the
        // port.
        System.setProperty("api.base.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        ShadowToast.reset();
        Robolectric.buildActivity(MOEQIActivity.class, unknown).setup();
        assertTrue(waitFor(ShadowToast::getTextOfLatestToast).contains(String.valueOf(socket.getLocalPort())));
    }

    private static GoogleIORatingBar bar(MOEQIActivity form, int unit, int element) {
        // The GoogleIORatingBar with id ratingbarRow inside the element row; getRating returns the
        // value it shows.
        return element(form, unit, element).findViewById(R.id.ratingbarRow);
    }

    private static void tap(TextView view) {
        // Sends raw down and up events 10 ms apart instead of calling performClick, so handlers
        // listening for touch events fire; idle then runs whatever they posted, such as showing
        // the picker.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }
}
