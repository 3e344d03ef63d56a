// Stand-in for the Hades SDK's implicit broadcast registration (no registry serves it): registers no receiver.
package com.android.utils.hades.sdk;

import android.content.Context;

public final class ImplicitRegisterReceiver {

    private ImplicitRegisterReceiver() {
    }

    public static void register(Context context) {
    }
}
