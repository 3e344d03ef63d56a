package com.daltedex.business.func.hades;

import static org.junit.Assert.assertEquals;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.sdk.Mediation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MediationHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HadesManagerImplTest {

    @Test
    public void embeddedMaterialFetchedWithNoFillEndsInOnFailed() {
        List<String> got = new ArrayList<>();
        // What MediationHost.init's applyMediation does; init itself stops here at a
        // ClassCastException, since the hidden preference keys all read as "" and collide.
        MediationHost.mediationManager = new Mediation().getMediationManager();
        bbase.hades().fetchEmbeddedMaterialByNet(3441, new OnEmbeddedMaterialFetchCallback() {
            @Override
            public void onSuccess(IEmbeddedMaterial material) {
                got.add("success");
            }

            @Override
            public void onFailed() {
                got.add("failed");
            }
        });
        // Exactly one callback, onFailed, and it has already run when the fetch call returns.
        assertEquals(Collections.singletonList("failed"), got);
    }
}
