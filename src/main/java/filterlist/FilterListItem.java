/*
 * Base of the filter rows; the label is fixed at construction.
 */
package filterlist;

/**
 * One row of the filter drawer's list.
 */
public abstract class FilterListItem {
    public final String label;

    protected FilterListItem(String label) {
        this.label = label;
    }
}
