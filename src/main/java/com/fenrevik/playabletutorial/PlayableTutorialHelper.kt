package com.fenrevik.playabletutorial

import android.app.Application
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.prefs.PreferenceStore

/**
 * State of the playable tutorial as the rest of the app asks for it.
 */
object PlayableTutorialHelper {
    /**
     * True while the playable tutorial is under way, which the main list stores under
     * "is_running_playable_tutorial" from its start until it ends.
     */
    @JvmStatic
    fun isTutorialShowing(application: Application): Boolean =
        PreferenceStore.getInstance(application).getBoolean("is_running_playable_tutorial", false)

    /**
     * True once the playable tutorial has been switched on for this install, under
     * "playable_tutorial_enabled".
     */
    @JvmStatic
    fun isEnabled(application: Application): Boolean =
        PreferenceStore.getInstance(application).getBoolean("playable_tutorial_enabled", false)

    /**
     * Whether the remote config offers the playable tutorial.
     */
    @JvmStatic
    fun isAvailable(application: Application): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("playable_tutorial")

    /**
     * Stores the remote config's offer as this install's setting.
     */
    @JvmStatic
    fun applyConfig(context: Context, remoteConfig: FirebaseRemoteConfig) {
        PreferenceStore.getInstance(context).putBoolean("playable_tutorial_enabled", remoteConfig.getBoolean("playable_tutorial"))
    }
}
