/*
 * Plays the enabled background music as a foreground service, with static entry points to start,
 * resume, restart and stop it. The static methods start the service with the music type as an
 * intent extra and bind to it. The binding places the running object in the static instance, which
 * the restart and stop paths need. onStartCommand turns the enabled sound names into prepared
 * SoundPlayer objects keyed by name, and onDestroy releases them.
 */
package com.fenrevik.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;

import app.settings.SoundSettings;

import bgm.BgmCatalog.BgmType;
import audio.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.prefs.AppUtils;

import timber.log.Timber;

public class SoundService extends Service {
    /**
     * bindService returns before onServiceConnected runs, so right after startAndBind this can
     * still be null. The static methods check for that.
     */
    private static SoundService instance;
    /**
     * instance is set only through this binding. It is cleared on disconnect and in stopService,
     * so it is null whenever the service is not bound.
     */
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            instance = ((LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            instance = null;
        }
    };
    private boolean isForeground = false;
    private Intent startIntent = null;

    private BgmType currentType = BgmType.PUZZLE;
    /**
     * Keyed by sound name so restartService can compare what is playing with the enabled names.
     * Set to null in onDestroy.
     */
    private HashMap<String, SoundPlayer> players = new HashMap<>();

    private static void restartService(Context context, BgmType type) {
        SoundSettings soundSettings = SoundSettings.getInstance(context);

        if (!AppUtils.isServiceRunning(context, SoundService.class)) {
            startAndBind(context, type);
            Timber.d("restartService() start service.");
        } else {
            // Running but not yet bound, or already unbound: there is nothing to compare, so the
            // call does nothing.
            if (instance == null) {
                return;
            }

            List<String> list = new ArrayList<>();
            List<String> current;
            if (type == BgmType.PUZZLE) {
                current = soundSettings.getEnabledBgmPuzzleNames();
            } else {
                current = soundSettings.getEnabledBgmNames();
            }

            List<String> active = instance.getActiveSoundNames();

            // list keeps each active name that is enabled for the type. With active {a, b} and
            // enabled {a, b, c}, list is {a, b}: its size matches active but not the 3 enabled
            // names, so the service restarts. With both sets {a, b}, it keeps running.
            for (String name : active) {
                for (String enabledName : current) {
                    if (name.equals(enabledName)) {
                        list.add(name);
                    }
                }
            }
            // Only the names are compared, so a new type whose enabled names equal the active ones
            // leaves the service and its currentType as they are.
            if (list.size() != active.size() || list.size() != current.size()) {
                stopService(context);
                Timber.d("restartService() stop service.");
                startAndBind(context, type);
                Timber.d("restartService() start service.");
            }
        }
    }

