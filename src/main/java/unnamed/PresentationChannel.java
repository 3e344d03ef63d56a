/*
 * Presentation channel that connects its config, request builder and data source and keeps 10
 * stored versions. Its lifecycle hooks report start or end to AppRuntime. On release, if an update
 * is needed or pending, it sorts the stored fids and schedules the next check.
 */
package unnamed;

import android.util.Log;

import java.util.Set;

public class PresentationChannel extends DataEntry {
    public PresentationChannel() {
        super("Presentation");
        this.configSource = new PresentationConfig();
        this.requestBuilder = new PresentationRequest(configSource);
        this.dataSource = new PresentationDataSource();
        this.versionManager = new DataVersionManager("Presentation", 10);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Runs only when new content has been stored, so it marks the start of applying fresh
        // data.
        AppRuntime.getInstance().reportStart();
    }

    @Override
    protected void onEnable() {
        super.onEnable();
        if (AppRuntime.debug) {
            Log.d("PresentationAraratData", "no update");
        }
        // Both the no-update path and the failure path end the report with reportEnd.
        AppRuntime.getInstance().reportEnd();
    }

    @Override
    protected void onDisable() {
        super.onDisable();
        if (AppRuntime.debug) {
            Log.d("PresentationAraratData", "update failed");
        }
        AppRuntime.getInstance().reportEnd();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        if (AppRuntime.isUpdateNeeded() || AppRuntime.isUpdatePending()) {
            String currentFid = AppRuntime.getInstance().getCurrentToken();
            PresentationStore store = AppRuntime.getInstance().getStore();
            Set<String> fids = store.getFids();
            for (String fid : fids) {
                // This is a substring check: a fid is removed when the current token contains it,
                // and every other fid is marked.
                if (currentFid.contains(fid)) {
                    store.removeFid(fid);
                    if (AppRuntime.debug) {
                        Log.i("devlog", "remove fid = " + fid);
                    }
                } else {
                    store.markFid(fid);
                }
            }
            scheduleNextCheck();
        }
    }

    // picks the next check delay from the average check count of the stored fids
    private void scheduleNextCheck() {
        PresentationStore store = AppRuntime.getInstance().getStore();
        Set<String> fids = store.getFids();
        int count = fids.size();
        if (count == 0) {
            return;
        }
        int sum = 0;
        for (String fid : fids) {
            int c = store.getCheckCount(fid);
            sum += c;
        }
        // The average is rounded. Example: check counts 1 and 2 average to 1.5, which rounds to 2
        // and schedules a check in 20,000.
        int factor = Math.round((float) sum / (float) count);
        applyCheckInterval(factor);
    }

    private void applyCheckInterval(int factor) {
        if (AppRuntime.debug) {
            Log.i("devlog", "check times = " + String.valueOf(factor));
        }
        // An average outside 1 to 3 schedules nothing.
        if (factor == 1) {
            AppRuntime.getInstance().scheduleCheck(70000);
        } else if (factor == 2) {
            AppRuntime.getInstance().scheduleCheck(20000);
        } else if (factor == 3) {
            AppRuntime.getInstance().scheduleCheck(10000);
        }
    }
}
