package ordering;

/**
 * An item ordered by its rank, lowest first (SortComparator's default kind).
 */
public class SortItem {
    public final int rank;

    public SortItem(int rank) {
        this.rank = rank;
    }
}
