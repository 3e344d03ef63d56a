/*
 * Empty abstract base for the service starters; it adds no members to ServiceStarter.
 */
package unnamed;

public abstract class AbstractServiceStarter implements ServiceStarter {
}
