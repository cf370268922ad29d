/*
 * Event identified only by a string name, which handlers match exactly.
 */
package com.fenrevik.playabletutorial

data class PlayableTutorialNotificationEvent(val name: String)
