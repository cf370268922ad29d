// Stand-in for Firebase In-App Messaging's RenewableTimer (Firebase is not served): a timer of the message display; the type only, as nothing calls it.
package com.google.firebase.inappmessaging.display.internal;

public class RenewableTimer {
}
