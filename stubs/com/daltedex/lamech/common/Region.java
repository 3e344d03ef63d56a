// Stand-in for the Lamech SDK: the server regions an app can be configured for.
package com.daltedex.lamech.common;

public enum Region {
    US, TEST;

    /** Base URL of the region's push server (the stand-in's own placeholder hosts). */
    public String getFullHost() {
        return "https://" + name().toLowerCase() + "-push.lamech.example/";
    }
}
