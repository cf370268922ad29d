/*
 * Checks ShareUtils' share helpers under Robolectric. Each test builds a real Activity and
 * registers fake ACTION_SEND targets in the shadow package manager before calling a helper, then
 * inspects what the helper started or granted. The first test follows an empty PNG from the share
 * cache dir, through sharePngFile, into a chooser whose wrapped send intent carries a content URI
 * and the text. The second wraps the context so that every grantUriPermission call records only
 * its mode flags.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    /**
     * Registers one resolvable share target for ACTION_SEND with the given MIME type, so the
     * package manager has an app to offer for that type. Calling it once per type gives each type
     * its own entry.
     */
    private static void offer(Activity activity, String type) {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.social";
        target.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), target);
    }

    @Test
    public void aSharedImageGoesOutThroughTheFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        offer(activity, "image/png");
        File image = new File(ShareUtils.getShareCacheDir(activity), "puzzle.png");
        // The helper is handed an existing file, and opening and closing a FileOutputStream
        // creates it with zero bytes.
        new FileOutputStream(image).close();

        assertTrue(ShareUtils.sharePngFile("done!", image, activity.getString(R.string.authority), activity));

        // The helper starts a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected URI combines the authority passed in from R.string.authority with the share
        // path and the file name, so it only matches if the cache dir is the one the provider maps
        // under "share".
        assertEquals(Uri.parse("content://com.fenrevik.coloring.fileprovider/share/puzzle.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("done!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theAppsOfferedAnImageOrAVideoMayOnlyReadIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        offer(activity, "image/png");
        offer(activity, "video/*");
        Set<Integer> grants = new HashSet<>();
        Context context = new ContextWrapper(activity) {
            @Override
            public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
                // Only the flags go into a Set, so two read-only grants collapse into one entry. A
                // write flag or a combined value would add a second entry and fail the equality
                // below.
                grants.add(modeFlags);
            }
        };
        Uri uri = Uri.parse("content://com.fenrevik.coloring.fileprovider/share/puzzle.png");

        assertTrue(ShareUtils.sharePngImage("done!", uri, context));
        assertTrue(ShareUtils.shareVideo("done!", uri, context));
        assertEquals(Set.of(Intent.FLAG_GRANT_READ_URI_PERMISSION), grants);
    }
}
