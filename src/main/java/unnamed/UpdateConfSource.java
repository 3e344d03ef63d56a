/*
 * Data source for a key given by the caller, with an empty JSON object as its default. Both flags
 * are false, so doUpdate never stores fetched values for it.
 */
package unnamed;

public class UpdateConfSource extends DataSource {

    public UpdateConfSource(String key) {
        super(key);
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected boolean isOnlineOnly() {
        return false;
    }

    @Override
    protected String getDefaultValue() {
        return "{}";
    }

    @Override
    protected String getCurrentValue() {
        // Throws IndexOutOfBoundsException when no value was appended.
        return values.get(0);
    }
}
