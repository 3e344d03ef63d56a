package unnamed;

/**
 * Click aspect woven into some screens; its advice is AspectManager's.
 */
public class OnClickAspect extends AspectManager {
    private static final OnClickAspect INSTANCE = new OnClickAspect();

    /**
     * One shared instance; its advice is inherited unchanged from AspectManager.
     */
    public static OnClickAspect aspectOf() {
        return INSTANCE;
    }
}
