/*
 * Builds the sound screen from three switches and two checkbox lists of the same track names. Each
 * control writes its change to SoundSettings at once. The music switches and track boxes then call
 * onSoundChanged, which asks the app for this screen's music type again, while the effects switch
 * calls playTapSound instead. start passes the music type through startActivityWithBgm.
 */
package com.fenrevik.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.settings.SoundSettings;
import bgm.BgmCatalog;
import databinding.SoundActivityBinding;
import databinding.SoundBgmItemBinding;

/**
 * Edits the sound preferences: music on and off with its tracks, puzzle music with its tracks and
 * the sound effects. Each change is stored at once and the screen's music follows it.
 */
public class SoundActivity extends BaseActivity {

    /**
     * Lets addTrack serve both lists, because the caller decides which set the index is added to
     * or removed from.
     */
    private interface TrackToggle {
        void onToggle(int index, boolean checked);
    }

    public static void start(Activity activity, BgmCatalog.BgmType bgmType) {
        startActivityWithBgm(activity, new Intent(activity, SoundActivity.class), 0, bgmType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.sound_activity);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        SoundSettings settings = SoundSettings.getInstance(this);

        // Each control is set to its stored value before its listener is attached, so filling the
        // screen writes nothing and requests no music.
        binding.switchBgm.setChecked(settings.isBgmEnabled());
        binding.switchBgm.setOnCheckedChangeListener((button, checked) -> {
            settings.setBgmEnabled(checked);
            onSoundChanged();
        });
        binding.switchBgmPuzzle.setChecked(settings.isBgmPuzzleEnabled());
        binding.switchBgmPuzzle.setOnCheckedChangeListener((button, checked) -> {
            settings.setBgmPuzzleEnabled(checked);
            onSoundChanged();
        });
        binding.switchSe.setChecked(settings.isSeEnabled());
        binding.switchSe.setOnCheckedChangeListener((button, checked) -> {
            settings.setSeEnabled(checked);
            playTapSound();
        });

        // One name array fills both lists, and its index i is the key stored in either set; three
        // names give tracks 0 to 2 in each list.
        String[] names = getResources().getStringArray(R.array.bgm_tracks);
        for (int i = 0; i < names.length; i++) {
            addTrack(binding.bgmList, names[i], i, settings.containsBgm(i), (index, checked) -> {
                if (checked) settings.addBgm(index); else settings.removeBgm(index);
            });
            addTrack(binding.bgmPuzzleList, names[i], i, settings.containsBgmPuzzle(i), (index, checked) -> {
                if (checked) settings.addBgmPuzzle(index); else settings.removeBgmPuzzle(index);
            });
        }
    }

    private void addTrack(LinearLayout list, String name, int index, boolean checked, TrackToggle toggle) {
        SoundBgmItemBinding item = SoundBgmItemBinding.inflate(LayoutInflater.from(this), list, true);
        item.checkBox.setText(name);
        item.checkBox.setChecked(checked);
        // The toggle is stored first, so the music request that follows already sees the new set.
        item.checkBox.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            toggle.onToggle(index, isChecked);
            onSoundChanged();
        });
    }

    /**
     * Asks for this screen's music again, so the service plays what the settings now hold.
     */
    private void onSoundChanged() {
        getBaseApp().requestActivityBgm(bgmType);
    }
}
