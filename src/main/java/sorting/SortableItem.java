package sorting;

/**
 * An item ordered by its comparable value (SortComparator kind 25).
 */
public class SortableItem {
    public final Comparable value;

    public SortableItem(Comparable value) {
        this.value = value;
    }
}
