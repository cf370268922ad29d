// Stand-in for Firebase In-App Messaging's BindingWrapperFactory (Firebase is not served): binds a message to its views; the type only, as nothing calls it.
package com.google.firebase.inappmessaging.display.internal;

public class BindingWrapperFactory {
}
