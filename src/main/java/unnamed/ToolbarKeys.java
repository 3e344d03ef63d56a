package unnamed;

/**
 * Name of the toolbar the toolbar toasts open.
 */
public final class ToolbarKeys {
    private static final String KEY = "presentation_toolbar";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ToolbarKeys() {
    }

    public static String getKey() {
        return KEY;
    }
}
