/*
 * Starts services with plain Context.startService, both for a class (wrapped in an explicit
 * intent) and for a caller's intent. SecurityException and IllegalStateException are reported
 * instead of thrown, so a refused start doesn't reach the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.compat.service.CompatService;

public class LegacyServiceStarter extends AbstractServiceStarter {
    @Override
    public void startService(@NonNull Context context, @NonNull Class<? extends CompatService> clazz) {
        startServiceSafely(context, new Intent(context, clazz));
    }

    @Override
    public void startServiceIntent(@NonNull Context context, @NonNull Intent intent) {
        startServiceSafely(context, intent);
    }

    private void startServiceSafely(@NonNull Context context, @NonNull Intent intent) {
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            ErrorReporter.report(e);
        } catch (IllegalStateException e) {
            ErrorReporter.report(e);
        }
    }
}
