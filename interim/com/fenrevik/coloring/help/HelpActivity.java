// Interim: the part of src/main/java/com/fenrevik/coloring/help/HelpActivity.java that the main
// screen calls, compiled by the pom's interim-compile execution until the help part joins the
// build; delete this file then.
package com.fenrevik.coloring.help;

import android.app.Activity;
import android.content.Intent;

public abstract class HelpActivity extends Activity {
    public static void openHelp(Activity parent, HelpTopic topic) {
        parent.startActivity(new Intent(parent, HelpActivity.class));
    }

    public enum HelpTopic {
        OPERATION,
        FAQ
    }
}
