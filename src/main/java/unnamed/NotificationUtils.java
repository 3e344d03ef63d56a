/*
 * Maps notification type strings to codes, and builds a channel through PlayerFactory with the
 * given sound type set on it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class NotificationUtils {

    public static NotificationChannelBase createPlayer(Context context, int soundType, boolean isForeground, int notificationType){
        int systemChannelType;
        switch (notificationType) {
            case 21: // heads-up notification
                // Heads-up gives 31 in the foreground and 33 otherwise; any other type gives 30 or
                // 32, and PlayerFactory turns 30 into its default channel.
                systemChannelType = isForeground ? 31 : 33;
                break;
            default:
                systemChannelType = isForeground ? 30 : 32;
        }
        NotificationChannelBase player = PlayerFactory.create(context, systemChannelType);
        player.setSoundType(soundType);

        return player;
    }

    public static boolean isNormal(@Nullable String type){
        return TextUtils.equals("normal", type);
    }

    public static int getNotificationType(@Nullable String notificationType){
        // Only the exact string "heads-up" yields 21; null, empty or any other value yields 20.
        return (TextUtils.isEmpty(notificationType) || !TextUtils.equals("heads-up", notificationType)) ? 20 : 21;
    }
}
