/*
 * Holds one experiment's state as loaded from the database: its name, sync state, attribute,
 * diversion name, join time and parameter map. ExpDbReader builds it with the five-argument
 * constructor and then fills params row by row. The no-argument constructor leaves every field
 * unset except the empty params map.
 */
package unnamed;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.HashMap;

public class ExpMeta {
    public String expName;
    public ExpState state;
    public ExpAttribute attribute;
    public String diversion;
    public long joinTimestamp;
    public HashMap<String, String> params = new HashMap<>();

    public ExpMeta() {
    }

    public ExpMeta(String expName, ExpState state, ExpAttribute attribute, String diversion, long joinTimestamp) {
        this.expName = expName;
        this.state = state;
        this.attribute = attribute;
        this.diversion = diversion;
        this.joinTimestamp = joinTimestamp;
    }

    @Override
    public String toString() {
        return "ExpMeta{" +
                "expName='" + expName + '\'' +
                ", expState=" + state +
                ", expAttribute=" + attribute +
                ", diversion='" + diversion + '\'' +
                ", joinTimestamp=" + joinTimestamp +
                ", params=" + params +
                '}';
    }
}
