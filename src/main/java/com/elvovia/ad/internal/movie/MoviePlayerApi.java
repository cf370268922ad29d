/*
 * Playback control contract for ad movie players, with MovieCallback as an empty nested marker
 * type for whoever receives a player's events.
 */
package com.elvovia.ad.internal.movie;

/**
 * What the ad view asks of a movie player.
 */
public interface MoviePlayerApi {
    void prepare();

    int getPosition();

    void start();

    void pause();

    void replay();

    void setMuted(boolean soundEnabled);

    void stop();

    /**
     * Whoever is told of the movie; the players hand it events as a MovieEventListener.
     */
    interface MovieCallback {
    }
}
