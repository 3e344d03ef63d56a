/*
 * Holds the experiment entries of one sync request and starts empty.
 */
package unnamed;

import java.util.ArrayList;

public class SyncRequest {
    public ArrayList<SyncExpEntry> details;

    SyncRequest() {
        details = new ArrayList<>();
    }
}
