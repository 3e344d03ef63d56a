/*
 * Ties a table name to the config and data sources, the request builder and the version manager
 * for one entry. getJson reads from the data source, load rolls the version back and save clears
 * it. The lifecycle hooks do nothing here and are meant for subclasses to override.
 */
package unnamed;

public class DataEntry {

    protected String tableName;
    protected ConfigSource configSource;
    protected RequestBuilder requestBuilder;
    protected DataSource dataSource;
    protected DataVersionManager versionManager;

    /**
     * Only tableName is set here. dataSource and versionManager have to be assigned before
     * getJson, load or save are called.
     */
    public DataEntry(String tableName) {
        this.tableName = tableName;
    }

    public String getJson() {
        return this.dataSource.getData();
    }

    public void load() {
        this.versionManager.rollBack();
    }

    public void save() {
        this.versionManager.clearVersion();
    }

    protected void onPrepare() {

    }

    protected void onEnable() {

    }

    protected void onDisable() {

    }

    protected void onRelease() {

    }
}
