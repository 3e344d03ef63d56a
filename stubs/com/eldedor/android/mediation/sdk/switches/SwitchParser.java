// Stand-in for the mediation SDK's switch parser (com.eldedor.android.mediation), not served by any registry: the switch format belongs to the mediation service, so no switch is read.
package com.eldedor.android.mediation.sdk.switches;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

public class SwitchParser {

    /** Would add the ids switched on and off by config to switchOn and switchOff. */
    public static void parse(JSONArray config, Map<Integer, Boolean> current, List<Integer> switchOn, List<Integer> switchOff) {
    }
}
