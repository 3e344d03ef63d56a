/*
 * Holds the per-request identity, meaning the app name, token, version code and current and
 * previous identifiers, plus the server address that ExpSyncer hands to RequestSender. The address
 * is either the non-empty one passed in, which is then fixed and ignores later region updates, or
 * one built from the activate region, which updateActivateRegion rebuilds.
 */
package unnamed;

import android.text.TextUtils;

import com.daltedex.ezalter.EzalterClient;

public class RequestContext {
    public String appName;
    public String appToken;
    public int appVersion;
    public final String md5Identifier;
    public final String rawIdentifier;
    public final String lastMd5Identifier;
    public final String lastRawIdentifier;
    public String serverAddress;
    /**
     * Set only in the constructor, and true only when a non-empty address was supplied.
     */
    private boolean isFixedServerAddress = false;

    RequestContext(String appName, int appVersion, String token, EzalterClient.ActivateRegion region,
                   String md5Identifier, String rawIdentifier, String lastMd5Identifier, String lastRawIdentifier,
                   String serverAddress) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.appToken = token;
        this.md5Identifier = md5Identifier;
        this.rawIdentifier = rawIdentifier;
        this.lastMd5Identifier = lastMd5Identifier;
        this.lastRawIdentifier = lastRawIdentifier;
        if (TextUtils.isEmpty(serverAddress)) {
            this.serverAddress = buildServerAddress(region);
        } else {
            this.serverAddress = serverAddress;
            this.isFixedServerAddress = true;
        }
    }

    void updateActivateRegion(EzalterClient.ActivateRegion region) {
        if (isFixedServerAddress) {
            EzalterLog.logWarn("RequestContext", "updateActivateRegion: fixed server address ignore region update, return!!!");
        } else {
            this.serverAddress = buildServerAddress(region);
        }
    }

    private String buildServerAddress(EzalterClient.ActivateRegion region) {
        // A null region falls back to US. The region name is lowercased and substituted into the
        // format string returned by client.a for the key ezalter_server_address; for US the
        // inserted text is "us".
        if (region == null) {
            region = EzalterClient.ActivateRegion.US;
        }
        EzalterClient client = EzalterClient.getInstance();
        return String.format(client.a("ezalter_server_address",
                "https://%s-experiments.service.example"), region.toString().toLowerCase());
    }

    @Override
    public String toString() {
        return "RequestContext{" +
                "appName='" + appName + '\'' +
                ", appToken='" + appToken + '\'' +
                ", appVersion=" + appVersion +
                ", md5Identifier='" + md5Identifier + '\'' +
                ", rawIdentifier='" + rawIdentifier + '\'' +
                ", lastMd5Identifier='" + lastMd5Identifier + '\'' +
                ", lastRawIdentifier='" + lastRawIdentifier + '\'' +
                ", serverAddress='" + serverAddress + '\'' +
                ", isFixedServerAddress=" + isFixedServerAddress +
                '}';
    }
}
