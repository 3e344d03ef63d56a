/*
 * Contract for starting a service either by its CompatService class or by an intent; each
 * implementation chooses binding or startService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.compat.service.CompatService;

public interface ServiceStarter {
    void startService(@NonNull Context context, @NonNull Class<? extends CompatService> clazz);
    void startServiceIntent(@NonNull Context context, @NonNull Intent intent);
}
