/*
 * Moves prefetched experiments into a join or abandon state when their diversion is triggered, and
 * reports which ones changed. The metadata map is shared with the caller and updated in place. The
 * returned map holds one STATE_CHANGE record per changed experiment, keyed by unique name.
 */
package unnamed;

import android.text.TextUtils;

import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class TriggeredExpDiff {
    private final HashMap<String, ExpMeta> experimentMetas;
    private final HashSet<String> experimentKeys;

    /**
     * experimentKeys lists the diversions that make consistent-experience experiments abandon
     * instead of join.
     */
    TriggeredExpDiff(HashMap<String, ExpMeta> expTrigger, HashSet<String> expKeys) {
        experimentMetas = expTrigger;
        experimentKeys = expKeys;
    }

    HashMap<String, ChangedExpMeta> triggerDiversion(ArrayList<String> triggeredDiversions) {
        HashMap<String, ChangedExpMeta> changedExpMetas = new HashMap<>();
        EzalterLog.logDebug("TriggerDiversionHandler", "triggerDiversion: mExpMetaHashMap=[%s]", experimentMetas.toString());
        for (String diversion : triggeredDiversions) {
            Iterator<String> iterator = experimentMetas.keySet().iterator();
            while (iterator.hasNext()) {
                String uniqueName = iterator.next();
                ExpMeta expMeta = experimentMetas.get(uniqueName);
                // Only PREFETCH entries change, and a changed entry leaves that state. Later
                // diversions in the list skip it, so each experiment is reported at most once.
                if (expMeta.state != ExpState.PREFETCH) continue;
                boolean deltaChanged = false;
                if (TextUtils.equals(expMeta.diversion, diversion)) {
                    if (expMeta.attribute == ExpAttribute.CHANGE_TOLERABLE) {
                        expMeta.state = ExpState.JOIN_NOT_SYNCED;
                        deltaChanged = true;
                    } else if (expMeta.attribute == ExpAttribute.CONSISTENT_EXPERIENCE) {
                        // For example, if diversion "d" is triggered and is in experimentKeys, a
                        // CONSISTENT_EXPERIENCE experiment on "d" becomes ABANDON_NOT_SYNCED;
                        // otherwise it becomes JOIN_NOT_SYNCED.
                        if (experimentKeys.contains(diversion)) {
                            expMeta.state = ExpState.ABANDON_NOT_SYNCED;
                            deltaChanged = true;
                        } else {
                            expMeta.state = ExpState.JOIN_NOT_SYNCED;
                            deltaChanged = true;
                        }
                    }
                }
                // Experiments with any other attribute stay PREFETCH and are not reported.
                if (deltaChanged) {
                    changedExpMetas.put(uniqueName,
                            new ChangedExpMeta(expMeta, ChangedExpMeta.ChangeType.STATE_CHANGE));
                }
            }
        }
        return changedExpMetas;
    }
}
