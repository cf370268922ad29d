/*
 * Runnable that hands one movie event to the player's callback: run casts the callback of the
 * source's player to MovieEventListener and passes it the source's event.
 */
package com.elvovia.ad.internal.movie;

import com.elvovia.ad.MovieEventListener;

public final class EventDeliveryTask implements Runnable {
    public final MoviePlayerCore.MovieEventSource source;

    public EventDeliveryTask(MoviePlayerCore.MovieEventSource movieEventSource) {
        this.source = movieEventSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((MovieEventListener) this.source.moviePlayer.movieCallback).onMovieEvent(this.source.event);
    }
}
