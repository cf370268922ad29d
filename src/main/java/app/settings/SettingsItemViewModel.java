/*
 * Backs one setting row: the entry and its title and subtitle are copied into observable fields
 * when the row is bound, and onClick acts on the entry's type. Most handled types open a detail,
 * sound, FAQ or contact screen and log a named analytics event. The cache type instead shows a
 * dialog and clears the ad cache in a coroutine tied to the activity's lifecycle.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fenrevik.R;
import com.fenrevik.ad.AdUtilsKt;
import com.fenrevik.main.BaseMainActivity;
import com.fenrevik.main.settings.contact.SettingsContactActivity;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;
import com.fenrevik.sound.SoundActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import bgm.BgmCatalog;
import app.prefs.Analytics;
import app.settingitem.SettingEntry;

public class SettingsItemViewModel extends BaseObservable {

    public final ObservableField<SettingEntry> item = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();

    private final BaseMainActivity activity;

    SettingsItemViewModel(BaseMainActivity activity, SettingEntry item) {
        this.activity = activity;
        this.item.set(item);
        this.title.set(item.title);
        this.subtitle.set(item.subtitle);
    }

    public void onClick() {
        // The activity hears of the click before the entry is read, so it is told even when the
        // type matches no case below.
        activity.onSettingsItemClick();
        SettingEntry item = this.item.get();
        // Throws NullPointerException if the entry field is unset; the constructor always sets it.
        Objects.requireNonNull(item);
        switch (item.type) {
            case NOTIFICATION:
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Notification);
                Analytics.logEvent(activity, "Settings Notification");
                break;
            case SOUND:
                SoundActivity.start(activity, BgmCatalog.BgmType.OTHER);
                Analytics.logEvent(activity, "Sound");
                break;
            case ACCOUNT:
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Account);
                Analytics.logEvent(activity, "Settings Account");
                break;
            case FAQ:
                activity.openFaq();
                Analytics.logEvent(activity, "Settings FAQ");
                break;
            case CONTACT:
                SettingsContactActivity.start(activity);
                Analytics.logEvent(activity, "Settings Contact");
                break;
            case AGREEMENT:
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Agreement);
                Analytics.logEvent(activity, "Settings Agreement");
                break;
            case POLICY:
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Policy);
                Analytics.logEvent(activity, "Settings Policy");
                break;
            case CACHE:
                // The cache directory info is sent before clearing starts, so it reports the state
                // before the clear.
                AdUtilsKt.sendLogAdsCacheDirInfo(activity.getApplicationContext());
                DialogInterface.OnClickListener listener = SettingsItemViewModel::onDialogButtonClick;
                // The dialog does not gate the clear: the coroutine below starts right after
                // show() returns, without waiting for OK.
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.clear_cache_title))
                        .setPositiveButton(R.string.ok, listener).show();

                // Runs on the main dispatcher in the activity's lifecycle scope, so the clear is
                // cancelled if the activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(),
                        CoroutineStart.DEFAULT, (scope, continuation) -> clearAds(scope, continuation));

                break;
        }
    }

    // Coroutine body that clears the ad cache. It hands back the suspend call's result, so the
    // coroutine completes once, when the clear is done.
    private Object clearAds(CoroutineScope scope, Continuation continuation) {
        return AdUtilsKt.clearAdsCache(activity.getApplicationContext(), continuation);
    }


    private static void onDialogButtonClick(DialogInterface dialog, int which) {

    }
}
