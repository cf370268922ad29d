/*
 * A row with only a label, shown as a section title.
 */
package filterlist;

/**
 * A section title in the filter drawer.
 */
public class FilterHeaderItem extends FilterListItem {
    public FilterHeaderItem(String label) {
        super(label);
    }
}
