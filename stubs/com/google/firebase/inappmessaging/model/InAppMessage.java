// Stand-in for Firebase In-App Messaging's message (see FirebaseInAppMessaging).
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
