package unnamed;

/**
 * The user's push notification switch, which the "turn on notifications" task flips and the
 * reminder alarms obey, and the progress of the treasure box task.
 */
public class VideoBallSettings {
    private static final VideoBallSettings instance = new VideoBallSettings();

    private int taskFinished;
    private int taskTotal;

    public static VideoBallSettings getInstance() {
        return instance;
    }

    public static boolean isEnabled() {
        // Defaults to on, so a user who never touched the switch gets notifications.
        return PreferenceStore.getInstance().getBoolean("PUSH_NOTIFICATION_SWITCH", true);
    }

    public static void setEnabled(boolean enabled) {
        // Same key as isEnabled; both are static, so the switch needs no instance.
        PreferenceStore.getInstance().putBoolean("PUSH_NOTIFICATION_SWITCH", enabled);
    }

    public void updateTaskProgress(int finished, int total) {
        taskFinished = finished;
        taskTotal = total;
    }
}
