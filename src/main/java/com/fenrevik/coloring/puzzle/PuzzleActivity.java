/*
 * Runs one coloring puzzle screen. It loads a puzzle's saved progress by the id in the launching
 * intent and wraps it in a ColoringBoard, which a view-less fragment holds across recreation. It
 * binds the board to the layout and handles board events: each change rebuilds a replay movie in
 * the background and may switch the color, completion runs the clear sequence, and a save syncs
 * progress. The clear sequence chains fades, a frame animation and an interstitial into the
 * completed layout, from which the movie or a rendered image can be shared. Hint, reward, restart
 * and reset dialogs pause the board, and their close callbacks resume it.
 */
package com.fenrevik.coloring.puzzle;

import host.HostActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.fenrevik.coloring.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.CampaignPuzzle;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.User;
import com.fenrevik.coloring.help.HelpActivity;
import com.fenrevik.coloring.puzzle.game.BoardFragment;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;
import com.fenrevik.coloring.puzzle.help.PuzzleHelpActivity;
import com.fenrevik.coloring.puzzle.view.ActionPopupView;
import com.fenrevik.sound.SoundActivity;

import alert.LoadingDialog;
import dialog.MessageDialog;
import bgm.BgmCatalog;
import app.databinding.PuzzleScreenBinding;
import dialog.PlaySettingDialog;
import dialog.PuzzleFillDialog;
import dialog.PuzzleFocusDialog;
import dialog.PuzzleVideoDialog;
import app.db.PuzzleProgress;
import media.preview.PreviewFiles;
import record.ClearRecorder;
import app.main.CampaignPuzzleRepository;
import app.main.PuzzleRepository;
import state.AppState;
import app.sync.SyncManager;
import app.prefs.Analytics;
import app.prefs.AppUtils;
import app.prefs.BitmapSaver;
import app.prefs.PreferenceStore;
import app.prefs.ShareUtils;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Gets board events, fill, focus, video and message dialog results, and hint popup choices through
 * the listed interfaces. playTapSound, showInterstitial, showRewardVideo, preloadInterstitial,
 * showClearDialog and lockOrientation are inherited rather than declared here.
 */
