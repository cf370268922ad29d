/*
 * Implemented by the Application; PlayableTutorialHelper finds it by an instance check and casts
 * to it before asking whether the tutorial is active.
 */
package com.fenrevik.playabletutorial

/**
 * The object that runs the playable tutorial (the Application): the main list starts it, and a
 * data migration resets it and refreshes its state.
 */
interface TutorialHost {
    /** Starts the tutorial; it is active from now on. */
    fun startTutorial()

    /** Ends the tutorial: its stored running flag is cleared. */
    fun reset()

    /** Reads the stored running flag again; a cleared flag ends an active tutorial. */
    fun refresh()

    fun isTutorialActive(): Boolean
}
