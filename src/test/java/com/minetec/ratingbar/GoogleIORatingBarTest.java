/*
 * Tests the rating bar in one scenario. A tap on a circle sets the rating and tells the listener.
 * Disabling the bar stops taps and swaps the circles' drawable. setRating fills the circles up to
 * the whole part of a fractional value.
 */
package com.minetec.ratingbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatetra.AppTest;
import com.quatetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleIORatingBarTest extends AppTest {

    @Test
    public void tapRatesAndTellsTheListenerDisableStopsTapsAndSetRatingFillsUpToTheValue() {
        GoogleIORatingBar bar = new GoogleIORatingBar(RuntimeEnvironment.getApplication());
        List<Integer> told = new ArrayList<>();
        bar.setRatingChangeListener(told::add);

        // Child i is the circle for value i; the bar has children 0 to 10, as the loop in
        // assertFilledUpTo reads them.
        bar.getChildAt(7).performClick();
        assertEquals(7, bar.getRating());
        assertEquals(Arrays.asList(7), told);
        assertFilledUpTo(bar, 7);

        bar.setDisable(true);
        bar.getChildAt(3).performClick();
        assertEquals(7, bar.getRating());
        assertEquals(1, told.size());
        assertEquals(R.drawable.disable_circle, shadowOf(bar.getChildAt(3).getBackground()).getCreatedFromResId());

        bar.setRating(3.4f);
        assertFilledUpTo(bar, 3);
    }

    private static void assertFilledUpTo(GoogleIORatingBar bar, int value) {
        // The main looper is run idle first, so that any posted background changes are applied
        // before the drawables are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i <= 10; i++) {
            assertEquals("circle " + i, i <= value ? R.drawable.filled_circle : R.drawable.stroked_circle,
                    shadowOf(bar.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }
}
