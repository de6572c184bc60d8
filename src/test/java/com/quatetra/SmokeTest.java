package com.quatetra;

import static org.junit.Assert.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void opens() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.btnSignIn));
        MainMOEActivity m = Robolectric.buildActivity(MainMOEActivity.class).setup().get();
        com.quatetra.moe.MOEQIActivity q = Robolectric.buildActivity(com.quatetra.moe.MOEQIActivity.class).setup().get();
        com.quatetra.moe.MOESignatureActivity s = Robolectric.buildActivity(com.quatetra.moe.MOESignatureActivity.class).setup().get();
    }
}
