// Interim: the type of src/main/java/com/fenrevik/coloring/tutorial/TutorialActivity.java that the
// puzzle tabs open, compiled by the pom's interim-compile execution until the help part joins the
// build; delete this file then.
package com.fenrevik.coloring.tutorial;

import android.app.Activity;

public abstract class TutorialActivity extends Activity {
}
