/*
 * Covers sending a rated inspection by swiping right and the summary screen that follows. rateForm
 * fills the form in the required unit order; submit then drags the swipe button and returns the
 * JSON body that the stub back-end recorded. The tests check, field by field, what was sent, how
 * the scores were computed and what the summary shows. The validation test walks the required
 * fields in order and confirms that nothing reaches the back-end until every check passes.
 */
package com.quatetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatetra.moe.MOEQIActivity;
import com.quatetra.moe.MOESummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SubmitTest extends AppTest {

    /** Form 1 rated in order (Supplies disabled), the second school picked, the inspector and notes filled. */
    private static MOEQIActivity rateForm() {
        MOEQIActivity form = openForm();
        tapUnit(form, 0);
        rate(form, 0, 0, 9);
        rate(form, 0, 1, 7);
        tapUnit(form, 1);
        rate(form, 1, 0, 6);
        // Element 1 of unit 1 is ticked instead of rated, which leaves it out of the submission.
        element(form, 1, 1).findViewById(R.id.checkBox).performClick();
        tapUnit(form, 2);
        rate(form, 2, 0, 10);
        ((Spinner) form.findViewById(R.id.spnSchool)).setSelection(2);
        ((EditText) form.findViewById(R.id.edtInspectedBy)).setText("Sara Haddad");
        ((EditText) form.findViewById(R.id.edtNotes)).setText("All clean\u2728");
        return form;
    }

    /** Swipes right on the form; returns the submission that the stand-in received. */
    private static JsonObject submit(MOEQIActivity form) {
        // Counting first lets the new submission be picked out by index even when the list already
        // holds entries.
        int before = stub.submissions.size();
        // A rightward drag across the swipe button triggers the send; the recorded body is awaited
        // because it arrives after the gesture.
        drag(form.findViewById(R.id.btnSwipe), 10, 10, 400, 12);
        waitFor(() -> stub.submissions.size() > before);
        return stub.submissions.get(before);
    }

    @Test
    public void rightSwipeSendsTheRatedFormAndOpensTheSummary() throws Exception {
        MOEQIActivity form = rateForm();
        String client = sign(form, R.id.lnrClientSignature);
        String supervisor = sign(form, R.id.lnrSVSignature);
        JsonObject sent = submit(form);

        assertEquals(1, sent.get("form_id").getAsInt());
        // Spinner position 2 maps to school id 12.
        assertEquals(12, sent.get("school_id").getAsInt());
        assertEquals(7, sent.get("user_id").getAsInt());
        assertEquals("Sara Haddad", sent.get("username").getAsString());
        assertEquals("All clean", sent.get("notes").getAsString());
        // inspected_at is the HH:mm time shown on the form, with ":00" appended for seconds.
        assertEquals(((EditText) form.findViewById(R.id.edtTime)).getText() + ":00", sent.get("inspected_at").getAsString());
        // Units are listed in order with only their rated elements. Each unit score is the sum of
        // its ratings over ten times the number of rated elements, as a percentage: unit 101 gives
        // (9+7)/20 = 80, unit 102 gives 6/10 = 60 with element 1004 left out, and unit 103 gives
        // 10/10 = 100.
        assertEquals("[{\"inspection_elements\":[{\"inspection_element_id\":1001,\"inspection_element_rating\":9},"
                + "{\"inspection_element_id\":1002,\"inspection_element_rating\":7}],\"inspection_unit_id\":101,\"inspection_unit_score\":80.0},"
                + "{\"inspection_elements\":[{\"inspection_element_id\":1003,\"inspection_element_rating\":6}],\"inspection_unit_id\":102,\"inspection_unit_score\":60.0},"
                + "{\"inspection_elements\":[{\"inspection_element_id\":1005,\"inspection_element_rating\":10}],\"inspection_unit_id\":103,\"inspection_unit_score\":100.0}]",
                sent.get("inspection_units").toString());
        // The overall score is the total over the maximum: 9+7+6+10 = 32 out of 40, which is 80,
        // the same figures the summary prints.
        assertEquals(80.0f, sent.get("score").getAsFloat(), 0);
        // Each signature is sent as Base64 of the exact saved file bytes, decoded here and
        // compared with the file.
        assertArrayEquals(Files.readAllBytes(Paths.get(client)), Base64.decode(sent.get("client_sign").getAsString(), Base64.DEFAULT));
        assertArrayEquals(Files.readAllBytes(Paths.get(supervisor)), Base64.decode(sent.get("sv_sign").getAsString(), Base64.DEFAULT));

        Intent summary = waitFor(() -> shadowOf(form).getNextStartedActivity());
        assertEquals(MOESummaryActivity.class.getName(), summary.getComponent().getClassName());
        // After a successful send the form finishes and the summary starts.
        assertTrue(form.isFinishing());
    }

    @Test
    public void summaryShowsWhatWasSentAndItsSignatureSectionAndCloses() {
        MOEQIActivity form = rateForm();
        sign(form, R.id.lnrClientSignature);
        sign(form, R.id.lnrSVSignature);
        JsonObject sent = submit(form);
        MOESummaryActivity summary = Robolectric.buildActivity(MOESummaryActivity.class,
                waitFor(() -> shadowOf(form).getNextStartedActivity())).setup().get();

        assertEquals("Harbour Secondary School", text(summary, R.id.edtSchool));
        // The summary repeats the date and time exactly as sent, and the notes without the emoji.
        assertEquals(sent.get("inspected_date").getAsString(), text(summary, R.id.edtDate));
        assertEquals(sent.get("inspected_at").getAsString(), text(summary, R.id.edtTime));
        assertEquals("Sara Haddad", text(summary, R.id.edtInspectedBy));
        assertEquals("All clean", text(summary, R.id.edtNotes));
        assertEquals("Total Rating (Score):  32\nMaximum Rating (Score):  40\nOverall Performance Score (%): 80%",
                text(summary, R.id.txtScoring));
        // Unit 1 shows 60%, and its ticked element stays checked on the summary.
        assertEquals("Unit Rating :60%", ((TextView) unit(summary, 1).findViewById(R.id.txtUnitRating)).getText().toString());
        assertEquals("6", ((TextView) element(summary, 1, 0).findViewById(R.id.txtRating)).getText().toString());
        assertTrue(((CheckBox) element(summary, 1, 1).findViewById(R.id.checkBox)).isChecked());

        View signatures = summary.findViewById(R.id.lnrSignature);
        // The signature block starts collapsed and toggles on each tap of its heading.
        assertEquals(View.GONE, signatures.getVisibility());
        summary.findViewById(R.id.txtSignatureLayout).performClick();
        assertEquals(View.VISIBLE, signatures.getVisibility());
        summary.findViewById(R.id.txtSignatureLayout).performClick();
        assertEquals(View.GONE, signatures.getVisibility());

        // Swiping on the summary closes it.
        drag(summary.findViewById(R.id.btnSwipe), 10, 10, 400, 12);
        assertTrue(summary.isFinishing());
    }

    @Test
    public void aFormWithEveryUnitNotApplicableScoresZero() {
        MOEQIActivity form = openForm();
        for (int i = 0; i < 3; i++) {
            // With all three units not applicable there is no rated element, so the unit list is
            // empty, the score is 0, and the summary receives the performance rating as the string
            // "0".
            unit(form, i).findViewById(R.id.checkBoxUnitRating).performClick();
        }
        ((Spinner) form.findViewById(R.id.spnSchool)).setSelection(1);
        ((EditText) form.findViewById(R.id.edtInspectedBy)).setText("Sara Haddad");
        sign(form, R.id.lnrClientSignature);
        sign(form, R.id.lnrSVSignature);
        JsonObject sent = submit(form);
        assertEquals(0.0f, sent.get("score").getAsFloat(), 0);
        assertEquals(0, sent.getAsJsonArray("inspection_units").size());
        assertEquals("0", waitFor(() -> shadowOf(form).getNextStartedActivity()).getStringExtra(MOESummaryActivity.TAG_PERF_RATING));
    }

    @Test
    public void submissionStopsAtTheFirstMissingFieldAndSendsNothing() {
        MOEQIActivity form = openForm();
        int before = stub.submissions.size();
        View swipe = form.findViewById(R.id.btnSwipe);
        // The school is checked first; each later drag fails on the next missing item in turn: the
        // inspector's name (as a field error), the element ratings, the client signature and then
        // the supervisor signature.
        drag(swipe, 10, 10, 400, 12);
        assertEquals("Please select school", ShadowToast.getTextOfLatestToast());

        ((Spinner) form.findViewById(R.id.spnSchool)).setSelection(1);
        drag(swipe, 10, 10, 400, 12);
        assertEquals("Please enter Inspected by", ((EditText) form.findViewById(R.id.edtInspectedBy)).getError().toString());

        ((EditText) form.findViewById(R.id.edtInspectedBy)).setText("Sara Haddad");
        drag(swipe, 10, 10, 400, 12);
        assertEquals("Please select units element rating", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 3; i++) {
            // Marking every unit not applicable satisfies the rating check without rating
            // anything.
            unit(form, i).findViewById(R.id.checkBoxUnitRating).performClick();
        }
        drag(swipe, 10, 10, 400, 12);
        assertEquals("Please select M.A signature", ShadowToast.getTextOfLatestToast());

        sign(form, R.id.lnrClientSignature);
        drag(swipe, 10, 10, 400, 12);
        assertEquals("Please select Supervisor signature", ShadowToast.getTextOfLatestToast());
        // None of the refused swipes added a submission.
        assertEquals(before, stub.submissions.size());
    }

    private static String text(MOESummaryActivity summary, int id) {
        return ((TextView) summary.findViewById(id)).getText().toString();
    }
}
