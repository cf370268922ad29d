// Stand-in for Firebase In-App Messaging's FiamAnimator (Firebase is not served): animates a message in and out; the type only, as nothing calls it.
package com.google.firebase.inappmessaging.display.internal;

public class FiamAnimator {
}
