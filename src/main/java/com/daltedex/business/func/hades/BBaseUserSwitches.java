package com.daltedex.business.func.hades;

/**
 * Ad switches of the current user, handed to the Hades manager by the host app.
 */
public class BBaseUserSwitches {
}
