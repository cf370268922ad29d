/*
 * Exposes a header to its layout, copying the title once at construction, so later title changes
 * are not reflected.
 */
package app.settings;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import app.settingitem.SettingHeader;

public class SettingsHeaderViewModel extends BaseObservable {

    public final ObservableField<SettingHeader> header = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();

    SettingsHeaderViewModel(SettingHeader header) {
        this.header.set(header);
        this.title.set(header.title);
    }
}
