package unnamed;

import java.util.List;

/**
 * Drives the debug view service: supplies its modules and hears when it attaches and dies.
 */
public interface DebugViewController {
    List<? extends BindableModule<?>> getModules();

    void onServiceAttached();

    void onServiceDestroyed();
}
