/*
 * Built-in UpdateConf channel queued at init; its request builder is null, so doUpdate returns at
 * once and the channel is never fetched.
 */
package unnamed;

public class UpdateConfChannel extends DataEntry {
    public UpdateConfChannel() {
        super("UpdateConf");
        this.configSource = null;
        this.requestBuilder = null;

        this.dataSource = new UpdateConfSource("UpdateConf");
        this.versionManager = new DataVersionManager("UpdateConf", 1);
    }
}
