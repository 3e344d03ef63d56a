/*
 * Gives the usage server host for the device's server region. getDomain() chooses between a lookup
 * by region and DavinciHelper's domain using switch "sw204", which counts as on when unset.
 * UNKNOWN and GLOBAL both map to the USA host, and CHINA uses ServerRegion's own address.
 */
package com.daltedex.business.func.noah.usage;

import android.util.SparseArray;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.DavinciHelper;
import com.daltedex.tark.serverlocating.ServerLocator;
import com.daltedex.tark.serverlocating.ServerRegion;

public class UsageDomain {
    private static final String DOMAIN_USA = "usa-usage.ime.example";
    private static final String DOMAIN_AP = "ap-usage.ime.example";
    private static final String DOMAIN_EU = "eu-usage.ime.example";
    private static final String DOMAIN_CN = ServerRegion.CHINA.getServerAddress();

    /**
     * Filled once in the static block. Keys are ServerRegion int codes, and a code that was never
     * put returns null from getNewDomain.
     */
    private static SparseArray<String> domains = new SparseArray<>();

    static {
        domains.put(ServerRegion.UNKNOWN.getRegion(), DOMAIN_USA);
        domains.put(ServerRegion.GLOBAL.getRegion(), DOMAIN_USA);
        domains.put(ServerRegion.AP.getRegion(), DOMAIN_AP);
        domains.put(ServerRegion.EU.getRegion(), DOMAIN_EU);
        domains.put(ServerRegion.CHINA.getRegion(), DOMAIN_CN);
    }

    public static String getNewDomain(int region) {
        return domains.get(region);
    }

    public static String getDomain() {
        boolean isNewDomain = bbase.switches().isSwitchOpen("sw204", true);
        bbase.log("SwitchNewDomain", String.valueOf(isNewDomain));
        if (isNewDomain) {
            // The region comes from ServerLocator.getServerRegion(true) and is looked up in the
            // domains table.
            return getNewDomain(ServerLocator.getServerRegion(true));
        } else {
            return DavinciHelper.getDomain();
        }
    }
}
