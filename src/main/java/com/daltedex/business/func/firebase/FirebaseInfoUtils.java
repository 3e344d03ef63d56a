package com.daltedex.business.func.firebase;

import com.daltedex.business.bbase;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * The Firebase registration token and the Firebase project id of this app.
 */
public final class FirebaseInfoUtils {

    private FirebaseInfoUtils() {
    }

    public static String getFirebaseToken() {
        // May be null until Firebase has issued a token.
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * The "project_id" string resource the Firebase setup writes; null when the app has none.
     */
    public static String getProjectId() {
        // getIdentifier gives 0 when the resource does not exist.
        int id = bbase.app().getResources().getIdentifier("project_id", "string", bbase.app().getPackageName());
        return id == 0 ? null : bbase.app().getString(id);
    }
}
