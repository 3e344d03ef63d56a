/*
 * Interface for a component that takes a listener and resolves to a string.
 */
package unnamed;

public interface Resolver {
	public void setListener(Listener listener);
	public String resolve();
}
