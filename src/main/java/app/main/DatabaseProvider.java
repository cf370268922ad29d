package app.main;

import com.github.gfx.android.orma.AccessThreadConstraint;
import com.fenrevik.coloring.FenreVikApplication;

import app.db.PuzzleStore;

public class DatabaseProvider {
    private static PuzzleStore database;

    /**
     * Built on the first call and shared by every repository; later calls return the same
     * instance, also when threads ask at the same time.
     */
    public static synchronized PuzzleStore getDatabase() {
        if (database == null) {
            database = PuzzleStore.builder(FenreVikApplication.getInstance()).name("fenrevik-pixel.db")
                .readOnMainThread(AccessThreadConstraint.NONE)
                .writeOnMainThread(AccessThreadConstraint.NONE)
                .build();
        }
        return database;
    }
}
