/*
 * Sync adapter whose every sync pass logs a line and has DaemonConfigManager start its polling
 * service with the adapter's context.
 */
package unnamed;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import daltedex.bbase.daemon.core.DaemonConfigManager;
import daltedex.bbase.daemon.utils.LogUtils;

public class StatsSyncAdapter extends AbstractThreadedSyncAdapter {

    public StatsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        LogUtils.i("账户回调打点统计");
        DaemonConfigManager.instance().startPollingService(getContext());
    }
}
