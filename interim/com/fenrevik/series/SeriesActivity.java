// Interim: the part of the series branch's com/fenrevik/series/SeriesActivity.java that the main
// screen calls, compiled by the pom's interim-compile execution until the series part joins the
// build; delete this file then.
package com.fenrevik.series;

import android.app.Activity;
import android.content.Intent;

public abstract class SeriesActivity extends Activity {
    public enum SeriesType {
        COLORING
    }

    public static void start(Activity activity, SeriesType type) {
        activity.startActivity(new Intent(activity, SeriesActivity.class));
    }
}
