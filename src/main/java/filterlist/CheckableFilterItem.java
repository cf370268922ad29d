/*
 * A check-box row of the filter list; the adapter changes checked in place when the user toggles
 * the row.
 */
package filterlist;

/**
 * A filter entry that the user checks or unchecks; index tells the entry apart within its kind.
 */
public class CheckableFilterItem extends FilterListItem {
    public final int index;
    public boolean checked;

    public CheckableFilterItem(String label, int index) {
        super(label);
        this.index = index;
    }
}
