/*
 * Wraps one MediaPlayer that create starts looping at once. isPrepared reports whether a player
 * exists, and release frees it. After release the field is null, so further release calls do
 * nothing and isPrepared returns false.
 */
package audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One background-music track, looping from its creation until release. A track whose raw
 * resource cannot be opened is not prepared and plays nothing.
 */
public class SoundPlayer {
    private MediaPlayer mediaPlayer;

    private SoundPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public static SoundPlayer create(Context context, int rawId) {
        // rawId 0 skips MediaPlayer.create, which itself returns null when the resource cannot be
        // prepared. Both cases yield a wrapper with no player.
        final MediaPlayer mediaPlayer = rawId == 0 ? null : MediaPlayer.create(context, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
        return new SoundPlayer(mediaPlayer);
    }

    public boolean isPrepared() {
        return mediaPlayer != null;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