public class PuzzleActivity extends HostActivity
        implements ColoringBoard.EventListener,
        PuzzleFillDialog.Listener,
        PuzzleFocusDialog.Listener,
        PuzzleVideoDialog.Listener,
        MessageDialog.Listener,
        ActionPopupView.Callback {

    /**
     * Intent extra keys read by startLoadingPuzzle. The campaign key is tested first, so an intent
     * carrying both ids opens the campaign puzzle.
     */
    private static final String PARAM_CAMPAIGN_PUZZLE_ID = "campaign_puzzle_id";
    private static final String PARAM_PUZZLE_ID = "puzzle_id";
    /**
     * Request codes given to MessageDialog. onPositiveClick and onCloseDialog match them to tell
     * the restart dialog from the reset dialog.
     */
    private static final int REQUEST_RESTART_PUZZLE = 400;
    private static final int REQUEST_RESET_PUZZLE = 500;
    /**
     * Sizes cacheDirs, which holds exactly the five media locations filled in startLoadingPuzzle
     * (or in initGameFragment for a retained board).
     */
    private static final int MAX_CACHE_FILE_COUNT = 5;
    /**
     * Request code of the "not enough hints" dialog raised by the focus hint. onConfirmClick
     * treats it like code 100 from the fill hint and starts a reward video. onCloseDialog resumes
     * the board for it.
     */
    private static final int REQUEST_LACK_HINT_FOCUS = 101;
    /**
     * Created on the first hint-button tap, then reused for each later tap; onDestroy drops it.
     */
    private ActionPopupView actionPopup;

    /**
     * Picks the branch in shareTo. TWITTER tries a fixed list of app packages and INSTAGRAM tries
     * a single package. OTHER goes to ShareUtils.shareVideo or sharePngImage, depending on the
     * media.
     */
    public enum ShareTarget {
        TWITTER, INSTAGRAM, OTHER
    }

    public enum ShareMedia {
        MOVIE, IMAGE
    }

    /**
     * Result of puzzleView.focusEmptyCell. In onFocusConfirmed only MOVED costs a hint.
     */
    public enum MoveResult {
        NONE,
        MOVED,
        ALREADY
    }

    /**
     * Saved by ordinal under "tap_input_model", so reordering these constants changes what saved
     * values mean. onCompleted forces MOVE.
     */
    public enum TapMode {
        FIX, MOVE
    }

    private PuzzleScreenBinding binding;
    private BoardFragment gameFragment;
    private ColoringBoard game;
    /**
     * True while the replay movie is stale or being built. shareMovieOrImage falls back to an
     * image while it is set, and isMovieReady returns its negation.
     */
    private boolean movieCreating;
    /**
     * Set once the video view has prepared a file and cleared on a playback error. It decides
     * whether replay restarts, auto-resume and the movie views apply.
     */
    private boolean videoReady;
    private boolean fillSelected;
    /**
     * True while a reward video is on screen, so onResume does not resume the board under it. Each
     * reward listener clears it on close or failure.
     */
    private boolean rewardShowing;
    /**
     * True during the clear sequence. dispatchTouchEvent swallows every touch while it is set.
     */
    private boolean animating;
    private Handler handler;
    private LoadingDialog loadingDialog;
    private PreferenceStore preferences;
    /**
     * Screen-level finished flag. It is seeded from the board in onCreate and set in
     * showAdAndUpdate. It drives updateViewLayout, prepareVideoView and the divider fades in
     * onPause and onResume.
     */
    private boolean completed;
    /**
     * Limits the deleted-user notice in onWindowFocusChanged to once per activity instance.
     */
    private boolean deletedUserShown;
    /**
     * The most recently created task. onChanged replaces it on every edit, so restartGame can
     * cancel only that one.
     */
    private MovieTask movieTask;
    private User user;
    /**
     * Fixed slots: 0 per-puzzle root, 1 movie folder, 2 src folder, 3 tmp folder, 4 current movie
     * file. Each MovieTask gets the whole array.
     */
    private final File[] cacheDirs;
    /**
     * Non-null while the matching dialog is open, which stops a second copy from being shown.
     * onCloseDialog sets it back to null.
     */
    private MessageDialog restartDialog;
    private MessageDialog resetDialog;

    /**
     * The cacheDirs entries stay null until the board is known, because every path is built from
     * the board's ids.
     */
    public PuzzleActivity() {
        this.movieCreating = false;
        this.videoReady = false;
        this.fillSelected = false;
        this.rewardShowing = false;
        this.animating = false;
        this.completed = false;
        this.deletedUserShown = false;
        this.cacheDirs = new File[MAX_CACHE_FILE_COUNT];
        this.restartDialog = null;
        this.resetDialog = null;
        this.movieTask = null;
    }

    /**
     * Starts the screen for a regular puzzle through BaseActivity.startActivityWithBgm with the
     * PUZZLE music type. reopenPuzzle and openNextPuzzle also use it to replace the current screen
     * with a fresh instance.
     */
    public static void startByPuzzleId(Activity activity, int puzzleId) {
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putExtra(PARAM_PUZZLE_ID, puzzleId);
        BaseActivity.startActivityWithBgm(activity, intent, 257, BgmCatalog.BgmType.PUZZLE);
    }

    /**
     * The key set here wins in startLoadingPuzzle whenever its value is 0 or more.
     */
    public static void startByCampaignPuzzleId(Activity activity, int campaignPuzzleId) {
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putExtra(PARAM_CAMPAIGN_PUZZLE_ID, campaignPuzzleId);
        BaseActivity.startActivityWithBgm(activity, intent, 257, BgmCatalog.BgmType.PUZZLE);
    }

    /**
     * The fragment must be attached, so that getActivity returns its host and not null.
     */
    public static void startFragmentByCampaignPuzzleId(Fragment fragment, int campaignPuzzleId) {
        startByCampaignPuzzleId(fragment.getActivity(), campaignPuzzleId);
    }

    /**
     * Posts the help screen 500 ms ahead, so it runs after onCreate has returned and the layout is
     * set.
     */
    private void scheduleHelpDisplay() {
        handler.postDelayed(this::showHelpScreen, 500);
    }

    /**
     * Both ids default to -1. Example: campaign 7 and puzzle 12 look up campaign puzzle 7 only. A
     * null lookup finishes the screen and returns false. On success it creates the board, stores
     * it in the fragment, fills cacheDirs and starts the first movie task.
     */
    private boolean startLoadingPuzzle() {
        Intent intent = this.getIntent();
        int puzzleId = intent.getIntExtra(PARAM_PUZZLE_ID, -1);
        int campaignPuzzleId = intent.getIntExtra(PARAM_CAMPAIGN_PUZZLE_ID, -1);

        PuzzleProgress progress;
        if (campaignPuzzleId > -1) {
            progress = CampaignPuzzleRepository.getInstance().findById(campaignPuzzleId);
            FirebaseCrashlytics.getInstance().setCustomKey("CampaignPuzzleId", campaignPuzzleId);
            FirebaseCrashlytics.getInstance().log("PuzzleActivity.onCreate campaignPuzzleId:" + campaignPuzzleId);
        } else {
            progress = PuzzleRepository.getInstance().findById(puzzleId);
            FirebaseCrashlytics.getInstance().setCustomKey("PuzzleId", puzzleId);
            FirebaseCrashlytics.getInstance().log("PuzzleActivity.onCreate PuzzleId:" + puzzleId);
        }

        if (progress == null) {
            // Nothing to save or show: the screen closes, and Android goes straight to onDestroy.
            finish();
            return false;
        } else {
            progress.start();

            this.game = new ColoringBoard(progress);
            // Parking the board in the retained fragment lets initGameFragment reuse it after a
            // configuration change instead of loading it again.
            this.gameFragment.setBoard(this.game);
            // The movie counts as pending only when getVideoExceeded is below 5 and no current
            // movie file exists. Example: a value of 3 with no file gives true; a value of 5 gives
            // false whether or not the file exists.
            this.movieCreating = this.game.getVideoExceeded() < 5 && !getCurrentMovieFile().exists();

            Bitmap colorPaletteImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.palette);
            // Same slot order as initGameFragment. Each getter creates its folder when missing,
            // and each reads this.game, which is why they come after the board is assigned.
            this.cacheDirs[0] = getMediaRootDirectory();
            this.cacheDirs[1] = getMovieDirectory();
            this.cacheDirs[2] = getSourceDirectory();
            this.cacheDirs[3] = getTempDirectory();
            this.cacheDirs[4] = getCurrentMovieFile();

            // Only this first task gets the palette bitmap; the tasks built in onChanged do not.
            this.movieTask = new MovieTask(this.game, this.cacheDirs, colorPaletteImage);
            this.movieTask.execute();

            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; only layouts with isTablet equal to 1 may rotate.
        if (getResources().getInteger(R.integer.isTablet) != 1) {
            this.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.handler = new Handler();
        this.user = User.sharedInstance();
        this.preferences = PreferenceStore.getInstance(this);
        // Must run before the null check: a board kept in the fragment means there is nothing to
        // load.
        this.initGameFragment();
        // When loading fails the method returns before binding exists. onDestroy checks for a null
        // board for this case.
        if (this.game == null && !this.startLoadingPuzzle()) {
            return;
        }
        this.game.setEventListener(this);
        if (savedInstanceState != null) {
            // Restores the color saved in onSaveInstanceState; 1 is used when the key is absent.
            int color = savedInstanceState.getInt("color_code", 1);
            this.game.selectColor(color);
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.puzzle_screen);
        this.binding.headerLayout.setData(this.game);
        this.binding.puzzleView.setGame(this.game);
        this.binding.toolbar.setGame(this.game);
        this.binding.toolbar.setHintText(String.valueOf(this.user.getHint()));
        this.binding.subtitleText.setText(this.game.getTitle());
        this.binding.adBanner.setBackground(null);
        // Seeded from the board, so reopening a finished puzzle goes straight to the completed
        // layout without the clear sequence.
        this.completed = this.game.isFinished();
        // The remote flag sets the board's pending state. That state later picks the
        // completed-with-ad toolbar in updateViewLayout and keeps the footer visible in
        // prepareVideoView.
        boolean isPending = FirebaseRemoteConfig.getInstance()
                .getBoolean(this.getString(R.string.remote_result_pending));
        this.game.setPending(isPending);
        // Needs binding and completed to be set already, since prepareVideoView reads both.
        this.initVideoView();
        this.setupControls();
        this.scheduleHelpDisplay();
        // level_start is logged only for unfinished puzzles. The matching level_end comes from
        // onCompleted on success or from onDestroy on leaving.
        if (!this.game.isFinished()) {
            Bundle bundle = toBundle(this.buildAnalyticsParams());
            bundle.putString("level_name", this.getLevelName());
            FirebaseAnalytics.getInstance(this).logEvent("level_start", bundle);
        }
    }

    private void setupControls() {
        // Same icon mapping as onTapModeClicked: the "_2" image is shown in FIX mode.
        boolean hasFixMode = this.binding.puzzleView.getTapMode() == TapMode.FIX;
        if (hasFixMode) {
            this.binding.menuButton.setImageResource(R.drawable.btn_game_menu_change_mode_2);
        } else {
            this.binding.menuButton.setImageResource(R.drawable.btn_game_menu_change_mode);
        }
        this.binding.backButton.setOnClickListener(this::onBackButtonClicked);
        this.binding.hintButton.setOnClickListener(this::onHintButtonClicked);
        this.binding.menuButton.setOnClickListener(this::onTapModeClicked);
        this.binding.undoButton.setOnClickListener(this::onUndoButtonClicked);
    }

    private void initVideoView() {
        Timber.d("initVideoView()");
        // Clearing videoReady makes onVideoCompleted ignore any later callback. Returning false
        // leaves the error unhandled, so the VideoView's own error handling still runs.
        this.binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoReady = false;
                return false;
            }
        });
        this.binding.videoView.setOnPreparedListener(this::onVideoPrepared);
        this.binding.videoView.setOnCompletionListener(this::onVideoCompleted);
        // False means no URI was set, so no prepare callback will follow and the divider is faded
        // out now. Otherwise onVideoPrepared fades it for completed puzzles.
        boolean success = prepareVideoView();
        if (!success) {
            fadeOutView(null, 0);
        }
    }

    /**
     * Start, pause, then seek to 0 leaves the player paused on its first frame. The close button
     * then becomes a play/pause toggle, and the share label switches to the video text because a
     * movie now exists.
     */
    private void onVideoPrepared(MediaPlayer mp) {
        Timber.d("MediaPlayer.OnPreparedListener.onPrepared()");
        this.videoReady = true;
        mp.start();
        mp.pause();
        mp.seekTo(0);
        this.binding.closeButton.setOnClickListener(v -> onVideoPlayClicked(mp, v));
        this.binding.videoView.setVisibility(View.VISIBLE);
        this.binding.closeButton.setVisibility(View.VISIBLE);
        this.binding.completedToolbar.setShareText(this.getString(R.string.video));
        // An unfinished puzzle keeps the board visible and the movie hidden. A completed one swaps
        // them and fades the divider out after 200 ms.
        if (!this.completed) {
            this.binding.puzzleView.setVisibility(View.VISIBLE);
            this.setMovieViewsVisibility(View.GONE);
        } else {
            this.binding.puzzleView.setVisibility(View.INVISIBLE);
            this.setMovieViewsVisibility(View.VISIBLE);
            this.fadeOutView(null, 200);
        }
    }

    /**
     * Rewinds to the first frame, paused, and shows the play control again. It does nothing after
     * a playback error has cleared videoReady.
     */
    private void onVideoCompleted(MediaPlayer mp) {
        if (!this.videoReady) {
            return;
        }
        mp.start();
        mp.pause();
        mp.seekTo(0);
        this.binding.closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Three cases: an unfinished puzzle hides the movie views; an already prepared video only
     * shows them; otherwise the movie file is loaded if present. Only the load case returns true,
     * and onVideoPrepared then follows asynchronously.
     */
    private boolean prepareVideoView() {
        Timber.d("setVideoToVideoView() mIsReadyVideo:%b state:%s", this.videoReady, this.game.getState());
        if (!this.completed) {
            this.setMovieViewsVisibility(View.GONE);
            return false;
        } else if (this.videoReady) {
            this.setMovieViewsVisibility(View.VISIBLE);
            return false;
        } else {
            File movieFile = this.getCurrentMovieFile();
            Timber.d("setVideoToVideoView() movie.exists():%b", movieFile.exists());
            this.setMovieViewsVisibility(View.VISIBLE);
            if (movieFile.exists()) {
                this.binding.videoView.setVideoURI(Uri.fromFile(movieFile));
                return true;
            } else {
                // No movie file: the play control is hidden. Unless pending, the footer goes
                // invisible and the share label switches to the PNG text, so sharing uses an
                // image.
                this.binding.closeButton.setVisibility(View.GONE);
                if (!this.game.isPending()) {
                    this.binding.footerView.setVisibility(View.INVISIBLE);
                    this.binding.completedToolbar.setShareText(getString(R.string.png));
                }
                return false;
            }
        }
    }

    /**
     * The fragment is added without a view under a fixed tag and holds the board across activity
     * recreation. When it already exists, its board is reused and the media locations are filled
     * again in the order startLoadingPuzzle uses.
     */
    private void initGameFragment() {
        FragmentManager fm = this.getSupportFragmentManager();
        this.gameFragment = (BoardFragment) fm.findFragmentByTag("game_fragment");
        if (this.gameFragment == null) {
            this.gameFragment = new BoardFragment();
            // commit is asynchronous, so the new instance is kept in the field rather than looked
            // up by tag; startLoadingPuzzle calls setBoard on that same instance.
            fm.beginTransaction().add(this.gameFragment, "game_fragment").commit();
        } else {
            // The fragment can exist without a board when a previous instance never finished
            // loading. onCreate then loads the puzzle afresh.
            this.game = this.gameFragment.getBoard();
            if (this.game != null) {
                this.cacheDirs[0] = getMediaRootDirectory();
                this.cacheDirs[1] = getMovieDirectory();
                this.cacheDirs[2] = getSourceDirectory();
                this.cacheDirs[3] = getTempDirectory();
                this.cacheDirs[4] = getCurrentMovieFile();
            }
        }
    }

    private void slideInShareView(Runnable runnable) {
        // Grows the subtitle from the 0.9 scale set by shrinkContent back to 1.0 with a strong
        // overshoot, giving a pop. The runnable is skipped if the activity is finishing or
        // destroyed by the time the animation ends.
        this.binding.subtitleText.animate()
                .scaleX(1F)
                .scaleY(1F)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator(20))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // finished to slide-in subtitle
                        binding.shadowView.setVisibility(View.GONE);
                        if (!isFinishing() && !isDestroyed()) {
                            runnable.run();
                        }
                    }
                });
    }

    /**
     * 300 ms after the subtitle pop, onInterstitialFinished clears animating and offers the clear
     * dialog.
     */
    private void scheduleInterstitialFinished() {
        this.handler.postDelayed(this::onInterstitialFinished, 300);
    }

    /**
     * Last leg of the chain onInterstitialDone, fadeOutBanner, this method, slideInShareView,
     * scheduleInterstitialFinished, onInterstitialFinished.
     */
    private void finishClearSequence() {
        this.slideInShareView(this::scheduleInterstitialFinished);
    }

    private void onClearAnimationFrame(ValueAnimator animation) {
        // Runs on every update of the clear animation. The clear sound is tied to the view being
        // on frame 10.
        if (this.binding.animationView.getFrame() == 10) {
            this.playClearSound();
        }
    }

    private void fadeOutView(Runnable runnable, int startDelay) {
        // The divider fades from 1 to 0 over the system short animation time, after the given
        // delay. It ends GONE before the runnable runs, so fadeInView must make it visible again.
        int duration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.binding.divider.setAlpha(1.0F);
        this.binding.divider.setVisibility(View.VISIBLE);
        this.binding.divider.animate()
                .alpha(0.0F).setStartDelay(startDelay).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.divider.setVisibility(View.GONE);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    /**
     * Leaves the divider visible at full alpha. Only fadeOutView hides it again, which is why
     * onPause and onResume pair the two for completed puzzles.
     */
    private void fadeInView(Runnable runnable, int startDelay) {
        int duration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.binding.divider.setAlpha(0.0F);
        this.binding.divider.setVisibility(View.VISIBLE);
        this.binding.divider.animate()
                .alpha(1.0F).setStartDelay(startDelay).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    /**
     * The shadow view fades from 0 to 1 after a fixed 300 ms delay and stays visible.
     * slideInShareView and fadeOutBanner are what hide it.
     */
    private void fadeInBanner(Runnable runnable) {
        int duration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.binding.shadowView.setAlpha(0.0F);
        this.binding.shadowView.setVisibility(View.VISIBLE);
        this.binding.shadowView.animate()
                .alpha(1.0F).setStartDelay(300).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    /**
     * Reverse of fadeInBanner, also after 300 ms; it ends GONE before the runnable runs.
     */
    private void fadeOutBanner(Runnable runnable) {
        int duration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.binding.shadowView.setAlpha(1.0F);
        this.binding.shadowView.setVisibility(View.VISIBLE);
        this.binding.shadowView.animate()
                .alpha(0.0F).setStartDelay(300).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.shadowView.setVisibility(View.GONE);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    private void shrinkContent() {
        // Sets the starting scale that slideInShareView animates from; without it the later grow
        // to 1.0 would show no change.
        this.binding.subtitleText.setScaleX(0.9F);
        this.binding.subtitleText.setScaleY(0.9F);
        this.binding.subtitleText.invalidate();
    }

    /**
     * Positive answer to the reset dialog. The board is reset, the current movie is deleted, and
     * the old movie saved by an earlier restart is moved back into its place. The current file is
     * deleted before the move because the move targets that same path.
     */
    private void resetGame() {
        Timber.d("ResetGame");
        this.showLoadingDialog();
        this.binding.puzzleView.onPause();
        this.game.resetBoard();

        File oldMovieFile = this.getOldMovieFile();
        File movieFile = this.getCurrentMovieFile();
        if (movieFile.exists()) {
            movieFile.delete();
        }
        if (oldMovieFile.exists()) {
            BitmapSaver.moveFile(oldMovieFile, movieFile);
        }

        // The thumbnail is saved before reopening, because the new instance reloads everything
        // from storage.
        this.saveGame();
        // The serial executor only queues the step behind earlier tasks on it.
        // resetPuzzleAfterDelay posts back to the main-thread handler, so reopenPuzzle runs on the
        // UI thread.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> resetPuzzleAfterDelay());
        Analytics.logEvent(this, "Reset_Puzzle", buildAnalyticsParams());
    }

    /**
     * Positive answer to the restart dialog. An unfinished movie task is cancelled before the
     * movie folders are cleared. The current movie is kept as the old movie so a later reset can
     * restore it. The reopen waits until the divider has faded in.
     */
    private void restartGame() {
        Timber.d("RestartGame");
        this.showLoadingDialog();
        if (this.movieTask != null && this.movieTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.movieTask.cancel(true);
        }
        this.binding.puzzleView.onPause();
        this.game.restartBoard();
        this.clearMovieFiles();
        this.saveGame();
        this.fadeInView(this::restartPuzzleAfterDelay, 200);
        Analytics.logEvent(this, "Restart_Puzzle", buildAnalyticsParams());
    }

    /**
     * Deletes the src and movie folders, then swaps the current movie into the old slot. Any
     * earlier old movie is deleted first, so at most one older movie is kept.
     */
    private void clearMovieFiles() {
        BitmapSaver.deleteDirectory(this.getSourceDirectory());
        BitmapSaver.deleteDirectory(this.getMovieDirectory());
        File oldMovie = this.getOldMovieFile();
        File movie = this.getCurrentMovieFile();
        if (oldMovie.exists()) oldMovie.delete();
        if (movie.exists()) BitmapSaver.moveFile(movie, oldMovie);
    }

    private void showLoadingDialog() {
        // runOnUiThread runs the creation at once when already on the UI thread. Each call
        // overwrites loadingDialog with the newest dialog.
        this.runOnUiThread(this::createLoadingDialog);
    }

    private void resetPuzzleAfterDelay() {
        // Called on an executor thread. handler was created in onCreate on the main thread, so
        // reopenPuzzle runs there 200 ms later.
        this.handler.postDelayed(this::reopenPuzzle, 200);
    }

    private void restartPuzzleAfterDelay() {
        // Posted without delay; called from the end of the divider fade-in started by restartGame.
        this.handler.post(this::reopenPuzzle);
    }

    /**
     * Toggles between FIX and MOVE, updates the icon to match setupControls, applies the mode to
     * the puzzle view and stores its ordinal.
     */
    private void onTapModeClicked(View v) {
        this.playTapSound();
        TapMode tapMode = this.binding.puzzleView.getTapMode();
        if (tapMode == TapMode.FIX) {
            tapMode = TapMode.MOVE;
            this.binding.menuButton.setImageResource(R.drawable.btn_game_menu_change_mode);
        } else {
            tapMode = TapMode.FIX;
            this.binding.menuButton.setImageResource(R.drawable.btn_game_menu_change_mode_2);
        }
        this.binding.puzzleView.setTapMode(tapMode);
        this.preferences.putInt("tap_input_model", tapMode.ordinal());
        Analytics.logEvent(this, "tap_input_mode_button", this.buildAnalyticsParams());
    }

    /**
     * The undo button never undoes directly; it opens the reset confirmation, which pauses the
     * board.
     */
    private void onUndoButtonClicked(View v) {
        this.playTapSound();
        this.showResetDialog();
    }

    /**
     * The analytics event name depends on whether the puzzle is finished; both paths then save and
     * leave through exitPuzzle.
     */
    private void onBackButtonClicked(View v) {
        this.playTapSound();
        if (this.game.isFinished()) {
            Analytics.logEvent(this, "return_to_list_on_puzzle_completed", this.buildAnalyticsParams());
        } else {
            Analytics.logEvent(this, "return_to_list_by_menu_item_back", this.buildAnalyticsParams());
        }
        this.exitPuzzle();
    }

    /**
     * Positions the hint popup from the button's window location. The vertical offset is the
     * button height minus twice the vertical popup padding minus the bottom text padding. Example:
     * height 120, padding 10, text padding 8 gives an offset of 92.
     */
    private void onHintButtonClicked(View v) {
        this.playTapSound();

        boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int hintPopupWidth = this.getResources().getDimensionPixelSize(R.dimen.hint_popup_width);
        int[] location = new int[2];
        this.binding.hintButton.getLocationInWindow(location);
        int y = this.binding.hintButton.getMeasuredHeight()
                - (this.getResources().getDimensionPixelSize(R.dimen.hint_popup_padding_vertical)
                * 2)
                - this.getResources().getDimensionPixelSize(R.dimen.hint_popup_text_padding_bottom);

        int x;
        // Portrait: the popup starts near the button's right edge, 92 px below its top in the
        // example. Landscape: it sits one popup width to the left of the button, 92/3 = 30 px
        // below its top in integer division.
        if (isPortrait) {
            int w = this.binding.hintButton.getMeasuredWidth() - this.getResources().getDimensionPixelSize(R.dimen.hint_popup_text_padding_left);
            x = location[0] + w;
            y = location[1] + y;
        } else {
            x = location[0] - hintPopupWidth;
            y = location[1] + y / 3;
        }

        if (this.actionPopup == null) {
            this.actionPopup = new ActionPopupView(this);
            this.actionPopup.setCallback(this);
        }
        this.actionPopup.showAt(x, y, isPortrait);
    }

    private void refreshHintText() {
        this.binding.toolbar.setHintText(String.valueOf(this.user.getHint()));
    }

    /**
     * Does not check the count itself. onFocusConfirmed checks for at least one hint before
     * calling it.
     */
    private void subtractHintAndRefresh(int count) {
        this.user.subtractHint(count);
        this.refreshHintText();
    }

    /**
     * Toggles playback. The close button is shown only while paused, where it serves as the play
     * control.
     */
    private void onVideoPlayClicked(MediaPlayer mp, View v) {
        this.playTapSound();
        if (mp.isPlaying()) {
            this.binding.videoView.pause();
            this.binding.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.videoView.start();
            this.binding.closeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()");
        // While a reward video is showing, the reward listener resumes the board instead.
        if (!this.rewardShowing) {
            this.game.resume();
        }
        // Counterpart of the divider fade-in in onPause for completed puzzles.
        if (this.completed) {
            this.fadeOutView(null, 0);
        }
        this.resumeHeaderAnimation();
        // Clears any loading dialog left from a share or exit that took the user away from the
        // screen.
        this.dismissLoadingDialog();
        this.binding.puzzleView.onResume();
        this.binding.adBanner.resume();
    }

    @Override
    public void onStop() {
        if (this.binding.videoView.canPause()) {
            this.binding.videoView.pause();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Pauses the board timer, header timer, puzzle view, banner and video, then saves edits in
        // the background unless finishing.
        Timber.d("onPause()");
        if (this.completed) {
            this.fadeInView(null, 0);
        }
        this.game.pause();
        this.pauseHeaderAnimation();
        this.binding.puzzleView.onPause();
        this.binding.adBanner.pause();
        if (this.binding.videoView.canPause()) {
            this.binding.videoView.pause();
        }
        this.saveState();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Timber.d("called.");
        if (this.game == null) {
            // The puzzle never loaded (see startLoadingPuzzle), so no view was bound.
            super.onDestroy();
            return;
        }
        // Leaving an unfinished puzzle is logged as level_end with success false. The finished
        // case was already logged in onCompleted.
        if (!this.game.isFinished()) {
            Bundle bundle = toBundle(this.buildAnalyticsParams());
            bundle.putString("level_name", this.getLevelName());
            bundle.putInt("score", this.game.getPlaytime());
            bundle.putBoolean("success", false);
            FirebaseAnalytics.getInstance(this).logEvent("level_end", bundle);
        }
        if (this.binding.videoView.canPause()) {
            this.binding.videoView.pause();
        }
        this.binding.puzzleView.release();
        // Detaching the prepare listener keeps a late preparation from touching views of a
        // destroyed screen.
        this.binding.videoView.setOnPreparedListener(null);
        this.pauseHeaderAnimation();
        this.saveState();
        this.binding.adBanner.destroy();
        this.binding.puzzleView.release();
        this.handler = null;
        this.actionPopup = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as "color_code" in onCreate after recreation.
        outState.putInt("color_code", this.game.getSelectedColor());
    }

    private void resumeHeaderAnimation() {
        // binding stays null when onCreate returned before inflating the layout.
        if (this.binding != null) {
            this.binding.headerLayout.startTimer();
        }
    }

    private void pauseHeaderAnimation() {
        if (this.binding != null) {
            this.binding.headerLayout.stopTimer();
        }
    }

    /**
     * Colors are numbered 1 to colorCount. The search goes forward from startPosition, wraps to 1
     * and never checks startPosition itself; 0 means no other color has cells left. Example: 5
     * colors, start 3, only color 1 has cells remaining: 4 and 5 fail, then 1 is returned.
     */
    private int findNextPlayablePosition(int startPosition) {
        int colorCount = this.game.getColorCount();
        for (int i = startPosition + 1; i <= colorCount; i++) {
            if (this.game.getRemainCount(i) > 0) {
                return i;
            }
        }
        for (int i = 1; i < startPosition; i++) {
            if (this.game.getRemainCount(i) > 0) {
                return i;
            }
        }
        return 0;
    }

    private void dismissLoading() {
        // Dismisses only the most recent dialog stored by createLoadingDialog.
        this.loadingDialog.dismiss();
    }

    /**
     * Does nothing once finishing or destroyed, or while the clear sequence still runs. The first
     * completion, when the user is not flagged as deleted, gets the first-clear dialog with the
     * puzzle's points; every other case gets the standard dialog.
     */
    private void showClearDialogIfNeeded() {
        Timber.d("showClearDialogIfNeeded() mIsRunningAnimation:%b", this.animating);
        if (!this.isFinishing() && !this.isDestroyed() && !this.animating) {
            if (this.game.getCompleteCount() != 1 || this.preferences.getBoolean("deleted_user", false)) {
                this.showClearDialog(user.getPoint(), game.getLastPlaytime(), game.getTopPlaytime());
            } else {
                this.showFirstClearDialog(
                        game.getPuzzleId(),
                        game.getPoint(), user.getPoint(),
                        game.getLastPlaytime(), game.getTopPlaytime(),
                        true);
            }
        }
    }

    @Override
    public void onPositiveClick(int requestCode, Bundle bundle) {
        if (requestCode == REQUEST_RESTART_PUZZLE) {
            this.restartGame();
            return;
        }
        if (requestCode == REQUEST_RESET_PUZZLE) {
            this.resetGame();
        }
    }

    /**
     * Saves only the thumbnail. Board edits are stored by saveState or finishAndSave.
     */
    public void saveGame() {
        this.game.saveThumbnail(this);
    }

    /**
     * Switches between the completed layout and the playing layout, then requests a new layout. It
     * runs on each window-focus gain and in showAdAndUpdate after the clear animation.
     */
    private void updateViewLayout() {
        if (this.completed) {
            this.binding.subtitleText.setVisibility(View.VISIBLE);
            this.binding.toolbar.setVisibility(View.GONE);
            this.binding.menuButton.setVisibility(View.GONE);
            this.binding.undoButton.setVisibility(View.GONE);
            if (this.game.isPending()) {
                this.binding.completedWithAdToolbar.setVisibility(View.VISIBLE);
                this.binding.completedToolbar.setVisibility(View.GONE);
                this.binding.actionButton.setVisibility(View.VISIBLE);
                this.binding.completedWithAdToolbar.showCompletedState();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // set height to completed toolbar.
                    ViewGroup.LayoutParams params = this.binding.completedWithAdToolbar.getLayoutParams();
                    params.height = this.getResources()
                            .getDimensionPixelSize(R.dimen.puzzle_completed_toolbar_height_with_ad);
                    this.binding.completedWithAdToolbar.setLayoutParams(params);
                }

                // Pushes the subtitle down by the ad-banner margin in the pending variant.
                int margin = (int) this.getResources()
                        .getDimension(R.dimen.puzzle_completed_margin_ad_banner);
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) this.binding.subtitleText.getLayoutParams();
                p.topMargin = margin;
                this.binding.subtitleText.setLayoutParams(p);
                this.binding.actionButton.setOnClickListener(this::onShareClicked);
                // Translucent gray: alpha 76 of 255 is about 30 percent, over RGB 153, 153, 153.
                this.binding.overlayView.setBackgroundColor(Color.argb(76, 153, 153, 153));

                if (this.getResources().getInteger(R.integer.isTablet) == 1
                        && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // for tablet in landscape.
                    ConstraintLayout layout = this.binding.rootContainer;
                    // The overlay runs from the parent start to the toolbar's start, and the
                    // toolbar from the overlay's end to the parent end, below the header. The
                    // puzzle view is pinned to the overlay's width.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(layout);
                    constraintSet.connect(this.binding.completedToolbar.getId(), ConstraintSet.BOTTOM
                            , this.binding.adBanner.getId(), ConstraintSet.TOP, 0);
                    constraintSet.connect(this.binding.completedWithAdToolbar.getId(), ConstraintSet.TOP
                            , this.binding.headerLayout.getId(), ConstraintSet.BOTTOM, 0);
                    constraintSet.connect(this.binding.completedWithAdToolbar.getId(), ConstraintSet.START,
                            this.binding.overlayView.getId(), ConstraintSet.END, 0);
                    constraintSet.connect(this.binding.completedWithAdToolbar.getId(), ConstraintSet.END,
                            ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet.connect(this.binding.overlayView.getId(), ConstraintSet.END,
                            this.binding.completedWithAdToolbar.getId(), ConstraintSet.START, 0);
                    constraintSet.connect(this.binding.overlayView.getId(), ConstraintSet.START,
                            ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet.connect(this.binding.puzzleView.getId(), ConstraintSet.START,
                            this.binding.overlayView.getId(), ConstraintSet.START, 0);
                    constraintSet.connect(this.binding.puzzleView.getId(), ConstraintSet.END,
                            this.binding.overlayView.getId(), ConstraintSet.END, 0);
                    constraintSet.applyTo(layout);
                }
            } else {
                this.binding.completedWithAdToolbar.setVisibility(View.GONE);
                this.binding.completedToolbar.setVisibility(View.VISIBLE);
                this.binding.actionButton.setVisibility(View.GONE);
            }
        } else {
            this.binding.subtitleText.setVisibility(View.GONE);
            this.binding.toolbar.setVisibility(View.VISIBLE);
            this.binding.menuButton.setVisibility(View.VISIBLE);
            this.binding.completedToolbar.setVisibility(View.GONE);
            this.binding.completedWithAdToolbar.setVisibility(View.GONE);
            this.binding.actionButton.setVisibility(View.GONE);
            // Undo, which opens the reset dialog, is offered only after at least one earlier
            // completion of this puzzle.
            if (this.game.getCompleteCount() > 0) {
                this.binding.undoButton.setVisibility(View.VISIBLE);
            } else {
                this.binding.undoButton.setVisibility(View.GONE);
            }
        }
        this.binding.getRoot().requestLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Timber.d("hasFocus:%s", hasFocus);
        // Runs on every focus gain, for example when a dialog closes, so the layout follows
        // changes in completed and pending.
        if (hasFocus) {
            this.updateViewLayout();
            // The preference stays set, but deletedUserShown limits the notice to once per
            // instance.
            if (this.preferences.getBoolean("deleted_user", false) && !this.deletedUserShown) {
                AppUtils.showMessageRes(this, R.string.puzzle_deleted_user);
                this.deletedUserShown = true;
            }
        }
    }

    private void onShareClicked(View v) {
        this.playTapSound();
        this.showShareDialog();
    }

    private void shareMovieOrImage(File movieFile, ShareTarget target) {
        // Falls back to the image while the movie is still marked as being built or the file is
        // missing.
        if (this.movieCreating || !movieFile.exists()) {
            this.shareTo(target, ShareMedia.IMAGE);
        } else {
            this.shareTo(target, ShareMedia.MOVIE);
        }
    }

    private void showHelpScreen() {
        PuzzleHelpActivity.showHelpOnce(this);
    }

    /**
     * Starts a fresh instance for the same id and finishes this one 100 ms later. The new instance
     * reloads from the repository, which is why resetGame and restartGame save first.
     */
    private void reopenPuzzle() {
        if (this.game.isCampaign()) {
            PuzzleActivity.startByCampaignPuzzleId(this, this.game.getCampaignPuzzleId());
        } else {
            PuzzleActivity.startByPuzzleId(this, this.game.getPuzzleId());
        }
        this.handler.postDelayed(this::finish, 100);
    }

    /**
     * Campaign puzzles first try a campaign candidate, random or the one after the current puzzle
     * id. If there is none, the search falls back to regular puzzles with base id -1. Regular
     * puzzles use their own id as the base. With no result, a message is shown and the screen
     * stays.
     */
    public void openNextPuzzle(boolean isRandom) {
        if (isRandom) {
            Analytics.logEvent(this, "Next_Random_Puzzle", this.buildAnalyticsParams());
        } else {
            Analytics.logEvent(this, "Next_Puzzle", this.buildAnalyticsParams());
        }

        Puzzle nextPuzzle;
        int basePuzzleId;

        if (this.game.isCampaign()) {
            basePuzzleId = -1;
            CampaignPuzzle nextCandidate;
            if (isRandom) {
                nextCandidate = CampaignPuzzleRepository.getInstance().findRandomCandidate();
            } else {
                nextCandidate = CampaignPuzzleRepository.getInstance().findNextCandidate(this.game.getPuzzleId());
            }
            if (nextCandidate != null) {
                PuzzleActivity.startByCampaignPuzzleId(this, nextCandidate.getCampaignPuzzleId());
                this.updateSavedPuzzle();
                this.exitPuzzle();
                return;
            }
        } else {
            basePuzzleId = this.game.getPuzzleId();
        }

        if (isRandom) {
            nextPuzzle = PuzzleRepository.getInstance().findRandomPuzzle();
        } else {
            nextPuzzle = PuzzleRepository.getInstance().findNextPuzzle(basePuzzleId);
        }
        if (nextPuzzle == null) {
            AppUtils.showMessageRes(this, R.string.no_puzzle);
        } else {
            PuzzleActivity.startByPuzzleId(this, nextPuzzle.getPuzzleId());
            this.updateSavedPuzzle();
            this.exitPuzzle();
        }
    }

    public void finishWithResult() {
        // The caller receives result code 2.
        this.setResult(2);
        this.finish();
    }

    @Override
    public void onCancelled() {
        this.game.resume();
    }

    /**
     * Shows the loading dialog and saves the thumbnail. An unfinished board also saves edits, and
     * for campaigns syncs, on a pool thread. A finished board only publishes its summary. The
     * screen finishes 100 ms later whether or not the background save has ended.
     */
    private void exitPuzzle() {
        Timber.d("called.");
        this.showLoadingDialog();
        this.saveGame();
        if (!this.game.isFinished()) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(this::finishAndSave);
        } else {
            this.updateSavedPuzzle();
        }
        this.handler.postDelayed(this::finish, 100);
    }

    private void finishAndSave() {
        // Runs on a pool thread. Campaign progress is synced at once here; regular puzzles are not
        // synced on this path.
        this.game.saveEdits();
        if (this.game.isCampaign()) {
            SyncManager.syncNow();
        }
        this.updateSavedPuzzle();
    }

    private void createLoadingDialog() {
        this.loadingDialog = LoadingDialog.show(this);
    }

    /**
     * Clears the pending flag. The video is reloaded only while the clear sequence runs, so a
     * movie that finishes during it becomes playable on the completed screen.
     */
    private void onMovieCreated() {
        Timber.d("Movie creation is completed.");
        this.movieCreating = false;
        if (!this.isFinishing() && this.animating) {
            this.prepareVideoView();
        }
    }

    /**
     * Ends the touch block set in onInterstitialDone, then offers the clear dialog.
     */
    private void onInterstitialFinished() {
        this.animating = false;
        this.showClearDialogIfNeeded();
    }

    /**
     * Each ad outcome ends with the same 300 ms delayed attempt to resume the replay.
     */
    @Override
    public void onAdCompleted() {
        super.onAdDismissed();
        this.scheduleResumeVideo();
    }

    @Override
    public void onAdFailedToShow() {
        super.onAdFailedToShow();
        this.scheduleResumeVideo();
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        this.scheduleResumeVideo();
    }

    /**
     * Reached after the interstitial or, when the screen was not resumed, straight from
     * showAdAndUpdate. A prepared video replaces the board. Touches stay blocked until
     * onInterstitialFinished.
     */
    @Override
    protected void onInterstitialDone() {
        super.onInterstitialDone();
        if (this.videoReady) {
            this.binding.puzzleView.setVisibility(View.INVISIBLE);
            this.setMovieViewsVisibility(View.VISIBLE);
        }

        this.animating = true;
        this.fadeOutBanner(this::finishClearSequence);
    }

    /**
     * The 300 ms delay lets the ad's exit finish before playback starts.
     */
    private void scheduleResumeVideo() {
        this.handler.postDelayed(this::resumeVideoPlayback, 300);
    }

    private void resumeVideoPlayback() {
        // Autoplay only happens once the video is prepared; the play control is hidden while
        // playing.
        if (this.videoReady) {
            this.binding.videoView.start();
            this.binding.closeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The overlay, footer, video and close button are always shown or hidden together.
     */
    private void setMovieViewsVisibility(int visibility) {
        this.binding.overlayView.setVisibility(visibility);
        this.binding.footerView.setVisibility(visibility);
        this.binding.videoView.setVisibility(visibility);
        this.binding.closeButton.setVisibility(visibility);
    }

    private void showClearBanner() {
        // Resets the board view, then fades the divider out after 300 ms and starts the clear
        // animation.
        this.binding.puzzleView.resetView();
        this.fadeOutView(this::startClearAnimation, 300);
    }

    private void startClearAnimation() {
        this.binding.animationView.playAnimation();
    }

    /**
     * Blocks touches, shows the animation view and preloads the interstitial early. The chain is
     * fade divider in, showClearBanner, divider fade out, animation, 300 ms pause, banner fade in,
     * showAdAndUpdate.
     */
    private void startClearSequence() {
        this.animating = true;
        this.binding.animationView.setVisibility(View.VISIBLE);
        this.preloadInterstitial();
        this.binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Timber.d("clear animation is started.");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("clear animation is ended.");
                // The wait and the later step both check for finishing or destroyed, since the
                // user may leave during the animation.
                handler.postDelayed(this::fadeInThenShow, 300);
            }

            private void fadeInThenShow() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                fadeInBanner(this::showAdAndUpdate);
            }

            // Switches to the completed layout and shrinks the subtitle for the later pop, then
            // loads the video. When the screen is not at least RESUMED the interstitial is skipped
            // and onInterstitialDone continues the sequence directly.
            private void showAdAndUpdate() {
                Timber.d("show interstitial ad.");
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                animating = false;
                completed = true;
                binding.animationView.setVisibility(View.GONE);
                updateViewLayout();
                shrinkContent();
                prepareVideoView();
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    showInterstitial();
                } else {
                    onInterstitialDone();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Timber.d("clear animation is canceled.");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.binding.animationView.addAnimatorUpdateListener(this::onClearAnimationFrame);
        this.fadeInView(this::showClearBanner, 300);
    }

    /**
     * Nothing happens while the current color still has cells, or when no other color has any left
     * (result 0). Otherwise the device vibrates, and the next playable color is selected in both
     * the board and the toolbar.
     */
    private void autoSwitchPencil(int color) {
        if (this.game.getRemainCount(color) > 0) {
            return;
        }
        int newColor = this.findNextPlayablePosition(color);
        if (newColor <= 0) {
            return;
        }
        this.vibrateShort();
        this.game.selectColor(newColor);
        this.binding.toolbar.selectColor(newColor);
    }

    private void vibrateShort() {
        // No vibration in silent ringer mode. It is a 10 ms pulse: Android 8.0 and later use
        // VibrationEffect, older versions use the length-only overload.
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(10);
        }
    }

    /**
     * Both kinds carry type, level, complete count, tap mode and hint count. Campaign puzzles add
     * the campaign id and name; regular ones add the puzzle id, play time and the repository's
     * completed count. It reads binding, so the layout must already be inflated.
     */
    private HashMap<String, Object> buildAnalyticsParams() {
        HashMap<String, Object> data = new HashMap<>();
        if (this.game.isCampaign()) {
            data.put("Campaign_Puzzle_ID", this.game.getCampaignPuzzleId());
            data.put("Campaign_Name", this.game.getCampaignName());
            data.put("Puzzle_Type", this.game.getType());
            data.put("Puzzle_Level", this.game.getLevel());
            data.put("Complete_Count", this.game.getCompleteCount());
            data.put("Tap_Mode", this.binding.puzzleView.getTapMode()
                    .toString());
            data.put("Hint", this.user.getHint());
        } else {
            data.put("Puzzle_ID", this.game.getPuzzleId());
            data.put("Puzzle_Type", this.game.getType());
            data.put("Puzzle_Level", this.game.getLevel());
            data.put("Play_Time", this.game.getPlaytime());
            data.put("Complete_Count", this.game.getCompleteCount());
            data.put("Puzzle_Clear_Count", PuzzleRepository.getInstance().countCompleted());
            data.put("Tap_Mode", this.binding.puzzleView.getTapMode()
                    .toString());
            data.put("Hint", this.user.getHint());
        }
        return data;
    }

    /**
     * Copies only String and Integer values. Null values and values of any other type are left out
     * of the Bundle.
     */
    private Bundle toBundle(HashMap<String, Object> data) {
        Bundle bundle = new Bundle();
        for (String key : data.keySet()) {
            if (data.get(key) instanceof String) {
                bundle.putString(key, (String) data.get(key));
            } else if (data.get(key) instanceof Integer) {
                bundle.putInt(key, (Integer) data.get(key));
            }
        }
        return bundle;
    }

    /**
     * Looks up the puzzle's current summary and hands it to the application. A null lookup
     * publishes nothing.
     */
    private void updateSavedPuzzle() {
        AppState appState;
        if (this.game.isCampaign()) {
            appState = CampaignPuzzleRepository.getInstance()
                    .findSummaryById(this.game.getCampaignPuzzleId());
        } else {
            appState = PuzzleRepository.getInstance().findRowById(this.game.getPuzzleId());
        }
        if (appState != null) {
            FenreVikApplication.getInstance().dispatchState(appState);
        }
    }

    private String getLevelName() {
        // Example: campaign puzzle 7 gives "Campaign Puzzle:7"; regular puzzle 12 gives
        // "Puzzle:12".
        if (this.game.isCampaign()) {
            return "Campaign Puzzle:" + this.game.getCampaignPuzzleId();
        } else {
            return "Puzzle:" + this.game.getPuzzleId();
        }
    }

    @Override
    public void onItemSelected(int menuItemId) {
        // Items of the hint popup: play settings, the music screen with the PUZZLE music type, or
        // the operation help topic.
        if (menuItemId == R.id.menu) {
            PlaySettingDialog.show(this);
        } else if (menuItemId == R.id.menu_music) {
            SoundActivity.start(this, BgmCatalog.BgmType.PUZZLE);
        } else if (menuItemId == R.id.menu_help) {
            HelpActivity.openHelp(this, HelpActivity.HelpTopic.OPERATION);
            Analytics.logEvent(this, "Tap_Puzzle_Help", this.buildAnalyticsParams());
        }
    }

    /**
     * A popup item was chosen (true) or the popup closed (false); the screen keeps no state for it.
     */
    @Override
    public void setResultPending(boolean pending) {
    }

    @Override
    public void onSaved() {
        Timber.d("completeSave");
        // Points are added only on the first completion of a regular puzzle by a user not flagged
        // as deleted. In that case the sync waits for the point update to call back.
        if (this.game.getCompleteCount() != 1 || this.game.isCampaign()
                || this.preferences.getBoolean("deleted_user", false)) {
            // 2回目以降のクリアではユーザーのポイントを更新しない
            this.syncProgress();
        } else {
            this.user.addPoint(this.game.getPoint(), this::syncProgress);
        }
    }

    private void syncProgress() {
        // Campaign progress syncs now; regular progress only requests a sync.
        if (this.game.isCampaign()) {
            SyncManager.syncNow();
        } else {
            SyncManager.requestSync();
        }
    }

    /**
     * Every change on an unfinished board marks the movie as being rebuilt. movieCreating goes
     * back to false only when a task that needed an update reports through onMovieCreated.
     */
    @Override
    public void onChanged() {
        // A finished board ignores further change events.
        if (this.game.isFinished()) {
            return;
        }

        this.movieCreating = true;
        // Auto switching is on unless the "pencil_auto_switch" preference was set to false. The
        // tooltip is refreshed after any switch, so it shows the new color's count.
        if (this.preferences.getBoolean("pencil_auto_switch", true)) {
            this.autoSwitchPencil(this.game.getSelectedColor());
        }
        this.applyPencilSelection();

        // Built without the palette. It is started, with its listener, only when needsUpdate
        // reports that the movie is behind the board.
        this.movieTask = new MovieTask(this.game, this.cacheDirs);
        if (this.movieTask.needsUpdate()) {
            // start movie creating.
            this.movieTask.setListener(this::onMovieCreated);
            this.movieTask.execute();
        }
    }

    @Override
    public void onCompleted() {
        Timber.d("completePuzzle. Status:%s", this.game.getState());
        // Marks the board finished and saves the thumbnail. MOVE mode is forced and
        // applyPencilSelection hides the tooltip, since the board now reports finished. The header
        // timer stops before the clear sequence starts 200 ms later.
        this.game.finishBoard();
        this.saveGame();

        this.binding.puzzleView.setTapMode(TapMode.MOVE);
        this.applyPencilSelection();
        this.pauseHeaderAnimation();

        this.handler.postDelayed(this::startClearSequence, 200);

        Bundle bundle = toBundle(this.buildAnalyticsParams());
        bundle.putString("level_name", this.getLevelName());
        bundle.putInt("score", this.game.getPlaytime());
        bundle.putBoolean("success", true);
        FirebaseAnalytics.getInstance(this).logEvent("level_end", bundle);
        Analytics.logEvent(this, "puzzle_clear", this.buildAnalyticsParams());

        // Records the clear under the regular puzzle id, including for campaign boards.
        ClearRecorder.record(this, this.game.getPuzzleId());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is consumed while the clear sequence runs, so the board and buttons stay
        // inert.
        if (this.animating) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Centers the bubble on centerW and keeps it 10 px inside the right edge. Example: container
     * 1000, bubble 200, arrow 20, center 950: left 750 would overflow, so left becomes 790 and the
     * arrow sits at 150, within the 180 limit. At center 995 the arrow would sit at 195, past 180,
     * so the bubble is hidden.
     */
    public void showSelectionTooltip(int centerW) {
        if (this.game.isFinished()) {
            this.binding.bubbleView.disableFade();
            return;
        }
        String title = this.getString(R.string.tool_tip_count, this.game.getRemainCount(this.game.getSelectedColor()));
        this.binding.titleText.setText(title);
        int w = this.binding.bubbleView.getMeasuredWidth();
        float arrowW = this.binding.bubbleView.getArrowWidth();
        int containerW = this.binding.rootContainer.getMeasuredWidth();
        int leftX = centerW - (w / 2);
        float arrowX = (float) w - arrowW;
        float arrowMiddle = arrowX * 0.5F;
        if (leftX + w + 10 > containerW) {
            leftX = containerW - w - 10;
            arrowMiddle = centerW - leftX - arrowW * 0.5F;
        }

        if (arrowMiddle > arrowX) {
            this.hideTooltip();
            return;
        }

        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) this.binding.bubbleView.getLayoutParams();
        p.setMargins(leftX, 0, 0, 0);
        this.binding.bubbleView.setLayoutParams(p);
        this.binding.bubbleView.setArrowPosition(arrowMiddle);
        this.binding.bubbleView.fadeIn();
    }

    /**
     * The toolbar scrolls to the selected color first; the tooltip is placed 200 ms later from the
     * toolbar's updated position.
     */
    public void refreshHintAfterMove() {
        this.binding.toolbar.focusItem(this.game.getSelectedColor());
        this.handler.postDelayed(this::applyPencilSelection, 200);
    }

    /**
     * applyPencilSelection reads the position from the toolbar, 100 ms later.
     */
    public void scheduleTooltipUpdate(int centerX) {
        this.handler.postDelayed(this::applyPencilSelection, 100);
    }

    @Override
    public void onNegativeClick(int requestCode, Bundle bundle) {
    }

    @Override
    public void onNeutralClick(int requestCode, Bundle bundle) {
    }

    @Override
    public void onOptionChanged(boolean enabled) {
    }

    /**
     * Code 600 warns while the movie is still being built. Codes 100 and REQUEST_LACK_HINT_FOCUS
     * pause the board and start a reward video. rewardShowing stops onResume from resuming the
     * board underneath, and the listener resumes it on close or failure; a reward only refreshes
     * the hint text.
     */
    @Override
    public void onConfirmClick(int requestCode, Bundle bundle) {
        if (requestCode == 600) {
            if (this.movieCreating) {
                AppUtils.showMessageRes(this, R.string.puzzle_saving_record);
            }
        } else if (requestCode == 100 || requestCode == REQUEST_LACK_HINT_FOCUS) {
            // don't have hints.
            this.game.pause();

            this.showRewardVideo(new HostActivity.RewardListener() {
                @Override
                public void onClosed() {
                    rewardShowing = false;
                    game.resume();
                }

                @Override
                public void onFailed() {
                    rewardShowing = false;
                    game.resume();
                }

                @Override
                public void onRewarded() {
                    refreshHintText();
                }
            });
            this.rewardShowing = true;
            HashMap<String, Object> data = this.buildAnalyticsParams();
            data.put("Request", requestCode);
            Analytics.logEvent(this, "Show_Reward", data);
        }
    }

    public void hideTooltip() {
        this.binding.bubbleView.fadeOut();
    }

    /**
     * Unlike the reset dialog this does not pause the board, and onCloseDialog does not resume it
     * for this code.
     */
    public void showRestartDialog() {
        if (this.restartDialog != null) {
            return;
        }
        this.restartDialog = new MessageDialog.DialogBuilder(this)
                .setMessageRes(R.string.restart_puzzle)
                .setPositiveButton(R.string.play_reward)
                .setNegativeButton(R.string.close)
                .setRequestCode(REQUEST_RESTART_PUZZLE)
                .show();
    }

    /**
     * The board stays paused until onCloseDialog resumes it for REQUEST_RESET_PUZZLE.
     */
    public void showResetDialog() {
        if (this.resetDialog != null) {
            return;
        }
        this.game.pause();
        this.resetDialog = new MessageDialog.DialogBuilder(this)
                .setMessageRes(R.string.undo_puzzle)
                .setPositiveButton(R.string.play_reward)
                .setNegativeButton(R.string.close)
                .setRequestCode(REQUEST_RESET_PUZZLE)
                .show();
    }

    @Override
    public void onFocusConfirmed(boolean shouldSkip) {
        // Ignored while the view is still moving to a cell. Otherwise the board pauses and the
        // skip choice is stored.
        if (this.binding.puzzleView.isFocusing()) return;
        this.game.pause();

        this.preferences.putBoolean("help_focus_dialog", shouldSkip);
        // Without a hint, the lack-of-hint dialog opens and the board stays paused until that
        // dialog's close or reward flow resumes it. With a hint, only MOVED is charged one hint;
        // ALREADY and no empty cell show a message and resume without a charge.
        if (this.user.getHint() < 1) {
            new MessageDialog.DialogBuilder(this)
                    .setMessage(this.getString(R.string.lack_hint, 1))
                    .setPositiveButton(R.string.play_reward)
                    .setTitle(R.string.title_lack_hint)
                    .setRequestCode(REQUEST_LACK_HINT_FOCUS)
                    .show();
            Analytics.logEvent(this, "Lack_Hint_Focus", this.buildAnalyticsParams());
        } else {
            MoveResult result = this.binding.puzzleView.focusEmptyCell();
            if (result == MoveResult.MOVED) {
                Timber.d("Move to empty cell.");
                this.subtractHintAndRefresh(1);
                this.game.resume();
                Analytics.logEvent(this, "Use_Hint_Focus", this.buildAnalyticsParams());
            } else if (result == MoveResult.ALREADY) {
                Timber.d("Already move to empty cell.");
                AppUtils.showMessageResWithDuration(this, R.string.hint_already, 101);
                this.refreshHintAfterMove();
                this.game.resume();
            } else {
                Timber.d("Not exist empty cell.");
                AppUtils.showMessageResWithDuration(this, R.string.no_reward, 101);
                this.game.resume();
            }
        }
    }

    @Override
    public void onDismissed() {
        Timber.d("onCloseShareDialog()");
        // Closing the share dialog fades the divider back out.
        this.fadeOutView(null, 0);
    }

    @Override
    public void onClosed() {
        this.game.resume();
    }

    /**
     * The file path is taken now, and the share runs 300 ms later behind a loading dialog, which
     * shareTo dismisses.
     */
    public void shareWhenReady(ShareTarget shareTarget) {
        File movie = this.getCurrentMovieFile();
        this.handler.postDelayed(()-> this.shareMovieOrImage(movie, shareTarget), 300);
        this.showLoadingDialog();
    }

    /**
     * Builds the media URI, then fills the share text template with the tag, the formatted play
     * time, the app name and the play URL. The share analytics event is logged only when the app
     * hand-off reports success.
     */
    public void shareTo(ShareTarget target, ShareMedia shareMedia) {
        Uri uri;
        if (shareMedia == ShareMedia.MOVIE) {
            uri = createShareMovieUri();
        } else {
            uri = createShareImageUri();
        }
        String playTimeText = AppUtils.formatDuration(this.game.getPlaytime(), this);
        String url = this.getString(R.string.play_url);
        String appName = this.getString(R.string.app_name);
        String text = this.getString(R.string.tweet_tag_and_url,
                this.getString(R.string.tag),
                playTimeText,
                appName,
                url);
        String mimeType = shareMedia == ShareMedia.MOVIE ? "video/*" : "image/*";
        String title = this.getString(R.string.share_title);

        Bundle bundle = this.toBundle(this.buildAnalyticsParams());
        bundle.putString("item_name", "Share Puzzle");
        if (target == ShareTarget.TWITTER) {
            String[] packages = new String[]{
                    "com.twitter.android",
                    "jp.r246.twicca",
                    "com.twitpane",
                    "net.sinproject.android.tweecha.lite",
                    "net.sinproject.android.tweecha.prime",
                    "me.b0ne.android.apps.beeter",
                    "net.wakamesoba98.sobacha",
                    "jp.yoshika.twitcle.plus",
                    "com.ABS104a.biyontterpro",
                    "com.softama.twitamaplus"
            };
            boolean result = ShareUtils.shareToPackages(this, mimeType, uri, text, title, packages);
            if (result) {
                bundle.putString("method", "Twitter");
                FirebaseAnalytics.getInstance(this).logEvent("share", bundle);
            } else {
                AppUtils.showMessageRes(this, R.string.unknown_package);
            }
        } else if (target == ShareTarget.INSTAGRAM) {
            boolean result = ShareUtils.shareToPackage(this, mimeType, uri, text, title, "com.instagram.android");
            if (result) {
                bundle.putString("method", "Instagram");
                FirebaseAnalytics.getInstance(this).logEvent("share", bundle);
            } else {
                AppUtils.showMessageRes(this, R.string.share_unknown_package);
            }
        } else if (shareMedia == ShareMedia.MOVIE) {
            ShareUtils.shareVideo(text, uri, this);
            bundle.putString("method", "Other");
            FirebaseAnalytics.getInstance(this).logEvent("share", bundle);
        } else {
            ShareUtils.sharePngImage(text, uri, this);
            bundle.putString("method", "Other");
            FirebaseAnalytics.getInstance(this).logEvent("share", bundle);
        }
        // Reached on every branch, so the dialog from shareWhenReady is always closed.
        this.dismissLoadingDialog();
    }

    /**
     * Copies the movie into the share cache folder under a fixed name and returns its FileProvider
     * URI. FileProvider only maps folders declared in its paths configuration.
     */
    private Uri createShareMovieUri() {
        File movieFile = this.getCurrentMovieFile();
        String authority = this.getString(R.string.authority);
        String movieName = this.getString(R.string.share_movie_file_name);
        File movieDir = ShareUtils.getShareCacheDir(this);
        File shareMovie = new File(movieDir, movieName);
        BitmapSaver.copyFile(movieFile, shareMovie);
        return FileProvider.getUriForFile(this, authority, shareMovie);
    }

    /**
     * The snapshot's alpha argument is 0 on a dark background and 64 otherwise. The other numbers
     * are passed to renderSnapshot as they stand.
     */
    private Uri createShareImageUri() {
        int alpha = this.game.isDarkBackground() ? 0 : 64;
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.start_screen_background_px);
        Bitmap shareImage = this.game.renderSnapshot(512, alpha, 80, 8, icon);
        String authority = this.getString(R.string.authority);
        String imageName = this.getString(R.string.share_image_file_name);
        File imageDir = ShareUtils.getShareCacheDir(this);
        BitmapSaver.saveBitmap(shareImage, imageName, imageDir);
        return FileProvider.getUriForFile(this, authority, new File(imageDir, imageName));
    }

    /**
     * Resumes the board paused by tapFill, stores whether to skip the dialog next time, and turns
     * fill mode on.
     */
    @Override
    public void onFillConfirmed(boolean shouldSkipDialog) {
        this.game.resume();
        this.preferences.putBoolean("help_fill_dialog", shouldSkipDialog);
        this.fillSelected = true;
        this.binding.toolbar.setFillSelected(true);
    }

    /**
     * With no hint left, opens the request-100 dialog, pauses the board and returns false so the
     * caller does not fill. onCloseDialog or the reward flow resumes the board.
     */
    public boolean checkHintForFill() {
        if (this.user.getHint() < 1) {
            new MessageDialog.DialogBuilder(this)
                    .setMessage(this.getString(R.string.lack_hint, 1))
                    .setPositiveButton(R.string.play_reward)
                    .setTitle(R.string.title_lack_hint)
                    .setRequestCode(100)
                    .show();
            this.game.pause();
            Analytics.logEvent(this, "Lack_Hint_Fill", this.buildAnalyticsParams());
            return false;
        }
        return true;
    }

    /**
     * Charges one hint; the caller is expected to have passed checkHintForFill first.
     */
    public void useFillHint() {
        this.subtractHintAndRefresh(1);
        Analytics.logEvent(this, "Use_Hint_Fill", this.buildAnalyticsParams());
    }

    @Override
    public void onCloseDialog(int requestCode, Bundle bundle) {
        super.onCloseDialog(requestCode, bundle);
        Timber.d("onCloseDialog requestCode:%d", requestCode);
        // These codes belong to dialogs opened while the board was paused, so closing them resumes
        // it. Restart only clears its field; reset clears its field and resumes the board paused
        // in showResetDialog.
        if (requestCode == 100001
                || requestCode == REQUEST_LACK_HINT_FOCUS
                || requestCode == 100
                || requestCode == 302
                || requestCode == 303) {
            this.game.resume();
        } else if (requestCode == REQUEST_RESTART_PUZZLE) {
            this.restartDialog = null;
        } else if (requestCode == REQUEST_RESET_PUZZLE) {
            this.resetDialog = null;
            this.game.resume();
        }
    }

    private void dismissLoadingDialog() {
        // Nothing to dismiss when no loading dialog was ever created.
        if (this.loadingDialog == null) {
            return;
        }
        this.runOnUiThread(this::dismissLoading);
    }

    public void tapFocus(View v) {
        // Once the user chose to skip the explanation, the focus hint runs at once; otherwise the
        // board pauses behind PuzzleFocusDialog.
        if (this.preferences.getBoolean("help_focus_dialog", false)) {
            this.onFocusConfirmed(true);
        } else {
            this.game.pause();
            PuzzleFocusDialog.show(this);
        }
    }

    public void tapFill(View v) {
        // A second tap turns fill mode off. Otherwise it is enabled directly when the explanation
        // was skipped before, or after PuzzleFillDialog with the board paused.
        if (this.fillSelected) {
            this.fillSelected = false;
            this.binding.toolbar.setFillSelected(false);
        } else if (this.preferences.getBoolean("help_fill_dialog", false)) {
            this.onFillConfirmed(true);
        } else {
            this.game.pause();
            PuzzleFillDialog.show(this);
        }
    }

    public void tapAddHint(View v) {
        // The board stays paused until the reward listener reports close or failure. rewardShowing
        // keeps onResume from resuming it meanwhile.
        this.game.pause();
        this.showAddHintReward(new HostActivity.RewardListener() {
            @Override
            public void onClosed() {
                rewardShowing = false;
                game.resume();
            }

            @Override
            public void onFailed() {
                rewardShowing = false;
                game.resume();
            }

            @Override
            public void onRewarded() {
                refreshHintText();
            }
        });
        this.rewardShowing = true;
    }

    public void setColorCode(int colorCode, int centerX) {
        Timber.d("setColorCode() color:%d posX:%d", colorCode, centerX);
        this.game.selectColor(colorCode);
        this.showSelectionTooltip(centerX);
    }

    public void applyPencilSelection() {
        // Finished boards never show the tooltip. Otherwise it is placed only when the toolbar
        // reports a positive x for the selected color.
        if (this.game.isFinished()) {
            this.binding.bubbleView.disableFade();
        } else {
            int centerW = this.binding.toolbar.getSelectedPositionX();
            if (centerW > 0) {
                this.showSelectionTooltip(centerW);
            }
        }
    }

    public void saveState() {
        // Skipped while finishing; exitPuzzle saves edits itself on that path.
        if (this.isFinishing()) {
            return;
        }
        Timber.d("save()");
        this.game.saveEditsAsync();
    }

    /**
     * Builds files/video/ and then campaign_puzzle<id>/ or puzzle<id>/ inside it. Example:
     * campaign 7 gives files/video/campaign_puzzle7/. mkdir creates one level only, which is why
     * the parent folder is made first.
     */
    private File getMediaRootDirectory() {
        String rootDirName = this.getFilesDir() + "/video/";
        File rootDir = new File(rootDirName);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        if (this.game.isCampaign()) {
            rootDirName += "campaign_puzzle" + this.game.getCampaignPuzzleId() + "/";
        } else {
            rootDirName += "puzzle" + this.game.getPuzzleId() + "/";
        }
        File dir = new File(rootDirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    private File getMediaDirectory(String dirName) {
        // Example: regular puzzle 12 with "movie" gives files/video/puzzle12/movie. The root is
        // created first on each call.
        String rootDirName = this.getMediaRootDirectory() + "/" + dirName + "/";
        File dir = new File(rootDirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    @Override
    public void onBackPressed() {
        // Same save-and-leave path as the back button, but with no analytics event.
        this.playTapSound();
        this.exitPuzzle();
    }

    public File getMovieDirectory() {
        return this.getMediaDirectory("movie");
    }

    /**
     * Example: puzzle 12 gives movie_12.mp4 in that puzzle's root folder. The name uses
     * getPuzzleId even for campaign boards.
     */
    public File getCurrentMovieFile() {
        return new File(this.getMediaRootDirectory(),
                "movie_" + this.game.getPuzzleId() + ".mp4");
    }

    /**
     * Slot that clearMovieFiles fills on restart and resetGame restores from.
     */
    public File getOldMovieFile() {
        return new File(this.getMediaRootDirectory(),
                "old_movie_" + this.game.getPuzzleId() + ".mp4");
    }

    public File getSourceDirectory() {
        return this.getMediaDirectory("src");
    }

    public File getTempDirectory() {
        return this.getMediaDirectory("tmp");
    }

    public void showShareDialog() {
        PuzzleVideoDialog.show(this);
    }

    public boolean isMovieReady() {
        return !this.movieCreating;
    }

    public boolean isFillMode() {
        return fillSelected;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public File getPreviewFile() {
        // Campaign boards use the campaign preview file; others use the regular one.
        if (this.game.isCampaign()) {
            return PreviewFiles.campaignPreviewFile(this, this.game.getCampaignPuzzleId());
        } else {
            return PreviewFiles.previewFile(this, this.game.getPuzzleId());
        }
    }

}
