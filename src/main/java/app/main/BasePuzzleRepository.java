/*
 * Contract for puzzle repositories: a lookup by id plus three writes (full record, video-exceeded
 * flag, play time), each returning a Disposable.
 */
package app.main;

import androidx.annotation.NonNull;

import app.db.PuzzleProgress;

import io.reactivex.disposables.Disposable;

public abstract class BasePuzzleRepository {
    BasePuzzleRepository() {
        // Forces the shared store to be built on first use; the returned store is not kept here.
        DatabaseProvider.getDatabase();
    }

    public abstract PuzzleProgress findById(int id);

    public abstract Disposable update(@NonNull PuzzleProgress data);

    public abstract Disposable updateVideoExceeded(@NonNull PuzzleProgress data);

    public abstract Disposable updatePlaytime(@NonNull PuzzleProgress data);
}
