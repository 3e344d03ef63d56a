// Stand-in for the Lamech push SDK: keeps the tokens reported to it; delivers nothing and drops the message payloads handed to it.
package com.daltedex.lamech.push;

import java.util.EnumMap;
import java.util.Map;

public final class LamechPush {

    public enum Trigger {
        CREATE, TIMELY
    }

    private static final Map<Channel, String> sTokens = new EnumMap<>(Channel.class);

    private LamechPush() {
    }

    public static synchronized void updateToken(Channel channel, String token, String extra, Trigger trigger) {
        sTokens.put(channel, token);
    }

    public static synchronized void bindToken(Channel channel, String token, String extra, Trigger trigger) {
        sTokens.put(channel, token);
    }

    public static synchronized String getToken(Channel channel) {
        return sTokens.get(channel);
    }

    /** Takes the "msgs" payload of a Lamech push message. */
    public static void handleMessage(String msgs) {
    }
}
