// Stand-in for Firebase Performance's SessionManager (Firebase is not served): one shared instance.
package com.google.firebase.perf.session;

/**
 * It has none of the real class's session tracking.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
