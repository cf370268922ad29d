/*
 * Drives PuzzleActivity on puzzle 5, a 3x3 board, by tapping its board view, toolbar, menus and
 * dialog buttons. It checks what lands in PuzzleRepository, in the shared User's hints and points,
 * in started intents and in shown dialogs. setUp stores the puzzle in a fresh app state and opens
 * the screen, and layOut fixes the window size so tap can aim at cells; layOut must run again
 * after any recreate. Work the screen hands to the serial executor or to background threads is
 * waited for with AppTestState.drainSerialExecutor or with await, which keeps idling the main
 * looper while polling. reopen and tearDown destroy the controller so the screen's queued saves
 * finish before the stored row is read or changed.
 */
package com.fenrevik.coloring.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.R;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.User;
import com.fenrevik.coloring.help.HelpActivity;
import com.fenrevik.coloring.puzzle.game.ColoringBoardTest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.main.PuzzleRepository;
import puzzle.state.PlayStatus;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
    /**
     * All tests use this id; storePuzzle replaces the whole app state in each setUp, so earlier
     * tests leave no rows behind.
     */
    private static final int PUZZLE_ID = 5;
    private ActivityController<PuzzleActivity> controller;
    private PuzzleActivity activity;
    private View board;

    @Before
    public void setUp() {
        ColoringBoardTest.storePuzzle(PUZZLE_ID, "[[1,1,2],[1,2,2],[0,1,1]]");
        open();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
                .putExtra("puzzle_id", PUZZLE_ID);
        // setup() takes the activity through create, start and resume, so it is playing before any
        // tap.
        controller = Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
        layOut();
    }

    private void layOut() {
        // The activity is read from the controller again because recreate swaps in a new instance.
        activity = controller.get();
        // Gives the window a fixed 480 x 800 size so the board view has a known width and height
        // for tap's coordinates.
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 480, 800);
        board = activity.findViewById(R.id.puzzle_view);
    }

    @After
    public void tearDown() {
        // FirebaseRemoteConfig is a shared instance, so defaults set by one test are cleared here
        // before the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Collections.emptyMap());
        // Destroying the screen lets its pause and stop saves run before the next test resets the
        // state.
        controller.pause().stop().destroy();
        // One second of looper time lets work posted during teardown finish before the next setUp.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Closes the screen, waits for the edits it queued, lets the test change the stored row, and opens the puzzle again. */
    private void reopen(java.util.function.Consumer<Puzzle> change) throws InterruptedException {
        controller.pause().stop().destroy();
        // Waits for the edits the closed screen queued, so none of them lands after change and
        // overwrites it.
        AppTestState.drainSerialExecutor();
        Puzzle row = PuzzleRepository.getInstance().findById(PUZZLE_ID);
        change.accept(row);
        // The changed row must be written back before open, because the new screen loads the
        // puzzle from the repository.
        PuzzleRepository.getInstance().update(row);
        open();
    }

    /** Taps the centre of a cell of the 3x3 board, which sits centred in the view at scale 1. */
    private void tap(int column, int row) {
        tap(column, row, MotionEvent.ACTION_UP);
    }

    /** A press on a cell that ends with endAction. */
    private void tap(int column, int row, int endAction) {
        float cell = activity.getResources().getDimension(R.dimen.cell_size);
        // The left edge of the centred board is half the view width minus 1.5 cells; for example,
        // with a 480 px board and 40 px cells, column 0 is at 240 - 60 + 20 = 200.
        float x = board.getWidth() / 2f - 1.5f * cell + (column + 0.5f) * cell;
        float y = board.getHeight() / 2f - 1.5f * cell + (row + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        // Down and the end event use the same point 10 ms apart, so no movement lies between them.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, endAction, x, y, 0));
    }

    /** Waits up to 20 s of real time (the movie is made on a background thread), idling the main looper. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 50 ms real sleep gives the 20 s limit; each round also advances
        // the main looper by 100 ms, so delayed main-thread posts are reached too.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Checking once more after the loop makes a timeout fail with the condition's final value.
        assertTrue(condition.getAsBoolean());
    }

    /** The next screen this one started that matches, past the others it started before. */
    private Intent nextStarted(java.util.function.Predicate<Intent> wanted) {
        Intent next;
        do {
            // Each call removes one intent from Robolectric's queue, so intents skipped here are
            // gone for later calls.
            next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        } while (!wanted.test(next));
        return next;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, such as showing a dialog fragment.
        ShadowLooper.idleMainLooper();
    }

    private android.app.Dialog shownDialog(String tag) {
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, so a missing dialog names itself.
        assertNotNull(tag, dialog);
        return dialog.getDialog();
    }

    private void clickInDialog(String tag, int id) {
        shownDialog(tag).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void toolsSpendHintsAndTheMenusOpenTheirDialogs() throws InterruptedException {
        // Adding the difference sets the hint count to exactly 5 whatever was stored; with 2
        // stored, this adds 3.
        User.sharedInstance().addHint(5 - User.sharedInstance().getHint());

        click(R.id.toolbar_fill_button);
        // Confirming the fill tool's dialog arms it, and the following tap spends one hint: 5
        // becomes 4.
        clickInDialog("puzzle_fill_dialog", R.id.tool_card_ok_button);
        tap(0, 0);
        assertEquals(4, User.sharedInstance().getHint());
        // The fill tool painted the whole red region of the top-left cell, the three cells (0,0),
        // (1,0) and (0,1), which is why the stored rows start [1,1,0],[1,0,0].
        await(() -> PuzzleRepository.getInstance().findById(PUZZLE_ID).getEdit().startsWith("[[1,1,0],[1,0,0]"));

        click(R.id.toolbar_focus_button);
        clickInDialog("puzzle_focus_dialog", R.id.save_card_ok_button);
        // Focus spends a hint here, 4 becomes 3, because the cell it seeks is not already in view;
        // the test further down covers the free case.
        assertEquals(3, User.sharedInstance().getHint());

        // When nothing is stored the mode counts as MOVE; the menu button switches between the two
        // modes, so the new value is 1 minus the old one.
        int mode = activity.getPreferences().getInt("tap_input_model", PuzzleActivity.TapMode.MOVE.ordinal());
        click(R.id.puzzle_menu_button);
        assertEquals(1 - mode, activity.getPreferences().getInt("tap_input_model", -1));

        click(R.id.puzzle_hint_button);
        // The hint button shows a popup window, which Robolectric records on the application.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.menu).performClick();
        ShadowLooper.idleMainLooper();
        // The popup's menu item opens the play settings dialog.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("play_setting_dialog"));
        popup.getContentView().findViewById(R.id.menu_help).performClick();
        // The help item starts HelpActivity; other screens started earlier in the test are
        // skipped.
        Intent help = nextStarted(i -> HelpActivity.class.getName().equals(i.getComponent().getClassName()));

        // A copy-on-write list can be read by await while the listener adds to it from another
        // thread.
        java.util.List<AppState> states = new java.util.concurrent.CopyOnWriteArrayList<>();
        FenreVikApplication.getInstance().addStateListener(states::add);
        click(R.id.puzzle_back_button);
        // Gives the back handling 200 ms of main-looper time before checking that the screen
        // finished and wrote its preview.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        // Leaving the screen writes a preview image for this puzzle.
        assertTrue(media.preview.PreviewFiles.previewFile(activity, PUZZLE_ID).exists());
        await(() -> !states.isEmpty());
        // The first app state published after leaving names this puzzle.
        assertEquals(PUZZLE_ID, states.get(0).puzzleId);
    }

    @Test
    public void aCancelledTouchLeavesTheNextTapToPaintItsOwnCell() throws InterruptedException {
        // A press ended by ACTION_CANCEL paints nothing.
        tap(0, 0, MotionEvent.ACTION_CANCEL);
        tap(1, 0);
        AppTestState.drainSerialExecutor();
        // Row 0 reads [0,1,0]: the cancelled cell (0,0) stayed blank and the later tap painted
        // only (1,0), not the whole red region.
        assertTrue(PuzzleRepository.getInstance().findById(PUZZLE_ID).getEdit().startsWith("[[0,1,0]"));
    }

    @Test
    public void aFocusOnTheCellAlreadyInViewCostsNothingAndLeavesThePuzzlePlaying() throws InterruptedException {
        // Sets the hint count to exactly 1.
        User.sharedInstance().addHint(1 - User.sharedInstance().getHint());
        // Blue's first empty cell is the centre one, already in the middle of the view.
        activity.setColorCode(2, 0);
        click(R.id.toolbar_focus_button);
        clickInDialog("puzzle_focus_dialog", R.id.save_card_ok_button);
        // Still 1: focusing on a cell already in view spends no hint.
        assertEquals(1, User.sharedInstance().getHint());

        tap(1, 1);
        AppTestState.drainSerialExecutor();
        // The tap paints blue at the centre, so after the free focus the puzzle still accepts
        // play.
        assertTrue(PuzzleRepository.getInstance().findById(PUZZLE_ID).getEdit().startsWith("[[0,0,0],[0,2,0]"));
    }

    @Test
    public void aChosenPopupItemLeavesTheResultPending() {
        boolean[] pending = {false};
        // The popup is built and shown directly, not through the activity's menu, so only its own
        // callback is tested.
        com.fenrevik.coloring.puzzle.view.ActionPopupView popup = new com.fenrevik.coloring.puzzle.view.ActionPopupView(activity);
        popup.setCallback(new com.fenrevik.coloring.puzzle.view.ActionPopupView.Callback() {
            @Override public void onItemSelected(int id) { }
            @Override public void setResultPending(boolean p) { pending[0] = p; }
        });
        popup.showAt(0, 0, true);
        popup.findViewById(R.id.menu).performClick();
        // Picking an item sets the result pending.
        assertTrue(pending[0]);
    }

    @Test
    public void aSharePuzzleViewWithoutABoardDrawsNothing() {
        // With a null board, draw must return without throwing; the test passes if no exception
        // escapes.
        new com.fenrevik.coloring.puzzle.share.SharePuzzleView(activity, null)
                .draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theTimeLapseIsStillMadeAfterTheScreenIsRecreated() throws InterruptedException {
        // recreate replaces the activity, and layOut picks up the new instance and its board view
        // before tapping.
        controller.recreate();
        layOut();
        tap(0, 0);
        paintTheRest();
        // A non-empty movie file proves the background movie was finished for the recreated
        // screen.
        await(() -> activity.getCurrentMovieFile().length() > 0);
    }

    private void paintTheRest() {
        // Cells are given as column then row; with the earlier tap at (0,0) these are the five red
        // cells.
        for (int[] cell : new int[][]{{1, 0}, {0, 1}, {1, 2}, {2, 2}}) {
            tap(cell[0], cell[1]);
        }
        activity.setColorCode(2, 0);
        // The three blue cells; (0,2) is blank and needs no paint, so the board is now complete.
        for (int[] cell : new int[][]{{2, 0}, {1, 1}, {2, 1}}) {
            tap(cell[0], cell[1]);
        }
    }

    @Test
    public void aPuzzleWithoutAProgressRowClosesItsScreen() {
        // No progress row exists for puzzle 99.
        PuzzleActivity.startByPuzzleId(activity, 99);
        Intent missing = nextStarted(i -> i.hasExtra("puzzle_id"));
        // Only create runs; the screen must already be finishing from onCreate.
        ActivityController<PuzzleActivity> screen = Robolectric.buildActivity(PuzzleActivity.class, missing).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    @Test
    public void theNextPuzzleOpensInPlaceOfThisOne() throws InterruptedException {
        // Adds puzzle 6, so there is a next puzzle to open.
        PuzzleRepository.getInstance().mergeWithProgress(
                java.util.Collections.singletonList(ColoringBoardTest.puzzle(PUZZLE_ID + 1, "[[1,1,1],[1,1,1],[1,1,1]]")), null);
        click(R.id.completed_next_button);
        Intent next = nextStarted(i -> i.hasExtra("puzzle_id"));
        assertEquals(PUZZLE_ID + 1, next.getIntExtra("puzzle_id", -1));
        // Gives the screen 200 ms of looper time to finish after starting the next puzzle.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFinishedPuzzleReplaysItsTimeLapseSharesItAndRestarts() throws InterruptedException {
        tap(0, 0);
        paintTheRest();
        await(() -> activity.getCurrentMovieFile().length() > 0);
        // Ten seconds of looper time lets the completion's delayed main-thread work run out before
        // the screen is closed.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);

        // Reopening with no change loads the completed row, so the new screen shows the replay
        // video.
        reopen(row -> { });
        android.widget.VideoView video = activity.findViewById(R.id.puzzle_video_view);
        Uri movie = Uri.fromFile(activity.getCurrentMovieFile());
        // The video view is pointed at the stored movie file.
        assertEquals(movie.toString(), org.robolectric.Shadows.shadowOf(video).getVideoURIString());
        // The platform's player prepares the movie: a 1 s clip here.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(activity, movie),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // The test calls onPrepared itself, with a player made from the media info registered
        // above.
        org.robolectric.Shadows.shadowOf(video).getOnPreparedListener().onPrepared(android.media.MediaPlayer.create(activity, movie));
        click(R.id.puzzle_close_button);
        // Closing the completed view leaves the replay playing.
        assertTrue(video.isPlaying());

        android.content.pm.ResolveInfo receiver = new android.content.pm.ResolveInfo();
        receiver.activityInfo = new android.content.pm.ActivityInfo();
        receiver.activityInfo.packageName = "org.example.receiver";
        org.robolectric.Shadows.shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/*"), receiver);
        click(R.id.completed_share_button);
        // The share button's dialog uses the tag puzzle_fill_dialog, the same tag as the fill tool
        // dialog.
        clickInDialog("puzzle_fill_dialog", R.id.share_other_button);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The share goes out as a chooser wrapping the send intent.
        Intent chooser = nextStarted(i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The movie is shared as a content URI; its copy is kept under share/ in the cache folder.
        assertEquals("content", uri.getScheme());
        assertTrue(new java.io.File(activity.getCacheDir(), "share/" + activity.getString(R.string.share_movie_file_name)).exists());

        click(R.id.completed_restart_button);
        ((androidx.appcompat.app.AlertDialog) shownDialog("message_dialog")).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent reopened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PUZZLE_ID, reopened.getIntExtra("puzzle_id", -1));
        // Restarting stores REPLAYING and starts the screen again for the same puzzle.
        assertEquals(PlayStatus.REPLAYING.getCode(), PuzzleRepository.getInstance().findById(PUZZLE_ID).getStatus());
    }

    @Test
    public void paintingEveryCellSavesTheEditsAndRecordsTheClearWithPoints() throws InterruptedException {
        // The points are read first, because the check below expects a gain of exactly 10.
        int points = User.sharedInstance().getPoint();
        tap(0, 0);
        // The first tap's edit is saved before the other cells are painted.
        await(() -> PuzzleRepository.getInstance().findById(PUZZLE_ID).getEdit().startsWith("[[1,0,0]"));
        paintTheRest();

        await(() -> PlayStatus.COMPLETED.getCode().equals(PuzzleRepository.getInstance().findById(PUZZLE_ID).getStatus()));
        Puzzle stored = PuzzleRepository.getInstance().findById(PUZZLE_ID);
        // One clear counts once.
        assertEquals(1, stored.getCompleteCount());
        // A clear adds 10 points to the shared user.
        await(() -> User.sharedInstance().getPoint() == points + 10);
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        // The bonus dialog appears only after delayed main-thread work, so ten seconds of looper
        // time run first.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("clear_bonus_dialog"));
    }

    @Test
    public void theLackHintDialogPlaysARewardVideoWhoseRewardGrantsHints() {
        // Sets the hint count to exactly 0, so focus has no hint to spend.
        User.sharedInstance().addHint(-User.sharedInstance().getHint());
        click(R.id.toolbar_focus_button);
        // Focus with no hints shows message_dialog instead of seeking a cell.
        clickInDialog("puzzle_focus_dialog", R.id.save_card_ok_button);

        ((androidx.appcompat.app.AlertDialog) shownDialog("message_dialog")).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The same ad unit id is passed, so this should be the rewarded ad the activity uses.
        com.applovin.mediation.ads.MaxRewardedAd ad = com.applovin.mediation.ads.MaxRewardedAd.getInstance(
                activity.getString(com.fenrevik.R.string.applovin_rewarded_hint_id), activity);
        // The ad shows from the button's posted message; it is watched to the end while on screen.
        for (int i = 0; i < 20 && User.sharedInstance().getHint() == 0; i++) {
            // One task per round, so a reward is granted once the posted show has run; at most 20
            // rounds.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            ad.rewardUser(1);
        }
        ShadowLooper.idleMainLooper();

        // One reward gives one hint, and the toolbar counter shows it.
        assertEquals(1, User.sharedInstance().getHint());
        assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.toolbar_hint_text)).getText().toString());
    }

    @Test
    public void thePlayTimerCountsWhilePlayingAndStopsWithItsTimeSavedWhenTheScreenPauses() throws InterruptedException {
        android.widget.TextView time = activity.findViewById(R.id.puzzle_time_text);
        // Waiting until at least 2 is stored shows the timer saves while it runs.
        await(() -> PuzzleRepository.getInstance().findById(PUZZLE_ID).getPlaytime() >= 2);
        controller.pause();
        String shown = time.getText().toString();
        // Real time passes after the pause; the shown time must not move.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, time.getText().toString());
        // The shown text matches the formatted stored playtime, so the pause saved exactly the
        // time on screen.
        assertEquals(shown, app.prefs.AppUtils.formatDuration(PuzzleRepository.getInstance().findById(PUZZLE_ID).getPlaytime(), activity));
        // Resumes the screen so tearDown's pause runs on a resumed activity.
        controller.resume();
    }

    @Test
    public void resetAfterARestartTakesThePuzzleBackToCompletedAndReopensIt() throws InterruptedException {
        // The stored row becomes a restarted puzzle that was completed once.
        reopen(row -> {
            row.complete();
            row.restart();
        });
        // On a restarted puzzle, undo offers a reset, confirmed through message_dialog.
        click(R.id.puzzle_undo_button);
        ((androidx.appcompat.app.AlertDialog) shownDialog("message_dialog")).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestState.drainSerialExecutor();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        Intent reopened = nextStarted(i -> i.hasExtra("puzzle_id"));
        assertEquals(PUZZLE_ID, reopened.getIntExtra("puzzle_id", -1));
        Puzzle stored = PuzzleRepository.getInstance().findById(PUZZLE_ID);
        assertEquals(PlayStatus.COMPLETED.getCode(), stored.getStatus());
        // The count stays 1, so the reset does not count as another clear.
        assertEquals(1, stored.getCompleteCount());
        // The screen finishes after starting itself again.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRandomOtherPuzzleOpensFromTheCompletedPuzzle() throws InterruptedException {
        PuzzleRepository.getInstance().mergeWithProgress(
                java.util.Collections.singletonList(ColoringBoardTest.puzzle(PUZZLE_ID + 1, "[[1,1,1],[1,1,1],[1,1,1]]")), null);
        // Completing the puzzle makes the completed toolbar's buttons available.
        reopen(Puzzle::complete);
        click(R.id.completed_random_button);
        Intent next = nextStarted(i -> i.hasExtra("puzzle_id"));
        // Puzzle 6 is the only other puzzle, so the random pick must be it.
        assertEquals(PUZZLE_ID + 1, next.getIntExtra("puzzle_id", -1));
    }

    @Test
    public void theCompletedScreensVideoAdThatTimesOutGivesWayToThePrizeWhoseButtonFinishesWithResultTwo() throws InterruptedException {
        // tearDown resets this default, so it does not leak into other tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Collections.singletonMap(
                activity.getString(R.string.remote_result_pending), true));
        reopen(Puzzle::complete);
        // The completed toolbar with the ad appears only after the window gains focus.
        controller.windowFocusChanged(true);
        View toolbar = activity.findViewById(R.id.puzzle_completed_with_ad_toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        android.webkit.WebView videoAd = activity.findViewById(R.id.completed_video_ad);
        // Waits until the video ad's web view has been given data.
        await(() -> org.robolectric.Shadows.shadowOf(videoAd).getLastLoadData() != null);
        // Reporting the page start arms the ad's timeout; six seconds of looper time pass it.
        org.robolectric.Shadows.shadowOf(videoAd).getWebViewClient().onPageStarted(videoAd, null, null);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, videoAd.getVisibility());
        // After the timeout the ad is hidden and the prize layout is shown instead.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.completed_prize_layout).getVisibility());

        click(R.id.completed_apply_button);
        // The apply button finishes the screen with result code 2.
        assertEquals(2, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFocusAndShareDialogsFillTheScreen() {
        click(R.id.toolbar_focus_button);
        // The share button's dialog is the one tagged puzzle_fill_dialog.
        click(R.id.completed_share_button);
        for (String tag : new String[]{"puzzle_focus_dialog", "puzzle_fill_dialog"}) {
            int flags = shownDialog(tag).getWindow().getAttributes().flags;
            // Only the FLAG_FULLSCREEN bit is compared, so other window flags do not matter.
            assertEquals(tag, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Test
    public void theClearDialogsFirstTouchOutsideOnlyStopsItsFadeAndTheNextClosesIt() {
        activity.showClearDialog(10, 60, 50);
        // One task at a time, so that the touch lands while the fade runs.
        View content = null;
        // Runs one task at a time, up to 100, until the dialog's content view has a fade animation
        // that has started.
        for (int i = 0; i < 100 && (content == null || content.getAnimation() == null || !content.getAnimation().hasStarted()); i++) {
            ShadowLooper.runMainLooperOneTask();
            androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("clear_replay_dialog");
            content = fragment == null || fragment.getDialog() == null ? null : fragment.getDialog().findViewById(R.id.contentLayout);
        }
        android.app.Dialog dialog = shownDialog("clear_replay_dialog");
        // One pixel below dialogLayout's bottom edge is a touch outside the dialog's content.
        float below = dialog.findViewById(R.id.dialogLayout).getBottom() + 1;
        long now = SystemClock.uptimeMillis();

        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, below, 0));
        ShadowLooper.idleMainLooper();
        // The first outside touch only stops the fade, so the dialog stays shown.
        assertTrue(dialog.isShowing());
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_DOWN, 1, below, 0));
        ShadowLooper.idleMainLooper();
        // The second outside touch closes it.
        assertFalse(dialog.isShowing());
    }
}
