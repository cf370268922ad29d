/*
 * Collects raw resource ids, then builds one SoundPool for them and maps each resource id to the
 * pool's sound id. The id list, the pool and the map are the shared state. init, getSoundId, play
 * and release lock the instance, but load does not. Ids listed after init are never loaded. The
 * static getVolume chooses the effect volume from the sound settings and the screen kind.
 */
package bgm;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import app.settings.SoundSettings;

/**
 * The sound effects of the app in one SoundPool. load only lists a raw resource; init creates the
 * pool and loads every listed resource, after which getSoundId gives the id to play.
 */
public class BgmCatalog {
    /**
     * Effects play at this volume on a screen whose background music is playing, so they stay
     * clear of the music without covering it; on a silent screen they play at full volume.
     */
    private static final float VOLUME_WITH_MUSIC = 0.8f;
    private static final float VOLUME_WITHOUT_MUSIC = 1.0f;

    private final List<Integer> resIds = new ArrayList<>();
    /**
     * Maps each resource id to the id returned by SoundPool.load. SparseIntArray gives 0 for a
     * missing key.
     */
    private final SparseIntArray soundIds = new SparseIntArray();
    private SoundPool soundPool;

    public static float getVolume(SoundSettings settings, BgmType bgmType) {
        // Puzzle screens consult hasBgmPuzzle and every other screen consults hasBgm. For example,
        // a puzzle screen with puzzle music on plays effects at 0.8.
        final boolean musicPlays = bgmType == BgmType.PUZZLE ? settings.hasBgmPuzzle() : settings.hasBgm();
        return musicPlays ? VOLUME_WITH_MUSIC : VOLUME_WITHOUT_MUSIC;
    }

    public void load(int resId) {
        resIds.add(resId);
    }

    public synchronized void init(Context context) {
        // maxStreams equals the number of listed resources, which caps how many effects sound at
        // once. SoundPool.Builder rejects 0, so at least one load must come first.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(resIds.size())
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        for (final int resId : resIds) {
            // SoundPool loads asynchronously, so the id is returned before decoding finishes and
            // an early play may be silent.
            soundIds.put(resId, soundPool.load(context, resId, 1));
        }
    }

    /**
     * 0, which plays nothing, until init has loaded the resource.
     */
    public synchronized int getSoundId(int resId) {
        return soundIds.get(resId);
    }

    public synchronized void play(int soundId, float volume) {
        // getSoundId returns 0 for an unknown resource, and a null pool means init has not run or
        // release has. Either case makes play do nothing.
        if (soundPool == null || soundId == 0) return;
        // Plays at equal left and right volume, with priority 1, no loop (0) and normal rate 1.0.
        soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
    }

    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Clearing the map makes getSoundId return 0 again, so ids from the freed pool are never
        // played. resIds is kept, so a later init rebuilds the same set.
        soundIds.clear();
    }

    /**
     * The music kind of a screen: the puzzle screens have their own tracks.
     */
    public enum BgmType {
        PUZZLE,
        OTHER
    }
}
