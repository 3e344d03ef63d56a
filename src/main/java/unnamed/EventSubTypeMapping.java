/*
 * Lookup table from EventSubType ordinal to a small case number: SESSION_END maps to 1,
 * SESSION_PAUSE to 2, and every other sub type stays 0.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;

public final class EventSubTypeMapping {
    public static final int[] $SwitchMap$com$daltedex$matrix$tracer$data$EventSubType = new int[EventSubType.values().length];

    static {
        $SwitchMap$com$daltedex$matrix$tracer$data$EventSubType[EventSubType.SESSION_END.ordinal()] = 1;
        $SwitchMap$com$daltedex$matrix$tracer$data$EventSubType[EventSubType.SESSION_PAUSE.ordinal()] = 2;
    }
}
