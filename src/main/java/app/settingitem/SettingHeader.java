/*
 * A settings row with view type 1 that carries only its title text.
 */
package app.settingitem;

/**
 * A section title of the settings list.
 */
public class SettingHeader extends SettingItem {
    public String title;

    public SettingHeader(String title) {
        super(1);
        this.title = title;
    }
}
