// Stand-in for Firebase Remote Config's RemoteConfigComponent (Firebase is not served): the type only, as nothing calls it.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
