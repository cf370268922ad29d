// Stand-in for Firebase In-App Messaging's InAppMessageLayoutConfig (Firebase is not served): the layout settings of one message kind; the type only, as nothing calls it.
package com.google.firebase.inappmessaging.display.internal;

public class InAppMessageLayoutConfig {
}
