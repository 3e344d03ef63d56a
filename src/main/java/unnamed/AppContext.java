/*
 * Process-wide registry holding the AppConfig, key-value store and Context provider the library
 * uses. Each slot starts with an inert default, and the static getters return those until the host
 * calls the setters on getInstance(). The holder class creates the single instance on first use.
 */
package unnamed;

import android.content.Context;

public class AppContext {
    private AppConfig appConfig = new FakeAppConfig();
    private StringKeyValueStore keyValueStore = new NoOpKeyValueStore();
    private ContextProvider contextProvider = new NullContextProvider();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return InstanceHolder.instance;
    }

    public static AppConfig getAppConfig() {
        return InstanceHolder.instance.appConfig;
    }

    public static StringKeyValueStore getKeyValueStore() {
        return InstanceHolder.instance.keyValueStore;
    }

    public static Context getContext() {
        return InstanceHolder.instance.contextProvider.getContext();
    }

    /**
     * False whenever the provider returns null, as the default NullContextProvider does on every
     * call.
     */
    public static boolean hasContext() {
        return InstanceHolder.instance.contextProvider.getContext() != null;
    }

    public void setContextProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setKeyValueStore(StringKeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    static class InstanceHolder {
        private static AppContext instance = new AppContext();
    }
}
