/*
 * Implements ITestMediationConfig with methods that keep none of their arguments and have no
 * effect. Group weights, placements, refresh, auto-cache, preload and bidding settings passed here
 * change nothing. MediationImpl creates one lazily and returns the same instance from
 * getTestMediationConfig.
 */
package unnamed;

import com.eldedor.android.mediation.api.ITestMediationConfig;
import com.eldedor.android.mediation.api.MaterialViewElement;
import com.eldedor.android.mediation.api.TestAutoCacheConfig;
import com.eldedor.android.mediation.api.TestRefreshConfig;

import java.util.List;

class TestMediationConfigImpl implements ITestMediationConfig {

    @Override
    public void addGroup(int space_id, String[] groupLabels, double[] weights, int defaultIndex, boolean multiWeights, boolean switchToFixed, boolean removeExist) {

    }

    @Override
    public void setDefaultPlacement(String sourceName, String placement) {

    }

    @Override
    public void skipConfigUpdating(boolean skip) {

    }

    @Override
    public void enableAutoCache(int show_area, boolean enable) {

    }

    @Override
    public void supportMultiClickRegion() {

    }

    @Override
    public void supportMultiClickRegion(List<MaterialViewElement> elements) {

    }

    @Override
    public void enableImagePreload(int show_area, boolean enable) {

    }

    @Override
    public void setRefreshConfig(String sourceName, List<TestRefreshConfig> configs) {

    }

    @Override
    public void enableHeadBidding(boolean enable) {

    }

    @Override
    public void setAutoCacheConfig(int show_area, TestAutoCacheConfig config) {

    }

}
