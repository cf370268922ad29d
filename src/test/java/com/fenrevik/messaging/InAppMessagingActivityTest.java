/*
 * Checks that an app link opened in the messaging screen becomes a web link. The screen finishes
 * at once and starts a VIEW intent with the https scheme, in which the UUID word in the query is
 * replaced by a shortened form of the user's uuid.
 */
package com.fenrevik.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppMessagingActivityTest {
    @Test
    public void appLinkOpensItsWebPageWithTheShortenedUuid() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Reset first so getUuid returns the id of this fresh app state.
        AppTestState.reset(app);
        String uuid = app.getSettings().getUuid();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("with-prize-coloring://example.test/prize?user=UUID&from=message"));

        InAppMessagingActivity screen = Robolectric.buildActivity(InAppMessagingActivity.class, link).create().get();

        // The screen only forwards the link, so it is already finishing right after create.
        assertTrue(screen.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected id drops the last three characters, so a 36-character uuid is sent as its
        // first 33. The from parameter is passed through unchanged.
        assertEquals("https://example.test/prize?user=" + uuid.substring(0, uuid.length() - 3) + "&from=message",
                opened.getData().toString());
    }
}
