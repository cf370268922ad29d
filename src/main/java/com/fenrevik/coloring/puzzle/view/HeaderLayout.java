/*
 * Shows the level number (blank for campaign boards), up to five hearts and a running play-time
 * counter. setData must be called first, because it sets the board, Timer, Handler and time text
 * and starts ticking. Each second the Timer thread posts a tick to the Handler, which adds a
 * second to the board's playtime only while its state is PLAYING. stopTimer and startTimer pause
 * and resume the ticks with a fresh Timer.
 */
package com.fenrevik.coloring.puzzle.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.AppUtils;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.PuzzleActivity;
import com.fenrevik.coloring.puzzle.game.ColoringBoard;

import java.util.Timer;
import java.util.TimerTask;

public class HeaderLayout extends LinearLayout {

    private PuzzleActivity activity;
    private View contentView;
    private TextView timeText;
    private ColoringBoard game;
    private Timer timer;
    /**
     * Created in setData on the calling thread, so ticks run on that thread's looper.
     */
    private Handler handler;
    /**
     * Guards startTimer against scheduling a second task on a running timer.
     */
    private boolean running = false;

    public HeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.puzzle_header, this);

        if (isInEditMode()) return;

        activity = (PuzzleActivity) context;
    }

    private void scheduleTicks() {
        running = true;
        timer.schedule(new TimerTask() {
            private void tick() {
                // In any other state nothing is counted and the text stays as it is.
                if (game.getState() != ColoringBoard.PlayState.PLAYING) return;

                int time = game.getPlaytime();

                if (time == 359999) { // 99:59:59
                    // The timer stops at the cap, but running stays true, so startTimer will not
                    // reschedule until stopTimer runs.
                    timer.cancel();
                } else {
                    time++;
                    game.updatePlaytime(time);
                }

                timeText.setText(AppUtils.formatDuration(time, activity));
            }

            @Override
            public void run() {
                // run is called on the Timer's own thread; posting moves the board update and text
                // change onto the Handler's thread.
                handler.post(() -> tick());
            }
        }, 1_000, 1_000);
    }

    public void startTimer() {
        if (!running) {
            timeText.setText(AppUtils.formatDuration(game.getPlaytime(), activity));
            // A cancelled java.util.Timer cannot take new tasks, so resuming needs a new one.
            timer = new Timer();
            scheduleTicks();
        }
    }

    public void stopTimer() {
        // Needs setData to have run, since timer is null before that.
        timer.cancel();
        running = false;
        timeText.setText(AppUtils.formatDuration(game.getPlaytime(), activity));
    }

    public void setData(ColoringBoard game) {
        this.game = game;
        // setData always schedules ticks itself, so the counter starts without a startTimer call.
        timer = new Timer();
        handler = new Handler();

        TextView levelText = contentView.findViewById(R.id.puzzle_level_text);
        if (this.game.isCampaign()) {
            levelText.setText("");
        } else {
            String levelNo = activity.getString(R.string.level_number, this.game.getDisplayNo());
            levelText.setText(levelNo);
        }

        timeText = contentView.findViewById(R.id.puzzle_time_text);
        timeText.setText(AppUtils.formatDuration(this.game.getPlaytime(), activity));

        // hearts must be 0 to 5. Five views exist, and slots past hearts keep their layout image.
        int hearts = this.game.getLevel();
        ImageView[] images = {
                contentView.findViewById(R.id.puzzle_heart_1),
                contentView.findViewById(R.id.puzzle_heart_2),
                contentView.findViewById(R.id.puzzle_heart_3),
                contentView.findViewById(R.id.puzzle_heart_4),
                contentView.findViewById(R.id.puzzle_heart_5)
        };

        // fill in the hearts
        for (int i = 0; i < hearts; i++) {
            images[i].setImageResource(R.drawable.ic_heart);
        }

        scheduleTicks();
    }

}
