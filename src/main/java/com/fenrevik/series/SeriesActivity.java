/*
 * Opens one series from a SeriesType extra and builds its screen in two steps. The account view
 * model styles the screen for the type and is bound first. Its listener, set before refresh is
 * called, then creates the series view model and binds it. onDestroy drops the listener and
 * releases the series model if one was made.
 */
package com.fenrevik.series;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import databinding.SeriesActivityBinding;

/**
 * The screen of one series: its colour and icon, and its prize list once the account has given
 * the series' user ID.
 */
public class SeriesActivity extends BaseActivity {
    private static final String PARAM_SERIES_TYPE = "series_type";

    public enum SeriesType {
        NUMPL, LOGIC, CROSS, LINK, COLORING, JIGSAW, SLIDE, SOLITAIRE
    }

    private AccountViewModel accountViewModel;
    private SeriesViewModel seriesViewModel;

    public static void start(Activity activity, SeriesType type) {
        Intent intent = new Intent(activity, SeriesActivity.class);
        // The enum goes in as a Serializable extra and is cast back in onCreate; a missing extra
        // yields null.
        intent.putExtra(PARAM_SERIES_TYPE, type);
        BaseActivity.startActivityWithResult(activity, intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeriesType type = (SeriesType) getIntent().getSerializableExtra(PARAM_SERIES_TYPE);
        SeriesActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.series_activity);
        accountViewModel = new AccountViewModel(this);
        accountViewModel.applySeriesStyle(type);
        binding.setAccount(accountViewModel);
        // The prize list reads the series' user ID that the account response stores.
        accountViewModel.setListener(() -> {
            seriesViewModel = new SeriesViewModel(this, type);
            binding.setViewModel(seriesViewModel);
        });
        // Called after the listener is set, so a reply to this refresh finds the listener already
        // in place.
        accountViewModel.refresh();
    }

    @Override
    protected void onDestroy() {
        accountViewModel.clearListener();
        if (seriesViewModel != null) seriesViewModel.release();
        super.onDestroy();
    }
}
