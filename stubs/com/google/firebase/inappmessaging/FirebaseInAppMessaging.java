// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (Firebase is not served): the type only, as nothing calls it.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
}
