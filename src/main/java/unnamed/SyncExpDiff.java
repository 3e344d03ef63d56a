/*
 * Turns the server's per-experiment sync verdicts into ChangedExpMeta records and updates the
 * cached ExpMeta objects in expMetaMap in place. Only experiments cached in JOIN_NOT_SYNCED or
 * ABANDON_NOT_SYNCED are handled. Unknown names and other states are logged and skipped.
 */
package unnamed;

import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpState;
import com.daltedex.ezalter.SyncExpConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class SyncExpDiff {
    private final HashMap<String, ExpMeta> expMetaMap;
    private final HashSet<String> expNames;

    SyncExpDiff(HashMap<String, ExpMeta> expMetaMap, HashSet<String> expNames) {
        this.expMetaMap = expMetaMap;
        this.expNames = expNames;
    }

    HashMap<String, ChangedExpMeta> handleSyncExpResults(ArrayList<SyncExpResultDetail> syncExpResultDetails) {
        HashMap<String, ChangedExpMeta> changedExpMetaHashMap = new HashMap<>();
        for (SyncExpResultDetail detail : syncExpResultDetails) {
            String expName = detail.expName;
            ExpMeta expMeta = expMetaMap.get(expName);
            if (expMeta == null) {
                EzalterLog.logWarn("SyncExpHandler", "onSyncExpResult: unexpected expName=[%s] returned, continue!!!",
                        expName);
                continue;
            }
            if (expMeta.state != ExpState.JOIN_NOT_SYNCED
                    && expMeta.state != ExpState.ABANDON_NOT_SYNCED) {
                EzalterLog.logWarn("SyncExpHandler", "onSyncExpResult: unexpected expState=[%s:%s], continue!!!",
                        expName, expMeta.state);
                continue;
            }
            SyncExpConsts.ResultStatus resultStatus = detail.resultStatus;
            ChangedExpMeta changedExpMeta = null;
            switch (resultStatus) {
                // ACK moves the pending state to its synced form. Example: cached A in
                // JOIN_NOT_SYNCED with ACK becomes JOIN_AND_SYNCED and yields STATE_CHANGE, which
                // saveChangedExpMetas writes as sync_status without touching join_ts.
                case ACK:
                    if (expMeta.state == ExpState.JOIN_NOT_SYNCED) {
                        expMeta.state = ExpState.JOIN_AND_SYNCED;
                    } else {
                        expMeta.state = ExpState.ABANDON_AND_SYNCED;
                    }
                    changedExpMeta = new ChangedExpMeta(expMeta, ChangedExpMeta.ChangeType.STATE_CHANGE);
                    break;

                case REJECT:
                    // REJECT resets the state to NONE and yields DELETE; a status matched by
                    // neither case leaves changedExpMeta null, so nothing is recorded.
                    expMeta.state = ExpState.NONE;
                    changedExpMeta = new ChangedExpMeta(expMeta, ChangedExpMeta.ChangeType.DELETE);
                    break;
            }
            if (changedExpMeta != null) {
                changedExpMetaHashMap.put(expName, changedExpMeta);
            }
        }
        return changedExpMetaHashMap;
    }
}
