/*
 * Base screen that creates two rewarded-ad controllers in onCreate, one per placement, and creates
 * the interstitial only on the first preload or show. A rewarded request stores its listener and
 * controller. onRewarded then adds hints to the settings and tells the listener. onAdClosed or
 * onAdNotPlayable clears the shown controller and calls the listener's onClosed or onFailed before
 * dropping it. Dialog taps and closes are routed here, and cancelling the loading dialog during a
 * rewarded request ends that request as a failure.
 */
package host;

import android.os.Bundle;

import com.fenrevik.R;
import com.fenrevik.ad.AdCallback;
import com.fenrevik.ad.InterstitialManager;
import com.fenrevik.ad.RewardedAdController;
import com.fenrevik.ad.RewardedAdListener;
import com.fenrevik.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

import app.dialog.ClearBonusDialog;
import app.dialog.ClearReplayDialog;

import alert.LoadingDialogHelper;
import timber.log.Timber;

/**
 * Screen that hosts the app's dialogs: their buttons tap with the screen's sound, and a closed
 * dialog reports its request code here. It also hosts the ads: the interstitial after a clear and
 * the rewarded videos that pay hints (hint_medal when out of hints, clear_bonus from the add-hint
 * button, limited by the server).
 */
public abstract class HostActivity extends BaseActivity implements RewardedAdListener {

    /**
     * Told how one rewarded video ended. The hints are already added when onRewarded runs.
     */
    public interface RewardListener {
        void onClosed();

        void onFailed();

        void onRewarded();
    }

    /**
     * Null until preloadInterstitial first runs, which is why onDestroy and onInterstitialDone
     * check it.
     */
    private InterstitialManager interstitialManager;
    private RewardedAdController hintRewardController;
    private RewardedAdController bonusRewardController;
    /**
     * The controller of the video being shown, or null when none is. showReward sets it, and it is
     * cleared when the video closes or cannot play.
     */
    private RewardedAdController shownRewardController;
    /**
     * The listener of the current rewarded request. It is dropped before onClosed or onFailed
     * runs, so it gets at most one of those calls.
     */
    private RewardListener rewardListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings UUID is passed to both controllers as the user id.
        final String userId = getBaseApp().getSettings().getUuid();
        hintRewardController = new RewardedAdController(this, userId, "hint_medal",
                getString(R.string.applovin_rewarded_hint_id), this);
        bonusRewardController = new RewardedAdController(this, userId, "clear_bonus",
                getString(R.string.applovin_rewarded_bonus_id), this);
    }

    @Override
    protected void onDestroy() {
        if (interstitialManager != null) {
            interstitialManager.destroyAd();
        }
        // Both controllers exist from onCreate onward, so they are destroyed without a null check.
        hintRewardController.destroy();
        bonusRewardController.destroy();
        super.onDestroy();
    }

    public void onDialogButtonTapped() {
        playTapSound();
    }

    public void onCloseDialog(int requestCode, Bundle bundle) {
        // The loading view of a rewarded video was cancelled: the video will not show by itself.
        if (requestCode == LoadingDialogHelper.REQUEST_LOADING && shownRewardController != null) {
            // Reports the close to the controller, then runs the same failure path as an
            // unplayable ad, so the listener gets onFailed.
            shownRewardController.reportAdClosed();
            onAdNotPlayable();
        }
    }

    /**
     * Starts loading the interstitial, or reloads it when the last one was used.
     */
    public void preloadInterstitial() {
        if (interstitialManager == null) {
            interstitialManager = new InterstitialManager(this, "clear",
                    getString(R.string.applovin_interstitial_id), true, new AdCallback() {
                @Override
                public void onFailed() {
                    onInterstitialDone();
                }

                @Override
                public void onDisplayed() {
                }

                @Override
                public void onHidden() {
                    onInterstitialDone();
                }
            });
        } else {
            interstitialManager.reloadIfPending();
        }
    }

    /**
     * Shows the interstitial; onInterstitialDone follows when it is hidden or could not be shown.
     */
    public void showInterstitial() {
        preloadInterstitial();
        // preloadInterstitial runs first so the manager exists; on later calls it reloads only
        // when a reload is pending.
        interstitialManager.show();
    }

    protected void onInterstitialDone() {
        if (interstitialManager != null) {
            // Marks the used or failed ad for reload, so the next preloadInterstitial or
            // showInterstitial loads a new one.
            interstitialManager.markReloadPending();
        }
    }

    public void showRewardVideo(RewardListener listener) {
        showReward(hintRewardController, listener);
    }

    public void showAddHintReward(RewardListener listener) {
        showReward(bonusRewardController, listener);
    }

    private void showReward(RewardedAdController controller, RewardListener listener) {
        // A new request replaces any earlier listener, which is then never told how its own video
        // ended.
        rewardListener = listener;
        shownRewardController = controller;
        controller.show();
    }

    /** A rewarded video was watched to the end and closed. */
    public void onAdCompleted() {
    }

    /** A rewarded video could not be shown. */
    public void onAdFailedToShow() {
    }

    /** A rewarded video was closed. */
    public void onAdDismissed() {
    }

    @Override
    public void onLimitChecked(boolean exceeded) {
        Timber.d("onLimitChecked exceeded:%b", exceeded);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdNotPlayable() {
        shownRewardController = null;
        onAdFailedToShow();
        if (rewardListener != null) {
            // The field is cleared before the call, so a new video started from inside onFailed
            // keeps its own listener.
            final RewardListener listener = rewardListener;
            rewardListener = null;
            listener.onFailed();
        }
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onRewarded(@NotNull String placement, int amount) {
        // amount comes from the ad callback, so the number of hints added is whatever the
        // controller reports.
        getBaseApp().getSettings().addHint(amount);
        // The listener is not cleared here; only onAdClosed and onAdNotPlayable drop it.
        if (rewardListener != null) {
            rewardListener.onRewarded();
        }
    }

    @Override
    public void onAdClosed(@NotNull String placement, boolean rewarded, int amount) {
        shownRewardController = null;
        // rewarded decides which hook runs: onAdCompleted for a finished video, onAdDismissed
        // otherwise.
        if (rewarded) {
            onAdCompleted();
        } else {
            onAdDismissed();
        }
        if (rewardListener != null) {
            final RewardListener listener = rewardListener;
            // Cleared before the call for the same reason as in onAdNotPlayable.
            rewardListener = null;
            listener.onClosed();
        }
    }

    public void lockOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    public void showClearDialog(int currentPoint, int lastPlaytime, int topPlaytime) {
        ClearReplayDialog.presentDialog(this, currentPoint, lastPlaytime, topPlaytime, false);
    }

    public void showFirstClearDialog(int puzzleId, int earnedPoint, int currentPoint, int lastPlaytime,
                                     int topPlaytime, boolean isDarkTheme) {
        ClearBonusDialog.presentDialog(this, earnedPoint, currentPoint, isDarkTheme);
    }
}
