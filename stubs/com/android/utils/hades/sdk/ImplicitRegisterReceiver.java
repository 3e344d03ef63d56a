// Stand-in for the Hades SDK's implicit broadcast registration (no registry serves it): registers no receiver, only notes that it was asked.
package com.android.utils.hades.sdk;

import android.content.Context;

public final class ImplicitRegisterReceiver {
    private static boolean registered;

    private ImplicitRegisterReceiver() {
    }

    public static void a(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
