/*
 * Front end for the two network calls. It builds one RequestContext from the app name, token,
 * identifiers and the app version code, keeps it, and passes it to the RequestSender for prefetch
 * and experiment sync. updateToken changes that shared context, so later calls use the new token
 * and, unless the server address was fixed, a region-derived address.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.ezalter.EzalterClient;

class ExpSyncer {
    private final RequestContext requestContext;
    private final Context context;
    private final RequestSender requestSender;

    ExpSyncer(Context context, RequestSender requestSender, String appName, String token,
              EzalterClient.ActivateRegion activateRegion, String md5Identifier, String rawIdentifier,
              String lastMd5Identifier, String lastRawIdentifier, String serverAddress) {
        this.context = context;
        this.requestSender = requestSender;

        int appVersion = CursorCloser.getVersionCode(this.context);
        this.requestContext = new RequestContext(appName, appVersion, token, activateRegion,
                md5Identifier, rawIdentifier, lastMd5Identifier, lastRawIdentifier, serverAddress);
    }

    void updateToken(String newToken, EzalterClient.ActivateRegion region) {
        requestContext.appToken = newToken;
        requestContext.updateActivateRegion(region);
    }

    PrefetchResult prefetch() {
        PrefetchResult result;
        // TextUtils.isEmpty treats null and "" alike. Either way no request is sent, and the
        // result carries -1, -1 and "empty token", with empty collections from fillResult.
        if (TextUtils.isEmpty(requestContext.appToken)) {
            result = new PrefetchResult(requestContext.serverAddress, CursorCloser.getNetworkType(context))
                    .fillResult(-1, -1, "empty token", null, null);
        } else {
            result = requestSender.sendPrefetchRequest(requestContext);
        }
        return result;
    }

    SyncExpResult syncExp(SyncRequest syncRequest) {
        SyncExpResult result;
        if (TextUtils.isEmpty(requestContext.appToken)) {
            result = new SyncExpResult(requestContext.serverAddress, CursorCloser.getNetworkType(context))
                    .fillResult(-1, -1, "empty token", null);
        } else {
            result = requestSender.sendSyncExpRequest(requestContext, syncRequest);
        }
        return result;
    }
}
