package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fenrevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    @Test
    public void aSharedImageGoesOutThroughTheFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.social";
        target.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), target);
        File image = new File(ShareUtils.getShareCacheDir(activity), "puzzle.png");
        new FileOutputStream(image).close();

        assertTrue(ShareUtils.sharePngFile("done!", image, activity.getString(R.string.authority), activity));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.fenrevik.coloring.fileprovider/share/puzzle.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("done!", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
