/*
 * Builds the list-card view model for one puzzle. The title, status background, play-time subtitle
 * and padding are fixed in the constructor, while observable fields carry the preview and spinner
 * state that can change later. When no saved preview file exists, a background AsyncTask renders a
 * thumbnail file from the stored puzzle. The file is then reloaded into preview on the main
 * thread. Opening goes through the activity's busy check, a loading flag and a 250 ms delay before
 * the listener gets the puzzle id.
 */
package app.coloring;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.summary.PuzzleSummary;
import app.main.PuzzleRepository;
import app.main.list.BaseItemViewModel;
import app.prefs.AppUtils;
import app.prefs.BitmapSaver;
import com.fenrevik.coloring.MainActivity;
import com.fenrevik.coloring.R;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;
import media.preview.PreviewFiles;
import puzzle.state.PlayStatus;
import puzzle.state.PuzzleLevel;

import java.io.File;

import timber.log.Timber;

public class PuzzleItem extends BaseItemViewModel {
    public final ObservableField<Bitmap> preview = new ObservableField<>();
    public final ObservableInt progressVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final Drawable backgroundDrawable;
    public final Drawable iconDrawable;
    public final Drawable lockDrawable;

    public final int subtitleVisibility;
    public final String title;
    public final String subtitle;
    public final PuzzleSummary puzzle;

    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;

    PuzzleItem(Activity activity,
               BaseItemViewModel.ItemListener listener,
               PuzzleSummary puzzle) {

        this.activity = (MainActivity) activity;
        this.listener = listener;
        this.puzzle = puzzle;

        title = this.activity.getString(R.string.file_name, puzzle.displayNo);

        backgroundDrawable = PlayStatus.fromCode(puzzle.status).getIcon(this.activity);

        iconDrawable = ContextCompat.getDrawable(this.activity, R.drawable.card_solved_icon);
        lockDrawable = ContextCompat.getDrawable(this.activity, R.drawable.card_lock_icon);

        File previewFile = PreviewFiles.previewFile(this.activity, puzzle.puzzleId);
        Bitmap bitmap = BitmapSaver.loadBitmap(this.activity, previewFile);
        if(bitmap == null) {
            // Render the missing preview in the background and show a progress indicator meanwhile
            if(!previewFile.exists()) {
                new PreviewLoadTask(puzzle.puzzleId, () -> onPreviewLoaded(previewFile)).execute();
            }
            progressVisibility.set(View.VISIBLE);
        }
        else {
            progressVisibility.set(View.GONE);
            preview.set(bitmap);
        }

        // Only completed puzzles show play time, formatted by AppUtils.formatDuration. Others keep
        // an empty subtitle marked INVISIBLE, so its layout space stays.
        if(PlayStatus.fromCode(puzzle.status) == PlayStatus.COMPLETED) {
            subtitle = AppUtils.formatDuration(puzzle.playTime, this.activity);
            subtitleVisibility = View.VISIBLE;
        }
        else {
            subtitle = "";
            subtitleVisibility = View.INVISIBLE;
        }
        // Any nonzero backgroundType sets all three paddings to zero. Type 0 takes them from
        // dimension resources, in pixels as getDimension returns them.
        if(puzzle.backgroundType != 0) {
            paddingStart = 0;
            paddingTop = 0;
            paddingEnd = 0;
        }
        else {
            paddingStart = this.activity.getResources().getDimension(R.dimen.card_padding_start);
            paddingTop = this.activity.getResources().getDimension(R.dimen.card_padding_top);
            paddingEnd = this.activity.getResources().getDimension(R.dimen.card_padding_end);
        }
    }

    /**
     * Runs on the main thread after the task. If the file still cannot be loaded, preview and
     * spinner stay as they are. notifyChange makes listeners rebind even when set saw an equal
     * value.
     */
    private void onPreviewLoaded(File previewFile) {
        if(BitmapSaver.loadBitmap(this.activity, previewFile) == null) {
            return;
        }

        preview.set(BitmapSaver.loadBitmap(this.activity, previewFile));
        preview.notifyChange();
        progressVisibility.set(View.GONE);
        progressVisibility.notifyChange();
    }

    private void finishLoading() {
        listener.onPuzzleClicked(puzzle.puzzleId);
        loading.set(false);
    }

    public Drawable getIconDrawable(int visibility) {
        return PuzzleLevel.fromValue(this.puzzle.level).getLevelDrawable(this.activity, visibility);
    }

    public void onOpenClick() {
        Timber.d("puzzleId:%d", puzzle.puzzleId);
        if(activity.isBusy() || listener == null) {
            return;
        }

        this.activity.startLoading();
        loading.set(true);
        // After 250 ms, finishLoading passes puzzle.puzzleId to onPuzzleClicked and clears loading.
        new Handler().postDelayed(this::finishLoading, 250);
        // Unlike CampaignItem, the activity is told of the click only after the checks pass and
        // the delay is scheduled.
        this.activity.onListItemClicked();
    }

    /**
     * Static nested class, so it holds no hidden PuzzleItem reference; the listener lambda is its
     * only link back.
     */
    private static class PreviewLoadTask extends AsyncTask<Void, Void, Void> {
        private final int puzzleId;
        private OnPreviewLoadedListener listener;

        interface OnPreviewLoadedListener {
            void onLoaded();
        }

        PreviewLoadTask(int puzzleId, OnPreviewLoadedListener listener) {
            this.puzzleId = puzzleId;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread. A puzzle missing from the repository ends the task without
            // writing a file, and onPreviewLoaded then finds nothing to load.
            Puzzle puzzle = PuzzleRepository.getInstance().findById(this.puzzleId);

            if(puzzle == null) {
                return null;
            }

            ColoringBoard board = new ColoringBoard(puzzle);
            // The second argument is whether the board's play state is FINISHED.
            board.saveThumbnailFile(FenreVikApplication.getInstance(),
                    board.getState() == ColoringBoard.PlayState.FINISHED);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if(listener != null) {
                listener.onLoaded();
            }
        }
    }
}
