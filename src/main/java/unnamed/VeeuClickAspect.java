package unnamed;

/**
 * Click aspect woven into some screens; its advice is AspectManager's.
 */
public class VeeuClickAspect extends AspectManager {
    /**
     * Created eagerly; aspectOf always returns this same object.
     */
    private static final VeeuClickAspect INSTANCE = new VeeuClickAspect();

    public static VeeuClickAspect aspectOf() {
        return INSTANCE;
    }
}
