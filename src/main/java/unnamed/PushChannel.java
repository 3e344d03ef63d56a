/*
 * Contract for a push channel: start it, then read the token it last received.
 */
package unnamed;

public interface PushChannel {
    void start();

    String getToken();
}
