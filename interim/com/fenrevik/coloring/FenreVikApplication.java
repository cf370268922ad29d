// Interim: the part of src/main/java/com/fenrevik/coloring/FenreVikApplication.java that the
// database needs (getInstance), compiled by the pom's interim-compile execution until the whole
// application class joins the build; delete this file and that execution then.
package com.fenrevik.coloring;

import android.app.Application;

public class FenreVikApplication extends Application {

    protected static FenreVikApplication instance;

    public static FenreVikApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
