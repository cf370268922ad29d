package com.fenrevik.playabletutorial

import android.app.Application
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
}
