package unnamed;

/**
 * Login asked for in the middle of an action (follow, pick, comment); it opens the same login page
 * as LoginRouter.
 */
public class PopupLoginRouter {
    private static final PopupLoginRouter INSTANCE = new PopupLoginRouter();

    public static PopupLoginRouter getInstance() {
        return INSTANCE;
    }

    public LoginRouter.Launcher getLauncher() {
        // Delegates on each call, so it returns whatever launcher LoginRouter holds at that
        // moment.
        return LoginRouter.getInstance().getLauncher();
    }
}
