package unnamed;

/**
 * An interface to provide additional filtering logic for a child render to be expanded
 */
public interface ChildExpandFilter {
    /**
     * @param position absolute position of child holder in list
     * @return if this holder is able to be expanded
     */
    public boolean canExpandAt(int position);
}
