/*
 * Callback that receives a map of string request parameters once they are ready.
 */
package unnamed;

import java.util.HashMap;

public interface CommentsParamsCallback {
    void onParamsReady(HashMap<String, String> params);
}
