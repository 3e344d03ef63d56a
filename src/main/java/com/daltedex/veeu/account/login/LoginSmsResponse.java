package com.daltedex.veeu.account.login;

/**
 * Answer of the login SMS request; no screen of this build reads its fields.
 */
public class LoginSmsResponse {
}
