package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.account.ThirdPartyLoginActivity;

/**
 * Opens the full-page login (ThirdPartyLoginActivity). launch() reports back to the activity under
 * the trigger source as request code; start() opens it from any context with the route's flags.
 */
public class LoginRouter {
    private static final LoginRouter INSTANCE = new LoginRouter();

    public static LoginRouter getInstance() {
        return INSTANCE;
    }

    public Launcher getLauncher() {
        // The default launcher adds no intent flags.
        return new Launcher(0);
    }

    /**
     * Returned as Object; callers cast it to Route to reach its launcher.
     */
    public Object route(int flags) {
        return new Route(flags);
    }

    public static class Route {
        private final int flags;

        Route(int flags) {
            this.flags = flags;
        }

        public Launcher getLauncher() {
            return new Launcher(flags);
        }
    }

    public static class Launcher {
        private final int flags;

        Launcher(int flags) {
            this.flags = flags;
        }

        public void launch(Activity activity, int requestCode) {
            // Nothing opens when ActivityUtils.isAlive rejects the activity, so no result comes
            // back either.
            if (ActivityUtils.isAlive(activity)) {
                Intent intent = new Intent(activity, ThirdPartyLoginActivity.class);
                intent.addFlags(flags);
                activity.startActivityForResult(intent, requestCode);
            }
        }

        /**
         * Not guarded. From a context that is not an activity, the flags must include
         * FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
         */
        public void start(Context context) {
            Intent intent = new Intent(context, ThirdPartyLoginActivity.class);
            intent.addFlags(flags);
            context.startActivity(intent);
        }
    }
}
