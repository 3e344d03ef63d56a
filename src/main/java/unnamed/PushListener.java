/*
 * Receives token and message events from push channels, each one tagged with the channel it came
 * from.
 */
package unnamed;

import com.daltedex.lamech.push.Channel;

public interface PushListener {
    void onToken(Channel channel, String token);

    void onPassThroughMessage(Channel channel, String message);

    void onNotifyMessage(Channel channel, String message);

    void onNotifyMessageClicked(Channel channel, String message);
}
