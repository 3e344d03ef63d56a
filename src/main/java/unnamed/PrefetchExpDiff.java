/*
 * Compares a server prefetch list against the cached experiments in expMetaMap and returns a map
 * from experiment name to ChangedExpMeta. Cached names that the server no longer returns become
 * DELETE, except LOCAL_DIVERT ones. Unknown names become NEW, and known names are checked by
 * diffExpMeta for parameter changes.
 */
package unnamed;

import android.text.TextUtils;

import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class PrefetchExpDiff {
    private final HashMap<String, ExpMeta> expMetaMap;
    private final HashSet<String> expNames;

    PrefetchExpDiff(HashMap<String, ExpMeta> expMetaMap, HashSet<String> expNames) {
        this.expMetaMap = expMetaMap;
        this.expNames = expNames;
    }

    /**
     * Example: the cache holds A, B (LOCAL_DIVERT) and C, and the prefetch returns A with a
     * changed value plus a new D. pendingDelete starts as {A, C}. A yields PARAM_CHANGE, D yields
     * NEW, both names are removed, and C is left to become DELETE, giving {A: PARAM_CHANGE, D:
     * NEW, C: DELETE}. A name repeated in the list overwrites its earlier entry.
     */
    HashMap<String, ChangedExpMeta> computeChangedMetas(ArrayList<ExpMeta> prefetchedExps) {
        HashMap<String, ChangedExpMeta> changes = new HashMap<>();
        EzalterLog.logDebug("PrefetchHandler", "prefetchedExpMetas: prefetchedExpMetas=[%s]", prefetchedExps);
        EzalterLog.logDebug("PrefetchHandler", "prefetchedExpMetas: mExpMetaHashMap=[%s]", expMetaMap);

        // 计算当前缓存中有哪些实验数据，将在之后遍历prefetch返回时到此列表进行删除
        // 本地分流的实验不参与删除
        HashSet<String> pendingDelete = new HashSet<>(expMetaMap.keySet());
        for (String name: expMetaMap.keySet()) {
            if (expMetaMap.get(name).attribute == ExpAttribute.LOCAL_DIVERT) {
                pendingDelete.remove(name);
            }
        }

        // 遍历获取的实验数据
        for (ExpMeta currExp : prefetchedExps) {
            String expName = currExp.expName;
            // 检查缓存中是否有
            if (expMetaMap.containsKey(expName)) {
                // 已存在实验，检查是否有变化
                ExpMeta prevExp = expMetaMap.get(expName);
                // An exception from diffExpMeta drops only this name's change. The name is still
                // removed from pendingDelete below, so it is not deleted either.
                try {
                    ChangedExpMeta.ChangeType changed = diffExpMeta(currExp, prevExp);
                    EzalterLog.logDebug("PrefetchHandler", "changeType=[%s]", changed);
                    if (changed != ChangedExpMeta.ChangeType.NONE) {
                        changes.put(expName, new ChangedExpMeta(currExp, changed));
                    }
                } catch (ChangedExpMeta.EzalterUnexpectedChangeException e) {
                    // 出现异常时仅记录日志，不记录变更
                    EzalterLog.logException(e);
                }
            } else {
                // 新增的实验
                if (currExp.attribute == ExpAttribute.BIZ_SERVER_DIVERT) {
                    // 业务服务器分流的实验直接标记为已同步
                    currExp.state = ExpState.JOIN_AND_SYNCED;
                } else if (currExp.state != ExpState.JOIN_AND_SYNCED) {
                    // 其余未同步的实验标记为PREFETCH状态
                    currExp.state = ExpState.PREFETCH;
                }
                changes.put(expName, new ChangedExpMeta(currExp, ChangedExpMeta.ChangeType.NEW));
            }

            // 比较时对涉及的实验名称做好记录，在prefetch值与缓存值的比较完成后，用于确定已删除的实验
            pendingDelete.remove(currExp.expName);
        }

        // 与prefetch返回结果对比，获得已失效的实验列表
        if (!pendingDelete.isEmpty()) {
            for (String pendingDeleteExp : pendingDelete) {
                ExpMeta prevExp = expMetaMap.get(pendingDeleteExp);
                // Uses the cached meta, since the server sent nothing for this name.
                changes.put(pendingDeleteExp, new ChangedExpMeta(prevExp, ChangedExpMeta.ChangeType.DELETE));
            }
        }

        return changes;
    }

    /**
     * Returns NONE or PARAM_CHANGE, and a differing name or diversion throws instead. Only params
     * are compared, so a change in state or attribute alone gives NONE. Equal sizes with different
     * keys still count: new {x:1, y:2} against old {x:1, z:2} finds y missing in old (null vs "2")
     * and returns PARAM_CHANGE.
     */
    private static ChangedExpMeta.ChangeType diffExpMeta(ExpMeta newExpMeta, ExpMeta oldExpMeta) throws ChangedExpMeta.EzalterUnexpectedChangeException {
        ChangedExpMeta.ChangeType changed = ChangedExpMeta.ChangeType.NONE;
        if (!TextUtils.equals(newExpMeta.expName, oldExpMeta.expName)) {
            String errMsg = String.format("diffChange: different expName!!! oldName=[%s], newName=[%s]",
                    newExpMeta.expName, oldExpMeta.expName);
            throw new ChangedExpMeta.EzalterUnexpectedChangeException(errMsg);
        } else if (!TextUtils.equals(newExpMeta.diversion, oldExpMeta.diversion)) {
            String errMsg = String.format("diffChange: different diversion!!! expName=[%s], oldDiv=[%s], newDiv=[%s]",
                    newExpMeta.expName, newExpMeta.diversion, oldExpMeta.diversion);
            throw new ChangedExpMeta.EzalterUnexpectedChangeException(errMsg);
        } else if (newExpMeta.params.size() != oldExpMeta.params.size()) {
            changed = ChangedExpMeta.ChangeType.PARAM_CHANGE;
        } else {
            for (String name : newExpMeta.params.keySet()) {
                String newParamVal = newExpMeta.params.get(name);
                String oldParamVal = oldExpMeta.params.get(name);
                if (!TextUtils.equals(newParamVal, oldParamVal)) {
                    changed = ChangedExpMeta.ChangeType.PARAM_CHANGE;
                    break;
                }
            }
        }

        return changed;
    }
}
