/*
 * Gives the base module the shared runtime's context and the store's tag, and uses the runtime's
 * debug flag as its enabled switch.
 */
package unnamed;

import android.content.Context;

public class AppEnvironment extends BaseModule {

    @Override
    protected Context getContext() {
        return AppRuntime.getInstance().getContext();
    }

    @Override
    protected String getTag() {
        return AppRuntime.getInstance().getStore().getTag();
    }

    @Override
    protected boolean isEnabled() {
        return AppRuntime.debug;
    }

}
