/*
 * Contract for a supplier that says whether it has events and hands them out as an array.
 */
package unnamed;

import com.daltedex.lamech.push.model.LamechEvent;

public interface EventSource {
    boolean hasEvents();

    LamechEvent[] getEvents();
}
