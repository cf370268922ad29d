/*
 * Callback interface whose one method receives a non-null FormError when a consent form load
 * fails.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

import com.google.android.ump.FormError;

public interface ConsentFormErrorListener {
  public void onConsentFormLoadFailure(@RecentlyNonNull FormError loadError);
}
