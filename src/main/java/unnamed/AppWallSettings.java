/*
 * A lazily created singleton that answers every settings query by delegating to
 * AppWallSdk.settingsProvider, looked up on each call so a provider set later takes effect. With
 * no provider, the server URL and token come back as empty strings, which makes AppWallLoader skip
 * its network request. The experiment mark and mcc come back null, and the WebView and toolbar
 * hooks do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AppWallSettings implements AppWallSettingsProvider {
    private static AppWallSettings instance;

    private AppWallSettings() {
    }

    /**
     * Double-checked creation under the class lock builds the instance only once.
     */
    public static AppWallSettings getInstance() {
        if (instance == null) {
            synchronized (AppWallSettings.class) {
                if (instance == null) {
                    instance = new AppWallSettings();
                }
            }
        }
        return instance;
    }


    @NonNull
    @Override
    public String getServerUrl() {
        // Returns empty rather than null when no provider is set, to keep the NonNull contract.
        return AppWallSdk.settingsProvider == null ? "" : AppWallSdk.settingsProvider.getServerUrl();
    }

    @NonNull
    @Override
    public String getToken() {
        return AppWallSdk.settingsProvider == null ? "" : AppWallSdk.settingsProvider.getToken();
    }

    @Nullable
    @Override
    public String getEzalterExperimentMark() {
        return AppWallSdk.settingsProvider == null ? null : AppWallSdk.settingsProvider.getEzalterExperimentMark();
    }

    @Nullable
    @Override
    public String getMcc() {
        return AppWallSdk.settingsProvider == null ? null : AppWallSdk.settingsProvider.getMcc();
    }

    @Override
    public void addCustomJavaScriptInterface(@NonNull WebView webView) {
        if (AppWallSdk.settingsProvider != null) {
            AppWallSdk.settingsProvider.addCustomJavaScriptInterface(webView);
        }
    }

    @Override
    public void appendViewInToolbar(@NonNull Context context, @NonNull FrameLayout frameToolbar) {
        if (AppWallSdk.settingsProvider != null) {
            AppWallSdk.settingsProvider.appendViewInToolbar(context, frameToolbar);
        }
    }
}
