/*
 * Base of the settings rows. Each subclass fixes the view type at construction, and the final
 * field cannot change afterwards.
 */
package app.settingitem;

/**
 * A row of the settings list. The view type tells the adapter which layout shows it: 2 is an
 * entry, 1 a section header.
 */
public abstract class SettingItem {
    public final int viewType;

    protected SettingItem(int viewType) {
        this.viewType = viewType;
    }
}