    private void showForegroundNotification(Intent intent) {
        // From Android O a notification needs a channel. Creating the same channel id again on
        // each start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.bgm_channel_name);
            String channelDescription = getString(R.string.bgm_channel_description);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("bgm_sound_service",
                    channelName, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(channelDescription);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);

            // Tapping the notification opens the app's launch activity. From Android S a
            // PendingIntent needs a mutability flag such as FLAG_IMMUTABLE.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new NotificationCompat.Builder(this, "bgm_sound_service")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_notification).setAutoCancel(true)
                    .setContentTitle(getString(R.string.bgm_notification_title))
                    .setContentText(getString(R.string.bgm_notification_text)).build();
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // A service started through startForegroundService must call startForeground soon
            // after, or the system raises an error. onStartCommand calls this before anything else
            // to meet that rule.
            startForeground(1, notification);
            isForeground = true;
        } else {
            isForeground = true;
        }
    }

    public static void resumeService(Context context) {
        // Replays the type of the bound service, or OTHER when no instance is bound.
        if (instance != null) {
            startService(context, instance.currentType);
        } else {
            startService(context, BgmType.OTHER);
        }
    }

    public static void startService(Context context, BgmType type) {
        if (!AppUtils.isServiceRunning(context, SoundService.class)) {
            startAndBind(context, type); // 種別に対応したBGMを再生
            Timber.d("startService() start service.");
        } else {
            restartService(context, type);
        }
    }

    private static void startAndBind(Context context, BgmType type) {
        // Returns at once while BaseApplication.isIdle() is true, the same check
        // stopServiceIfBackground uses.
        if (BaseApplication.isIdle()) {
            return;
        }

        // PUZZLE needs puzzle BGM enabled, and the other types need general BGM enabled. Otherwise
        // nothing is started or bound.
        if ((type == BgmType.PUZZLE && SoundSettings.getInstance(context).hasBgmPuzzle()) ||
                (type != BgmType.PUZZLE && SoundSettings.getInstance(context).hasBgm())) {
            Intent intent = new Intent(context, SoundService.class);
            // The type is sent as its ordinal and decoded with BgmType.values() in onStartCommand,
            // so both sides rely on the same enum order.
            intent.putExtra("bgm_type", type.ordinal());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    context.startForegroundService(intent);
                } catch (ForegroundServiceStartNotAllowedException e) {
                    String message = String.format("SoundService#startForegroundService occurred IllegalStateException. hasActiveActivity:%b", !BaseApplication.isIdle());
                    Timber.w(message);
                    FirebaseCrashlytics.getInstance().log(message);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    private void stopSelfSafely() {
        // Ensures startForeground has run before stopping, so a service started as foreground
        // never stops without meeting that rule.
        if (this.isForeground) {
            stopSelf();
        } else {
            showForegroundNotification(startIntent);
            stopSelf();
        }
    }

    public static void stopService(Context context) {
        if (AppUtils.isServiceRunning(context, SoundService.class)) {
            // Needs a bound instance, since unbindService is called on the shared connection.
            if (instance == null) {
                return;
            }

            Intent intent = new Intent(context, SoundService.class);
            context.unbindService(connection);
            context.stopService(intent);
            // Cleared here because onServiceDisconnected is not called for an unbind the app makes
            // itself.
            instance = null;
            Timber.d("stopService() stop service.");
        }
    }

    public static void stopServiceIfBackground(Context context, BgmType type) {
        if (instance == null) {
            return;
        }

        if ((type == BgmType.PUZZLE && SoundSettings.getInstance(context).hasBgmPuzzle()) ||
                (type != BgmType.PUZZLE && SoundSettings.getInstance(context).hasBgm())) {
            // With music enabled for the type, the service stops only while
            // BaseApplication.isIdle() is true.
            if (BaseApplication.isIdle()) {
                stopService(context);
                Timber.d("stopServiceIfBackground() stop service application background.");
            }
        } else {
            // With music disabled for the type, it stops only if the service is playing that same
            // type. A PUZZLE call leaves an OTHER service running.
            if (instance.currentType == type) {
                stopService(context);
                Timber.d("stopServiceIfBackground() stop service.");
            }
        }
    }

    public List<String> getActiveSoundNames() {
        // players is null after onDestroy, so an empty list comes back then. Otherwise the caller
        // gets a copy of the keys.
        if (players == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(players.keySet());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate()");
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy()");

        // サウンドを解放する
        for (SoundPlayer player : players.values()) {
            if (player != null) {
                player.release();
            }
        }
        players.clear();
        players = null;

        // Ensures startForeground has run even when the service is destroyed before a start has
        // posted its notification.
        stopSelfSafely();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        Intent intent;
        // A null intent is replaced by an empty one, so the type falls back to OTHER.
        if (startIntent == null) {
            intent = new Intent();
        } else {
            intent = startIntent;
        }
        // Reset on each start so the notification is posted again for this start.
        this.isForeground = false;
        this.startIntent = intent;
        showForegroundNotification(intent);

        // タイプを特定する
        int typeId = intent.getIntExtra("bgm_type", BgmType.OTHER.ordinal());
        currentType = BgmType.values()[typeId];

        // 利用する音声の一覧を作成する
        List<String> names;
        SoundSettings sound = SoundSettings.getInstance(getApplicationContext());
        if (currentType == BgmType.PUZZLE) {
            if (!sound.hasBgmPuzzle()) {
                stopSelfSafely();
                // With the music for the type disabled, the service stops itself at once, after
                // its notification has been shown.
                return START_REDELIVER_INTENT;
            }
            names = sound.getEnabledBgmPuzzleNames();
        } else {
            if (!sound.hasBgm()) {
                stopSelfSafely();
                return START_REDELIVER_INTENT;
            }
            names = sound.getEnabledBgmNames();
        }

        // サウンドを作成する
        int resId;
        SoundPlayer soundPlayer;
        for (String name : names) {
            // Each name is looked up as a raw resource, and getIdentifier returns 0 for an unknown
            // name. Only players whose isPrepared is true are kept, so a name that fails stays out
            // of players.
            resId = getResources().getIdentifier(name, "raw", getPackageName());
            soundPlayer = SoundPlayer.create(getApplicationContext(), resId);
            if (soundPlayer.isPrepared()) {
                players.put(name, soundPlayer);
            }
        }
        // With START_NOT_STICKY, a killed process does not get the service recreated until a new
        // start call arrives.
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
        /**
         * Works only for a binding in the same process, where onServiceConnected receives this
         * binder object itself.
         */
        SoundService getService() {
            return SoundService.this;
        }
    }
}
