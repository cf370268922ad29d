// Stand-in for Firebase Installations' InstallationTokenResult (Firebase is not served): the type only, as nothing calls it.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
