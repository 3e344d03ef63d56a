/*
 * Holds a value and a model for subclasses, and clear() nulls both.
 */
package unnamed;

public abstract class StateHolder<V, M> {
    protected V value;
    protected M model;

    public void clear() {
        value = null;
        model = null;
    }
}
