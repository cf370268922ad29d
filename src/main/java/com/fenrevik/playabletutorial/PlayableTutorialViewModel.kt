/*
 * View model that listens on the tutorial bus for notification events from init until onCleared
 * disposes the subscription. Events are handled only while the tutorial is enabled. A successful
 * data migration sets an analytics user property, then resets and refreshes the tutorial host.
 */
package com.fenrevik.playabletutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.disposables.Disposable

class PlayableTutorialViewModel(application: Application) : AndroidViewModel(application) {
    private val disposable: Disposable

    init {
        disposable = PlayableTutorialEventBus
            .eventsOfType(PlayableTutorialNotificationEvent::class.java)
            .subscribe(MigrationEventHandler(application)::handleEvent)
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    private class MigrationEventHandler(private val application: Application) {
        fun handleEvent(event: PlayableTutorialNotificationEvent) {
            // The check runs on every event, so turning the tutorial off stops reactions without
            // unsubscribing.
            if (!PlayableTutorialHelper.isEnabled(application)) {
                return
            }

            // Any name other than the migration one is ignored.
            when(event.name) {
                "OnSuccessDataMigration" -> {
                    FirebaseAnalytics.getInstance(application).setUserProperty("tutorial_last_action", "migration")

                    PlayableTutorialHelper.getHost(application).reset()
                    PlayableTutorialHelper.getHost(application).refresh()
                }
            }
        }
    }
}
