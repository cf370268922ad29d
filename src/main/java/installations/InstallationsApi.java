/*
 * Abstracts Firebase Installations access: an installation ID and an auth token, refreshable via
 * forceRefresh, both returned as asynchronous Tasks.
 */
package installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsApi {
    @NonNull
    Task<InstallationTokenResult> getToken(boolean forceRefresh);

    @NonNull
    Task<String> getId();
}
