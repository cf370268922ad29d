/*
 * A settings row with view type 2 whose kind is picked from the Type enum by ordinal.
 */
package app.settingitem;

/**
 * A row of the settings list. Its index across all sections gives its type, in the order of Type.
 */
public class SettingEntry extends SettingItem {
    public String title;
    public String subtitle = "";
    public final Type type;

    public SettingEntry(String title, int index) {
        super(2);
        this.title = title;
        // Selects by ordinal: 0 gives NOTIFICATION and 7 gives CACHE. Any index outside 0 to 7
        // throws ArrayIndexOutOfBoundsException, and reordering the constants changes which row
        // does what.
        this.type = Type.values()[index];
    }

    public enum Type {
        NOTIFICATION,
        SOUND,
        ACCOUNT,
        FAQ,
        CONTACT,
        AGREEMENT,
        POLICY,
        CACHE
    }
}
