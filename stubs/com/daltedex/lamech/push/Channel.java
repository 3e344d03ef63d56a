// Stand-in for the Lamech push SDK: the push channels a token can come from.
package com.daltedex.lamech.push;

public enum Channel {
    FCM
}
