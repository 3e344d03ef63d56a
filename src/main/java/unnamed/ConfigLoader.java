/*
 * Parses the feeds_config.json asset with Gson into the static config, then writes each material's
 * key and id into preferences, so getInt on that key returns the id. A prefetch material triggers
 * an ad request only when its id equals the one stored under VeeU_native_feedslistother and the
 * host reports debug.
 */
package unnamed;

import android.content.Context;

import com.daltedex.veeu.BiuConfig;
import com.daltedex.veeu.BiuConfigMaterial;
import com.daltedex.veeu.ad.AdFetchManager;
import com.google.gson.Gson;

public class ConfigLoader {


    private static BiuConfig config;

    public static BiuConfig getConfig() {
        return config;
    }

    public static void loadConfig(Context context) {
        String loadState = FileSaver.readAsset(context, "feeds_config.json");
        Gson gson = new Gson();
        config = gson.fromJson(loadState, BiuConfig.class);
        if (config != null) {
            BiuConfigMaterial[] materials = config.getMaterial();
            if (materials != null) {
                for (BiuConfigMaterial material : materials) {
                    // The id is stored before the check below, so a material whose own key is
                    // VeeU_native_feedslistother compares equal to itself.
                    PreferenceStore.getInstance().putInt(material.getKey(), material.getDavinciId());
                    if (material.isPrefetch()) {
                        if (material.getDavinciId() == PreferenceStore.getInstance().getInt("VeeU_native_feedslistother")
                            && AccountSession.getHost() != null && AccountSession.getHost().isDebug()) {
                            AdFetchManager.requestAd(material.getDavinciId(), null);
                        }
                    }
                }
            }
        }
    }
}
