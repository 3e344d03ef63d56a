/*
 * Reads the channel config from the JSON stored under PresentationConf.
 */
package unnamed;

public class PresentationConfig extends ConfigSource {
    @Override
    protected String getConfigKey() {
        return "PresentationConf";
    }
}
