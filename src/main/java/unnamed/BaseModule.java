/*
 * Base type for modules: subclasses supply the Context and the tag, and isEnabled returns false
 * unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;

public abstract class BaseModule {
    /**
     * 模块使用的Context
     */
    protected abstract Context getContext();

    /**
     * @return 模块的tag
     */
    protected abstract String getTag();

    /**
     * @return 模块激活状态, 默认为false
     */
    protected boolean isEnabled() {
        return false;
    }
}
