// Stand-in for the mediation SDK (com.eldedor.android.mediation), not served by any registry: initialises a mediation with no ad platforms.
package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.IUtility;

import java.util.ArrayList;

public class MediationInitializer {

    public static void initialize(IMediation mediation, Context hostContext, Context context,
                                  IMediationDataCollector dataCollector, IUtility utility) {
        mediation.initMediationManager(hostContext, context, new ArrayList<IPlatform>(), dataCollector, utility);
    }
}
