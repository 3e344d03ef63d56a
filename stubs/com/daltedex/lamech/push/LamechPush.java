// Stand-in for the Lamech push SDK: keeps the tokens reported to it and the message payloads handed to it; delivers nothing itself.
package com.daltedex.lamech.push;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class LamechPush {

    public enum Trigger {
        CREATE, TIMELY
    }

    private static final Map<Channel, String> sTokens = new EnumMap<>(Channel.class);
    private static final List<String> sMessages = new ArrayList<>();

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
    public static synchronized void handleMessage(String msgs) {
        sMessages.add(msgs);
    }

    public static synchronized List<String> getHandledMessages() {
        return new ArrayList<>(sMessages);
    }
}
