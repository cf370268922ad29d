package host;

import android.os.Bundle;

import com.fenrevik.base.BaseActivity;

/**
 * Screen that hosts the app's dialogs: their buttons tap with the screen's sound, and a closed
 * dialog reports its request code here.
 */
public abstract class HostActivity extends BaseActivity {
    public void onDialogButtonTapped() {
        playTapSound();
    }

    public void onCloseDialog(int requestCode, Bundle bundle) {
    }
}
