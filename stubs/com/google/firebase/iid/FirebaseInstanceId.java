// Stand-in for Firebase Instance ID: no Firebase here, so there is no token until one is set.
package com.google.firebase.iid;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /** Hands the stand-in the token a real registration would have produced. */
    public void setToken(String token) {
        this.token = token;
    }

    public void deleteInstanceId() throws IOException {
        token = null;
    }
}
