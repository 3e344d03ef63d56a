/*
 * One experiment entry in a sync request: its name, attribute and request status. joinTimestamp is
 * not set by the constructor and stays 0 until assigned.
 */
package unnamed;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.SyncExpConsts;

public class SyncExpEntry {
    public String expName;
    ExpAttribute expAttribute;
    public SyncExpConsts.RequestStatus requestStatus;
    public long joinTimestamp;

    SyncExpEntry(String expName, ExpAttribute expAttribute, SyncExpConsts.RequestStatus requestStatus) {
        this.expName = expName;
        this.expAttribute = expAttribute;
        this.requestStatus = requestStatus;
    }

    @Override
    public String toString() {
        return "SyncExpRequestDetail{" +
                "expName='" + expName + '\'' +
                ", expAttribute=" + expAttribute +
                ", requestStatus=" + requestStatus +
                ", joinTimestamp=" + joinTimestamp +
                '}';
    }
}
