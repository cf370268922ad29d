/*
 * Non-instantiable holder of a DataSource.Factory that wraps ExoPlayer's
 * DefaultDataSource.Factory, built once from the given context.
 */
package com.elvovia.ad.internal.movie;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * Where the ad movie's bytes come from: a local file, content or an http(s) address.
 */
public final class MovieDataSource {
    private MovieDataSource() {
    }

    public static final class MovieDataSourceFactory implements DataSource.Factory {
        private final DefaultDataSource.Factory upstream;

        public MovieDataSourceFactory(@NonNull Context context) {
            this.upstream = new DefaultDataSource.Factory(context);
        }

        @NonNull
        @Override
        public DataSource createDataSource() {
            // Each call returns a fresh DefaultDataSource, which picks file, asset, content or
            // HTTP reading by the URI's scheme when it is opened.
            return this.upstream.createDataSource();
        }
    }
}
