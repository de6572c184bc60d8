/*
 * Checks that the app built from the manifest is SwipeTaskApp's registered instance, that it loads
 * a regular and a bold font, and that the regular font has replaced Typeface.MONOSPACE.
 */
package com.quatetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void applicationFromManifestLoadsFontsAndOverridesMonospace() {
        assertSame(SwipeTaskApp.getInstance(), RuntimeEnvironment.getApplication());
        assertNotNull(SwipeTaskApp.fontRegular);
        assertNotNull(SwipeTaskApp.fontBold);
        assertEquals(SwipeTaskApp.fontRegular, Typeface.MONOSPACE);
    }
}
