/*
 * Supplies the usage recorder with a Context, the debug flag from Logger and the channel from
 * PreferenceStore; its active-change and initialization hooks do nothing.
 */
package unnamed;

import android.content.Context;

public class DefaultUsageAssist extends AbstractUsageAssist {
    /**
     * Returned unchanged by getContext and never replaced after construction.
     */
    private Context context;
    /**
     * UsageRecorder.init rejects this assist if the context is null.
     */
    public DefaultUsageAssist(Context context){
        this.context = context;
    }

    @Override
    protected boolean isDebugMode() {
        return Logger.debugEnabled;
    }

    @Override
    protected void onActiveChanged(boolean bActive) {
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected void onInitialized() {
    }

    @Override
    protected String getChannel() {
        return PreferenceStore.getInstance().getChannel();
    }
}
