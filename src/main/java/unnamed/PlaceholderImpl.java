/*
 * Implements ConfigStore with no members of its own.
 */
package unnamed;

class PlaceholderImpl implements ConfigStore {

}
