/*
 * Integer state codes passed to a PlaceholderView: a response maps to 3, a failure to 5.
 */
package com.daltedex.veeu.network;

public class State {
    public static final int STATE_NONE = 0;
    public static final int STATE_REQUEST = 1;
    public static final int STATE_PLACEHOLDER = 2;
    public static final int STATE_LOAD_DATA = 3;
    public static final int STATE_RESET = 4;
    public static final int STATE_ERROR = 5;
}
