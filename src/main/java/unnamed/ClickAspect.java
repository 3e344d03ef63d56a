package unnamed;

/**
 * Click aspect woven into some screens; its advice is AspectManager's.
 */
public class ClickAspect extends AspectManager {
    /**
     * Its own instance, separate from AspectManager's; aspectOf here hides the inherited static
     * one.
     */
    private static final ClickAspect INSTANCE = new ClickAspect();

    public static ClickAspect aspectOf() {
        return INSTANCE;
    }
}
