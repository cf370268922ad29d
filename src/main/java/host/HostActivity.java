package host;

import android.os.Bundle;

import com.fenrevik.base.BaseActivity;

import app.dialog.ClearBonusDialog;
import app.dialog.ClearReplayDialog;

/**
 * Screen that hosts the app's dialogs: their buttons tap with the screen's sound, and a closed
 * dialog reports its request code here. It also holds the screen's hand-over points to the ads:
 * with no interstitial or rewarded ad to show, the interstitial step ends at once
 * (onInterstitialDone) and a reward request fails (RewardListener.onFailed).
 */
public abstract class HostActivity extends BaseActivity {

    public interface RewardListener {
        void onClosed();

        void onFailed();

        void onRewarded();
    }

    public void onDialogButtonTapped() {
        playTapSound();
    }

    public void onCloseDialog(int requestCode, Bundle bundle) {
    }

    public void lockOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    public void preloadInterstitial() {
    }

    public void showInterstitial() {
        onInterstitialDone();
    }

    protected void onInterstitialDone() {
    }

    public void onAdCompleted() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdDismissed() {
    }

    public void showRewardVideo(RewardListener listener) {
        listener.onFailed();
    }

    public void showAddHintReward(RewardListener listener) {
        showRewardVideo(listener);
    }

    public void showClearDialog(int currentPoint, int lastPlaytime, int topPlaytime) {
        ClearReplayDialog.presentDialog(this, currentPoint, lastPlaytime, topPlaytime, false);
    }

    public void showFirstClearDialog(int puzzleId, int earnedPoint, int currentPoint, int lastPlaytime,
                                     int topPlaytime, boolean isDarkTheme) {
        ClearBonusDialog.presentDialog(this, earnedPoint, currentPoint, isDarkTheme);
    }
}
