package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public interface IconAssist {

    String getIconKey();

    int getIconVersion();

    boolean isIconEnabled(Context context);

    ComponentName getLauncherComponent(Context context);

    ComponentName getActivityComponent(Context context);

    String getIconTitle(Context context);

    Intent createIconIntent(Context context);
}
