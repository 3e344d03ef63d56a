/*
 * Creates the notification channel object that matches a channel code produced by
 * NotificationUtils.
 */
package unnamed;

import android.content.Context;

public class PlayerFactory {
    public static NotificationChannelBase create(Context context, int systemChannelType){
        NotificationChannelBase channel;
        switch (systemChannelType) {
            case 31: // high priority with vibrate
                channel = new HighPriorityVibrateChannel(context);
                break;
            case 32: // low priority
                channel = new LowPriorityChannel(context);
                break;
            case 33: // high priority
                channel = new HighPriorityChannel(context);
                break;
            // Any unlisted code, including the 30 that NotificationUtils produces, gets a
            // LowPriorityVibrateChannel.
            default:
                channel = new LowPriorityVibrateChannel(context);
        }
        return channel;
    }
}
