/*
 * Holds app-wide sound preferences: a sound-effect switch and two background-music switches, each
 * music list holding track indices. It stores them as JSON in PreferenceStore under
 * "sound_settings". getInstance loads the stored object once, or builds defaults and saves them,
 * and then loads the track-name array that the indices point into. A mutator saves the whole
 * object only when it actually changes something.
 */
package app.settings;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrevik.R;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppUtils;
import app.prefs.PreferenceStore;

import timber.log.Timber;

public class SoundSettings {
    /**
     * Assigned by the first getInstance call; the constructor reads it, so it must be set before a
     * new SoundSettings is built.
     */
    private static PreferenceStore store;
    private static SoundSettings instance;
    @SerializedName("se_enable")
    @Expose
    private boolean seEnabled;
    @SerializedName("bgm_puzzle_enable")
    @Expose
    private boolean bgmPuzzleEnabled;
    @SerializedName("bgm_enable")
    @Expose
    private boolean bgmEnabled;
    @SerializedName("bgm_puzzle_type")
    @Expose
    private List<Integer> bgmPuzzleIds = new ArrayList<>();
    @SerializedName("bgm_type")
    @Expose
    private List<Integer> bgmIds = new ArrayList<>();
    /**
     * Filled from resources by getInstance for both loaded and newly built instances.
     */
    private String[] soundNames;

    /**
     * If a post timestamp is already stored, all three switches start off; otherwise the resource
     * defaults apply. Both lists start with track 0, and the defaults are saved on the serial
     * executor, not inline.
     */
    private SoundSettings(Context context) {
        Resources resources = context.getResources();
        boolean hasPostTimestamp = AppUtils.hasPostTimestamp(store);
        seEnabled = hasPostTimestamp ? false : resources.getBoolean(R.bool.sound_se_default);
        bgmPuzzleEnabled = hasPostTimestamp ? false : resources.getBoolean(R.bool.sound_bgm_puzzle_default);
        bgmEnabled = hasPostTimestamp ? false : resources.getBoolean(R.bool.sound_bgm_default);
        bgmPuzzleIds.add(0);
        bgmIds.add(0);
        AsyncTask.SERIAL_EXECUTOR.execute(this::saveSettings);
    }

    private void loadSoundNames(Context context) {
        soundNames = context.getResources().getStringArray(R.array.bgm_tracks);
    }

    /**
     * putJson returns the JSON it stored, which is then logged.
     */
    private void saveSettings() {
        String json = store.putJson("sound_settings", this);
        store.apply();
        Timber.d("sound:%s", json);
    }

    /**
     * Not synchronized; the first call fixes the instance for the process, and later context
     * arguments are ignored.
     */
    public static SoundSettings getInstance(Context context) {
        if (store == null) store = PreferenceStore.getInstance(context);
        if (instance == null) {
            instance = store.getObject("sound_settings", SoundSettings.class);
            if (instance == null) {
                instance = new SoundSettings(context);
            }
            instance.loadSoundNames(context);
        }
        return instance;
    }

    /**
     * The index must lie inside the track array and not be present already; otherwise nothing
     * changes and nothing is saved. A null index throws when unboxed.
     */
    public void addBgm(Integer index) {
        if (index >= 0 && soundNames.length > index && !containsBgm(index)) {
            bgmIds.add(index);
            saveSettings();
        }
    }

    public void addBgmPuzzle(Integer index) {
        if (index >= 0 && soundNames.length > index && !containsBgmPuzzle(index)) {
            bgmPuzzleIds.add(index);
            saveSettings();
        }
    }

    public void disableAll() {
        seEnabled = false;
        bgmPuzzleEnabled = false;
        bgmEnabled = false;
        saveSettings();
    }

    /**
     * Maps each id to its track name in list order. An id at or beyond the array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public List<String> getBgmNames() {
        List<String> soundNames = new ArrayList<>();
        for (Integer soundType : bgmIds) {
            soundNames.add(this.soundNames[soundType]);
        }
        return soundNames;
    }

    public List<String> getBgmPuzzleNames() {
        List<String> soundNames = new ArrayList<>();
        for (Integer soundType : bgmPuzzleIds) {
            soundNames.add(this.soundNames[soundType]);
        }
        return soundNames;
    }

    public boolean isBgmEnabled() {
        return bgmEnabled;
    }

    /**
     * Returns an empty list while background music is off, whatever the list holds.
     */
    public List<String> getEnabledBgmNames() {
        List<String> soundNames = new ArrayList<>();
        if (bgmEnabled) {
            for (Integer soundType : bgmIds) {
                soundNames.add(this.soundNames[soundType]);
            }
        }
        return soundNames;
    }

    public boolean isBgmPuzzleEnabled() {
        return bgmPuzzleEnabled;
    }

    public List<String> getEnabledBgmPuzzleNames() {
        List<String> soundNames = new ArrayList<>();
        if (bgmPuzzleEnabled) {
            for (Integer soundType : bgmPuzzleIds) {
                soundNames.add(this.soundNames[soundType]);
            }
        }
        return soundNames;
    }

    public boolean isSeEnabled() {
        return seEnabled;
    }

    public boolean containsBgm(Integer index) {
        return bgmIds.contains(index);
    }

    public boolean containsBgmPuzzle(Integer index) {
        return bgmPuzzleIds.contains(index);
    }

    public boolean hasBgm() {
        return bgmEnabled && bgmIds.size() > 0;
    }

    public boolean hasBgmPuzzle() {
        return bgmPuzzleEnabled && bgmPuzzleIds.size() > 0;
    }

    /**
     * An Integer argument selects List.remove(Object), so the matching value is removed, not the
     * element at that position. Only its first occurrence goes.
     */
    public void removeBgm(Integer index) {
        if (containsBgm(index)) {
            bgmIds.remove(index);
            saveSettings();
        }
    }

    public void removeBgmPuzzle(Integer index) {
        if (containsBgmPuzzle(index)) {
            bgmPuzzleIds.remove(index);
            saveSettings();
        }
    }

    /**
     * Saves only when the value actually changes; the same holds for the other two setters.
     */
    public void setBgmEnabled(boolean bgmEnabled) {
        if (bgmEnabled != this.bgmEnabled) {
            this.bgmEnabled = bgmEnabled;
            saveSettings();
        }
    }

    public void setBgmPuzzleEnabled(boolean bgmPuzzleEnabled) {
        if (bgmPuzzleEnabled != this.bgmPuzzleEnabled) {
            this.bgmPuzzleEnabled = bgmPuzzleEnabled;
            saveSettings();
        }
    }

    public void setSeEnabled(boolean seEnabled) {
        if (seEnabled != this.seEnabled) {
            this.seEnabled = seEnabled;
            saveSettings();
        }
    }

    /**
     * Turns every switch on and rebuilds both lists by track name. Tracks named bgm_music1 or
     * bgm_rain go into the puzzle list and bgm_music3 into the main list, and a name missing from
     * the array leaves its list shorter. soundNames must be loaded first, as getInstance does.
     */
    public void enableAll() {
        seEnabled = true;
        bgmPuzzleEnabled = true;
        bgmEnabled = true;
        bgmPuzzleIds.clear();
        bgmIds.clear();
        // background music init.
        for (int i = 0; i < soundNames.length; i++) {
            if (soundNames[i].equals("bgm_music1") || soundNames[i].equals("bgm_rain")) {
                bgmPuzzleIds.add(i);
            }
            if (soundNames[i].equals("bgm_music3")) {
                bgmIds.add(i);
            }
        }
        saveSettings();
    }
}
