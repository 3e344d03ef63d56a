/*
 * Event source that always reports no events and returns a new zero-length array instead of null.
 */
package unnamed;

import com.daltedex.lamech.push.model.LamechEvent;

public class EmptyEventSource implements EventSource {
    @Override
    public boolean hasEvents() {
        return false;
    }

    @Override
    public LamechEvent[] getEvents() {
        return new LamechEvent[0];
    }
}
