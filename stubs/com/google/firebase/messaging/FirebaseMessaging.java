// Stand-in for Firebase Messaging: subscribes to nothing, sends nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Firebase returns a Task<Void> here. This stub returns nothing and subscribes to no topic.
     */
    public void subscribeToTopic(String topic) {
    }
}
