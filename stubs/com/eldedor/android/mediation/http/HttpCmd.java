// Stand-in for the mediation SDK's server commands (com.eldedor.android.mediation), not served by any registry: there is no mediation server, so no command has an address.
package com.eldedor.android.mediation.http;

public enum HttpCmd {
    GET_FUNCTION_CONFIG;

    public String getUrl() {
        return "";
    }
}
