// Stand-in for the Lamech SDK: the server regions an app can be configured for.
package com.daltedex.lamech.common;

public enum Region {
    US, TEST
}
