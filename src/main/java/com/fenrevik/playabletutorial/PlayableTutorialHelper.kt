/*
 * Answers questions about the tutorial from two sources: two boolean preferences in
 * PreferenceStore, and the Application itself when it implements TutorialHost. applyConfig copies
 * a Remote Config value into a preference, so isEnabled can read it without Remote Config.
 * isActive asks the host, and isRunning also requires the stored running flag. Every check that
 * reaches the host tests isAvailable first.
 */
package com.fenrevik.playabletutorial

import android.app.Application
import android.content.Context
import app.prefs.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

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

    /** The Application runs the tutorial, so it is available only where it is a TutorialHost. */
    @JvmStatic
    fun isAvailable(application: Application): Boolean = application is TutorialHost

    /**
     * An unchecked cast that throws ClassCastException when the application is not a TutorialHost,
     * so callers test isAvailable first, as isActive does.
     */
    @JvmStatic
    fun getHost(application: Application): TutorialHost = application as TutorialHost

    /** Remote Config's "playable_tutorial_enabled" decides whether the tutorial is played. */
    @JvmStatic
    fun applyConfig(context: Context, remoteConfig: FirebaseRemoteConfig) {
        // Until this runs the stored value is absent, and isEnabled reads its default, false.
        PreferenceStore.getInstance(context)
            .putBoolean("playable_tutorial_config", remoteConfig.getBoolean("playable_tutorial_enabled"))
    }

    /** True once Remote Config has switched the tutorial on (see applyConfig). */
    @JvmStatic
    fun isEnabled(application: Application): Boolean =
        isAvailable(application) && PreferenceStore.getInstance(application).getBoolean("playable_tutorial_config", false)

    /** True once the host has started the tutorial and until it ends. */
    @JvmStatic
    fun isActive(application: Application): Boolean =
        isAvailable(application) && getHost(application).isTutorialActive()

    /** True while the tutorial is active and still stored as running. */
    @JvmStatic
    fun isRunning(application: Application): Boolean = isActive(application) && isTutorialShowing(application)
}
