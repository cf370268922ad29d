// Stand-in for Firebase In-App Messaging's FiamWindowManager (Firebase is not served): shows and hides the message window; the type only, as nothing calls it.
package com.google.firebase.inappmessaging.display.internal;

public class FiamWindowManager {
}
