package unnamed;

/**
 * A move in the sort list: the photo at from goes to to.
 */
public class SortPosition {
    public final int from;
    public final int to;

    public SortPosition(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
