/*
 * Drives SettingsFragment inside a Host main activity against a local ApiStandInServer. setUp
 * resets app state, starts the server on a free port and rebuilds the ApiClient singleton for it,
 * and tearDown undoes both. The single test seeds points and a server account, waits for the
 * fragment's account lookup to store the email, and then checks the list's rows, where each click
 * leads and what the cache row does. Rows are read through row(), which forces the RecyclerView to
 * lay out the wanted position first.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.User;
import com.fenrevik.main.BaseMainActivity;
import com.fenrevik.main.settings.contact.SettingsContactActivity;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;
import com.fenrevik.sound.SoundActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import apiserver.ApiStandInServer;
import app.api.ApiClient;
import app.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** The main screen with the settings list as its page. */
    public static class Host extends BaseMainActivity {
        int faqOpened;

        @Override public boolean isNotCompleted(int campaignPuzzleId) { return false; }
        @Override public void openFaq() { faqOpened++; }
        @Override public void openSeries() { }
        @Override protected TabPagerAdapter createPagerAdapter() {
            return new TabPagerAdapter(getSupportFragmentManager()) {
                @Override public androidx.fragment.app.Fragment getItem(int position) {
                    return SettingsFragment.newInstance();
                }
            };
        }
    }

    private FenreVikApplication app;
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
        // Port 0 lets the server pick a free port, and the client URL below reads it back through
        // getPort().
        server = new ApiStandInServer(0, new File("stubs/apiserver/puzzles.json"));
        server.start();
        // ApiClient holds a static instance. Nulling it before init and again after the test means
        // each test starts with an empty singleton, never one built for an earlier server.
        dropApiClient();
        ApiClient.init("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        dropApiClient();
    }

    /**
     * Writes null into the private static field "instance" by reflection, so a renamed field
     * throws NoSuchFieldException here.
     */
    private static void dropApiClient() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * A view holder exists only for a laid-out position. Scrolling, idling the looper, then
     * measuring exactly 480x4000 and laying out makes the row present, because
     * findViewHolderForAdapterPosition would otherwise return null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the child with this id to TextView, so an id belonging to another view type throws
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsSectionsPointsAndTheServersEmailAndTheRowsOpenTheirScreens() throws Exception {
        User user = User.sharedInstance();
        user.setPoint(35);
        server.registerAccount(user.getUuid(), "me@example.com");
        // The flag starts true so the test can see the fragment clear it once the server has
        // answered.
        PreferenceStore.getInstance(app).putBoolean("account_verification_processing", true);

        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        Host host = screen.get();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The account lookup answers off the main thread. Up to 100 rounds of a 20 ms sleep and a
        // looper idle give it about 2 seconds, and the assertion below reports a timeout.
        for (int i = 0; i < 100 && !"me@example.com".equals(user.getEmail()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("me@example.com", user.getEmail());
        // The default of true means a removed key fails here as well as a flag still set.
        assertFalse(PreferenceStore.getInstance(app).getBoolean("account_verification_processing", true));
        assertEquals("35 points", ((TextView) host.findViewById(R.id.points)).getText().toString());

        // General: notifications, sound, account; Help: FAQ, contact; About: terms, policy, cache
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("General", ((TextView) row(list, 0)).getText().toString());
        assertEquals("About", ((TextView) row(list, 7)).getText().toString());
        View account = row(list, 3);
        assertEquals("Account (registered)", text(account, R.id.title));
        assertEquals("me@example.com", text(account, R.id.subtitle));

        // Each getNextStartedActivity call consumes one started intent, so the checks that follow
        // see only the next click's intent.
        row(list, 2).performClick();
        Intent sound = shadowOf(host).getNextStartedActivity();
        assertEquals(SoundActivity.class.getName(), sound.getComponent().getClassName());
        row(list, 1).performClick();
        assertEquals(SettingsDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row(list, 5).performClick();
        assertEquals(1, host.faqOpened);
        row(list, 6).performClick();
        assertEquals(SettingsContactActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the cache row empties the ad cache folder and says so
        File cached = new File(app.getFilesDir(), "ads/video/1.mp4");
        // Both calls must succeed. mkdirs returns false for a folder that already exists, so a
        // leftover ads folder would fail this line.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        row(list, 10).performClick();
        // The deletion finishes asynchronously, so this polls the same way, for about 2 seconds,
        // until the file is gone.
        for (int i = 0; i < 100 && cached.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(cached.exists());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Destroying the activity and then idling one second of looper time runs messages posted
        // with delays, so none remain pending after this test.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
