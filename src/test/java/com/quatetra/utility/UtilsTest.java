/*
 * Unit checks for the MyUtils and PermissionUtils helpers: date and time strings, text cleaning,
 * files, theme switching, number formatting and permission handling, run under Robolectric so that
 * a real Context is available. The file test writes three bytes and also counts open file
 * descriptors, to confirm that encoding a file many times does not keep adding open handles.
 */
package com.quatetra.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import com.quatetra.AppTest;
import com.quatetra.LoginActivity;
import com.quatetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest extends AppTest {

    @Test
    public void datesAndTimes() {
        // Inputs use yyyy-MM-dd HH:mm:ss; getAllocatedTime returns a 12-hour clock with AM/PM.
        assertEquals("2014-09-12", MyUtils.getCTimeToDate("2014-09-12 14:03:50"));
        assertEquals("14:03", MyUtils.getmTime("2014-09-12 14:03:50"));
        assertEquals("02:03 PM", MyUtils.getAllocatedTime("2014-09-12 14:03:50"));
        // 02:03:50 minus 02:00:00 is 3 min 50 s = 230, so the result is in seconds with the later
        // time given first.
        assertEquals(230, MyUtils.getSystemDuration("2014-09-12 02:03:50", "2014-09-12 02:00:00"));
        assertFalse(MyUtils.isAfterToday("2014-09-12 02:03:50"));
        assertTrue(MyUtils.isAfterToday(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000))));
        // An unparseable string counts as after today.
        assertTrue(MyUtils.isAfterToday("not a date"));
    }

    @Test
    public void text() {
        assertEquals("Good job!", MyUtils.removeEmoji("Good\n job!\u2728"));
        // The word "Null" padded with spaces comes back empty, and a string of spaces counts as
        // empty for isEmpty.
        assertEquals("", MyUtils.removeEmoji(" Null "));
        assertTrue(MyUtils.isEmpty("   "));
        assertEquals("Abc", MyUtils.firstCapital("abc"));
        // replaceInsert doubles single quotes, the SQL string escape, and replaceShow undoes it.
        assertEquals("it''s", MyUtils.replaceInsert("it's"));
        assertEquals("it's", MyUtils.replaceShow("it''s"));
    }

    @Test
    public void files() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "signatures/new");
        MyUtils.createDirectory(RuntimeEnvironment.getApplication(), dir.getPath());
        File image = new File(dir, "sign.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The bytes 1, 2, 3 encode to "AQID" in standard Base64.
        assertEquals("AQID", MyUtils.getEncodedImage(image.getPath()));
        // /proc/self/fd lists this process's open descriptors; twenty encodings must add fewer
        // than twenty of them.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            MyUtils.getEncodedImage(image.getPath());
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 20);
        // A directory path yields an empty string instead of an exception.
        assertEquals("", MyUtils.getEncodedImage(dir.getPath()));
        assertEquals(Arrays.asList("sign.png"), MyUtils.getFileList(dir.getPath()));
        // Deletes the signatures folder with its subfolder and file; isFile then returns false for
        // the removed folder.
        MyUtils.DeleteRecursive(dir.getParentFile());
        assertFalse(MyUtils.isFile(dir.getParent()));
    }

    @Test
    public void themeChange() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // changeToTheme restarts the activity, so the recorded intent is used to build the
        // restarted screen.
        MyUtils.changeToTheme(login, MyUtils.THEME_GREEN);
        Intent restart = Shadows.shadowOf(login).getNextStartedActivity();
        LoginActivity restarted = Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
        MyUtils.changeToTheme(restarted, MyUtils.THEME_DEFAULT);
        TypedValue color = new TypedValue();
        // The second theme call runs on the restarted activity, and its theme is read at once,
        // without another restart.
        restarted.getTheme().resolveAttribute(R.attr.colorPrimary, color, true);
        assertEquals(0xFF2E7D32, color.data);
    }

    @Test
    public void rounding() {
        assertEquals("3", MyUtils.roundTwoDecimalsString(3.0));
        assertEquals("2.5", MyUtils.roundTwoDecimalsString(2.50));
        // 0.125 becomes 0.12, not 0.13, and trailing zeros are dropped: 3.0 gives "3", 2.50 gives
        // "2.5", and 200/3 gives "66.67".
        assertEquals("0.12", MyUtils.roundTwoDecimalsString(0.125));
        assertEquals("66.67", MyUtils.roundTwoDecimalsString(200f / 3));
    }

    @Test
    public void permissionChecks() {
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // The result is true only when the request codes match and the results hold a granted
        // entry; a different code or an empty array gives false.
        assertTrue(PermissionUtils.permissionGranted(4, 4, granted));
        assertFalse(PermissionUtils.permissionGranted(4, 5, granted));
        assertFalse(PermissionUtils.permissionGranted(4, 4, new int[0]));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the permission, requestPermission returns false and requests it with code 4;
        // once the shadow application grants CAMERA, it returns true.
        assertFalse(PermissionUtils.requestPermission(activity, 4, Manifest.permission.CAMERA));
        assertEquals(4, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.requestPermission(activity, 4, Manifest.permission.CAMERA));
    }
}
