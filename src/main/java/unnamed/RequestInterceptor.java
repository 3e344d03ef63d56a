package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stamps every push-server request with the app's name, version, locale and token.
 */
class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        AppConfig config = AppContext.getAppConfig();
        // header replaces any value already set under the same name.
        Request.Builder builder = chain.request().newBuilder()
                .header("app_version", String.valueOf(ApiClientInfo.getVersionCode()))
                .header("version_name", ApiClientInfo.getVersionName())
                .header("locale", ApiClientInfo.getLocale());
        // app_name and token are added only when set; a null is left off.
        if (config.getAppName() != null) {
            builder.header("app_name", config.getAppName());
        }
        if (config.getToken() != null) {
            builder.header("token", config.getToken());
        }
        return chain.proceed(builder.build());
    }
}
