package com.fenrevik.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.FenreVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppMessagingActivityTest {

    @Test
    public void linkOpensOverHttpsWithTheUuidPlaceholderReplaced() {
        FenreVikApplication app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
        String uuid = app.getSettings().getUuid();

        InAppMessagingActivity screen = Robolectric.buildActivity(InAppMessagingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/campaign?uid=UUID&from=fiam")))
                .create().get();

        assertTrue(screen.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://localhost/campaign?uid=" + uuid.substring(0, uuid.length() - 3) + "&from=fiam",
                opened.getData().toString());
    }
}
