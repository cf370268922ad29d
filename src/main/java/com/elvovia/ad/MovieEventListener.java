/*
 * Callback contract for an ad movie's life: three methods pass the MoviePlayerApi concerned, two
 * pass a MovieEvent, and ready and complete pass nothing.
 */
package com.elvovia.ad;

import com.elvovia.ad.internal.MovieEvent;
import com.elvovia.ad.internal.movie.MoviePlayerApi;

/**
 * Receives what happens to an ad movie; the movie players cast their callback to this type.
 */
public interface MovieEventListener {
    void onMovieReady();

    void onMoviePause(MoviePlayerApi player);

    void onBufferingStart(MoviePlayerApi player);

    void onBufferingEnd(MoviePlayerApi player);

    void onMovieComplete();

    void onMovieError(MovieEvent event);

    void onMovieEvent(MovieEvent event);
}
