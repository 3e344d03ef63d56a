package unnamed;

/**
 * An item in a list whose visibility can be measured and which can be turned off.
 */
public interface VisibilityItem {
    boolean isValidForVisibilityCalculate();
    void deActivate();
}
