// Stand-in for Firebase In-App Messaging's FiamImageLoader (Firebase is not served): loads a message's images; the type only, as nothing calls it.
package com.google.firebase.inappmessaging.display.internal;

public class FiamImageLoader {
}
