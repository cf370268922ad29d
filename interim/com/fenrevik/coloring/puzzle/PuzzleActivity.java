// Interim: the part of src/main/java/com/fenrevik/coloring/puzzle/PuzzleActivity.java that the help
// needs (the type HelpActivity.openHelp tests its caller against), compiled by the pom's
// interim-compile execution until the puzzle screen joins the build; delete this file and that
// execution then.
package com.fenrevik.coloring.puzzle;

import android.app.Activity;

// The real class is a host.HostActivity; the interim compile runs before the app's classes exist.
public abstract class PuzzleActivity extends Activity {
}
