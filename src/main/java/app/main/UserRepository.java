/*
 * Gives access to the user table: the current user is the row with the highest id, and upsertUser
 * writes a user after logging its id, uuid and app version.
 */
package app.main;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenrevik.coloring.database.User;
import com.fenrevik.coloring.database.UserSelector;

import app.db.PuzzleStore;

import timber.log.Timber;

public class UserRepository {
    private static UserRepository instance;
    private final PuzzleStore database;

    private UserRepository() {
        database = DatabaseProvider.getDatabase();
    }

    /**
     * Builds the repository on the first call and returns the stored object after that.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    /**
     * Returns null when the table is empty; the row count is written to the Crashlytics log, then
     * queried again to decide.
     */
    public User getCurrentUser() {
        User user = null;

        UserSelector query = database.relationOfUser()
            .selector()
            .orderBy("id desc")
            .limit(1);
        FirebaseCrashlytics.getInstance().log("getUser user count:" + query.count());
        if (query.count() > 0) {
            user = query.get(0);
            Timber.d("getUser uuid:%s", user.getUuid());
        }
        return user;
    }

    public int countUsers() {
        return database.relationOfUser().count();
    }

    public void upsertUser(@NonNull User user) {
        Timber.d(
            "upsert user. id:%d uuid:%s appVersion:%s",
            user.getId(),
            user.getUuid(),
            user.appVersion
        );
        database.relationOfUser().upsert(user);
    }
}
