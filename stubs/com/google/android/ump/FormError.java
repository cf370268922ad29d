// Stand-in for the User Messaging Platform's form error (UMP is not served): only the type that
// the consent form error listener receives.
package com.google.android.ump;

public class FormError {
}
