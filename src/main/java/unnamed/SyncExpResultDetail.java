/*
 * One server verdict for an experiment in a sync reply. SyncExpDiff reads expName and
 * resultStatus, and the fields are assigned directly.
 */
package unnamed;

import com.daltedex.ezalter.SyncExpConsts;

public class SyncExpResultDetail {
    public String expName;
    public SyncExpConsts.ResultStatus resultStatus;
    public String errorMessage;

    @Override
    public String toString() {
        return "SyncExpResultDetail{" +
                "expName='" + expName + '\'' +
                ", resultStatus=" + resultStatus +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
