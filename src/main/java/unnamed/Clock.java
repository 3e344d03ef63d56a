/*
 * Supplies the current time as a long so EventDispatcher can stamp events and check upload
 * intervals.
 */
package unnamed;

public interface Clock {

    long currentTime();
}
