// Interim: the type of the help branch's com/fenrevik/playabletutorial/TutorialHost.kt that the main
// list casts the application to, compiled by the pom's interim-compile execution until the help
// part joins the build; delete this file then.
package com.fenrevik.playabletutorial;

public interface TutorialHost {
    void startTutorial();
}
