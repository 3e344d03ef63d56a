/*
 * Base for registry entries, holding an owning holder and a label.
 */
package unnamed;

abstract class BaseEntry {
    protected EntryRegistry.Holder owner;
    protected String label;

    BaseEntry(EntryRegistry.Holder owner, String label) {
        this.owner = owner;
        this.label = label;
    }
}
