/*
 * A deprecated empty interface, usable only as a type marker.
 */
package unnamed;

@Deprecated
public interface LegacyAdEvents {
}
