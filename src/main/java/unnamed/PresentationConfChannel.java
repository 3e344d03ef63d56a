/*
 * Channel named PresentationConf whose data comes from PresentationSource and which keeps ten
 * stored versions.
 */
package unnamed;

public class PresentationConfChannel extends DataEntry {
    public PresentationConfChannel() {
        super("PresentationConf");
        this.dataSource = new PresentationSource();
        this.versionManager = new DataVersionManager("PresentationConf", 10);
    }
}
