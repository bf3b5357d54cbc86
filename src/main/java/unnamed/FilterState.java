package unnamed;

/**
 * The chosen photo filter: the group (the filter list's row) and the variant in that group's strip;
 * a variant index of -1 means no filter.
 */
public class FilterState {
    private int groupIndex;
    private int filterIndex;

    public FilterState(int groupIndex, int filterIndex) {
        this.groupIndex = groupIndex;
        this.filterIndex = filterIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }
}
