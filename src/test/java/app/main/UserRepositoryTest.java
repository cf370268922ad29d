/*
 * Tests the current user object and its storage. User.sharedInstance creates, stores and caches
 * the first user, its changes are written on the serial executor, and resetUser stores a successor
 * row and makes it current. drainWrites waits for those writes before the tests read back through
 * UserRepository.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    @Before
    public void setUp() {
        Databases.reopen();
    }

    /** Waits for the writes that User queued on the serial executor. */
    private static void drainWrites() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void firstUserIsCreatedStoredAndKeepsItsChanges() throws InterruptedException {
        User user = User.sharedInstance();
        assertSame(user, User.sharedInstance());
        user.addPoint(5);
        user.addHint(2);
        // Example: adding 2 and then taking 5 leaves a stored hint of 0.
        user.subtractHint(5);
        user.addTicket(3);
        user.subtractTicket(1);
        // Each true becomes S and each false N, in order, giving SNSNNS.
        user.setNotification(true, false, true, false, false, true);
        user.setInviteCode("ABC");
        // An empty code does not replace ABC, as the stored value shows.
        user.setInviteCode("");
        drainWrites();

        UserRepository repository = UserRepository.getInstance();
        assertEquals(1, repository.countUsers());
        User stored = repository.getCurrentUser();
        assertEquals(user.getUuid(), stored.getUuid());
        // The uuid is also written to preferences under the key uuid.
        assertEquals(user.getUuid(), PreferenceStore.getInstance(FenreVikApplication.getInstance()).getString("uuid", ""));
        assertEquals(5, stored.getPoint());
        assertEquals(0, stored.getHint());
        assertEquals(2, stored.getTicket());
        assertEquals("SNSNNS", stored.getNotification());
        assertTrue(stored.getNotificationNotice());
        assertFalse(stored.getNotificationFlash());
        assertEquals("ABC", stored.getInviteCode());
        assertEquals("1.0", stored.getAppVersion());
    }

    @Test
    public void resetUserStoresTheSuccessorAndMakesItCurrent() throws InterruptedException {
        User first = User.sharedInstance();
        drainWrites();

        // Built from the first user with a new uuid, 7 points, a notification string and an invite
        // code.
        User.resetUser(new User(first, "next-uuid", 7, 1, "2020-01-01 00:00:00", "SNSSSS", "XYZ"));
        drainWrites();

        User current = User.sharedInstance();
        assertEquals("next-uuid", current.getUuid());
        // The successor is a new row with id 2, and the first row stays, giving two users.
        assertEquals(2, current.getId());
        assertEquals(7, current.getPoint());
        // The stored string differs from the SNSSSS passed in at its fourth letter.
        assertEquals("SNSNSS", current.getNotification());
        assertEquals(2, UserRepository.getInstance().countUsers());
    }
}
