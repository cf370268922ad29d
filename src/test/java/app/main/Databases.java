package app.main;

import com.fenrevik.coloring.database.User;

import java.lang.reflect.Field;

/**
 * Each Robolectric test has its own application and files: drops the store and the repositories
 * and user that the previous test opened, so the next call opens the database again.
 */
public final class Databases {
    public static void reopen() {
        try {
            for (Class<?> type : new Class<?>[] {DatabaseProvider.class, PuzzleRepository.class,
                    CampaignPuzzleRepository.class, UserRepository.class, User.class}) {
                Field field = type.getDeclaredField(type == DatabaseProvider.class ? "database" : "instance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
