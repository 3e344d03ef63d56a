// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import java.util.List;

public interface ITestMediationConfig {
    void addGroup(int spaceId, String[] groupLabels, double[] weights, int defaultIndex, boolean multiWeights, boolean switchToFixed, boolean removeExist);

    void setDefaultPlacement(String sourceName, String placement);

    void skipConfigUpdating(boolean skip);

    void enableAutoCache(int showArea, boolean enable);

    void supportMultiClickRegion();

    void supportMultiClickRegion(List<MaterialViewElement> elements);

    void enableImagePreload(int showArea, boolean enable);

    void setRefreshConfig(String sourceName, List<TestRefreshConfig> configs);

    void enableHeadBidding(boolean enable);

    void setAutoCacheConfig(int showArea, TestAutoCacheConfig config);
}
