package unnamed;

/**
 * Runtime of the presentation service inside the app: debug flag and the toolbar the toolbar
 * toasts open.
 */
public final class AppRuntime {
    /**
     * Public and mutable; every reader sees the last value written.
     */
    public static boolean debugMode;

    private static final AppRuntime sInstance = new AppRuntime();
    private final ToolbarManager mToolbarManager = new ToolbarManager();

    public static AppRuntime getInstance() {
        return sInstance;
    }

    public ToolbarManager getToolbarManager() {
        return mToolbarManager;
    }

    /**
     * Keeps which toolbar is requested; the host shows the one named here.
     */
    public static final class ToolbarManager {
        /**
         * Null until showToolbar is first called; a later call replaces the key.
         */
        private String mShownKey;

        public void showToolbar(String key) {
            mShownKey = key;
        }

        public String getShownKey() {
            return mShownKey;
        }
    }
}
