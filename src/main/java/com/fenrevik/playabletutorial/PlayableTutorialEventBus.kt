/*
 * Process-wide bus with a single hot subject, so events posted before anyone subscribes are lost.
 */
package com.fenrevik.playabletutorial

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object PlayableTutorialEventBus {
    private val subject = PublishSubject.create<Any>()

    @JvmStatic
    fun post(event: Any) {
        subject.onNext(event)
    }

    /**
     * hide() keeps subscribers from casting the stream back to the subject.
     */
    fun <T> eventsOfType(event: Class<T>): Observable<T> = subject.hide().ofType(event)
}
