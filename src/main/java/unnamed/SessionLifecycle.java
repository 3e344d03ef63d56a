/*
 * Two steps for a session: begin it, then report it.
 */
package unnamed;

public interface SessionLifecycle {

    void startSession();

    void reportSession();
}
