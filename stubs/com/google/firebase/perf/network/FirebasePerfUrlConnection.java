// Stand-in for Firebase Performance's FirebasePerfUrlConnection (Firebase is not served): hands the connection back unmeasured.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        // An argument that is not a URLConnection throws ClassCastException.
        return (URLConnection) connection;
    }
}
