package com.elvovia.ad;

/**
 * One ad's playback session; the movie players keep it as their logger.
 */
public class AdSession {
}
