/*
 * Builds and sends a device activation request, then stores the server's answer. buildRequestBody
 * collects app, device and config values into a JSON object and sends it to buildUrl's address as
 * a synchronous POST. buildRequestBody must set timestamp before buildSignedParams runs, because
 * buildSignedParams turns it into seconds followed by a three-digit checksum, and that value is
 * what goes into the body. execute clears activate_status before it reads the response.
 * handleResponse then sets the flag again only when the server reports success, and it saves the
 * token and recommend channel in the "token_recommendchannel" preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来向服务器提交激活的请求或是更新的请求
 */
public class ActivateClient {

    /**
     * Holds the reverse of the literal, worked out once when the class loads; buildEncryptData
     * reverses the same literal inline for its key.
     */
    static final String KEY_IDENTIFIER = reverse2("reifitnedi");

    /**
     * Exactly "new" sends the request without a Cookie header; any other value adds the cookie.
     */
    private String activateType;
    private OkHttpClient httpClient;
    private Context context;
    private String cookie;
    /**
     * Set to milliseconds in buildRequestBody, then rewritten by buildSignedParams: for example
     * 123456 ms becomes 123 s, and a checksum of 7 turns that into 123007.
     */
    private long timestamp;

    /**
     * Reads the context from EdenSdk.config, so the config must be set before construction; each
     * instance builds its own OkHttpClient.
     */
    public ActivateClient(String activateType, String cookie) {
        this.activateType = activateType;
        this.context = EdenSdk.config.getContext();
        this.cookie = cookie;
        this.httpClient = new OkHttpClient.Builder().build();
    }

    /**
     *  执行激活
     */
    public void execute() {

        RequestBody requestBody = buildRequestBody();
        // A null body means building failed and the cause was already reported, so nothing is
        // sent.
        if (requestBody == null) {
            return;
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(buildUrl())
                .post(requestBody);

        // 更新信息时在请求头务信息
        if (!activateType.equals("new")) {
            requestBuilder.header("Cookie", cookie);
        }

        Request request = requestBuilder.build();

        Call call = httpClient.newCall(request);

        Response response = null;
        try {
            // Runs the call synchronously, like call.execute(), so this blocks the calling thread
            // until a response or an IOException arrives.
            response = FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }

        // Runs even after an IOException, so a failed or rejected attempt leaves activate_status
        // false; only handleResponse sets it back to true.
        saveBoolean("activate_status", false);
        if (response != null) {
            handleResponse(response);
        }
    }

    /**
     * Returns null when JSON building, the package lookup or UTF-8 encoding throws; those errors
     * are reported, not rethrown.
     */
    private RequestBody buildRequestBody() {
        JSONObject json = new JSONObject();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        boolean hasGet = false;
        double size = 0;
        // Screen metrics are read only when the window service is available; hasGet then decides
        // whether resolution, dpi and physical_size are sent.
        if (dm != null && windowService != null ) {
            windowService.getDefaultDisplay().getMetrics(dm);
            int x = dm.widthPixels * dm.widthPixels;
            int y = dm.heightPixels * dm.heightPixels;
            // Pixel diagonal divided by dots per inch: 1080×1920 at density 3 gives
            // sqrt(1166400+3686400) ≈ 2202.9, divided by 480 ≈ 4.59 inches.
            size = Math.sqrt(x + y) / (dm.density * 160);
            hasGet = true;
        }
        String packageName = context.getPackageName();
        // Must be set before buildSignedParams, which divides this value and appends the checksum
        // to it.
        timestamp = System.currentTimeMillis();

        RequestBody requestBody = null;

        try {
            String app_name = EdenSdk.config.getAppName();
            String app_version = EdenSdk.config.getAppVersionCode();

            // Falls back to the installed package's versionCode when the config gives no version;
            // a failed lookup ends in the NameNotFoundException handler, and the method returns
            // null.
            if (app_version == null) {
                app_version = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
            }

            String identifier = EdenSdk.config.getIdentifier();

            // Of the returned list only entries 0, 2 and 3 are read; they are the arguments passed
            // through unchanged, but this call also rewrites timestamp.
            List<String> l = buildSignedParams(app_name, identifier, Build.VERSION.RELEASE, Build.MODEL, "");

            json.put("app_name", l.get(0));
            json.put("app_version", app_version);
            json.put("activate_type", activateType);
            json.put("os_name", "android");
            json.put("os_version", l.get(2));
            json.put("device_info", l.get(3));

            if (EdenSdk.config!= null && EdenSdk.config.getChannelCode() != null) {
                json.put("channel_code", EdenSdk.config.getChannelCode());
            }
            if (EdenSdk.config!= null && EdenSdk.config.getCorp2345Appid() != null) {
                json.put("corp_2345_appid", EdenSdk.config.getCorp2345Appid());
            }
            if (EdenSdk.config!= null && EdenSdk.config.getCorp2345Cid() != null) {
                json.put("corp_2345_cid", EdenSdk.config.getCorp2345Cid());
            }

            if (EdenSdk.config!= null && EdenSdk.config.getOtherParams() != null) {
                // JSONObject.put replaces existing keys, so an extra param named like an earlier
                // field overrides it, and fields put later in this method override these extra
                // params.
                for (OtherParam p : EdenSdk.config.getOtherParams()) {
                    json.put(p.getKey(), p.getValue());
                }
            }

            try {
                // The IMEI is trimmed and left out when empty; if reading it throws, simid and mnc
                // are sent as empty strings.
                String imei = EdenSdk.getImei();
                if (!TextUtils.isEmpty(imei)) {
                    json.put("imei", imei.trim());
                }
                json.put("simid", EdenSdk.getSimId());
                json.put("mnc", EdenSdk.getMnc());
            } catch (SecurityException e) {
                ErrorReporter.report(e);
                json.put("simid","");
                json.put("mnc", "");
            } catch (NullPointerException e) {
                ErrorReporter.report(e);
                json.put("simid","");
                json.put("mnc", "");
            }

            // Locale like zh-CN
            String locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
            json.put("locale", locale);

            json.put("manufacturer", Build.MANUFACTURER);

            json.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
            json.put("wifi", WifiUtils.getWifiState(context));
            // Here the value is already the seconds-plus-checksum form made by buildSignedParams.
            json.put("timestamp", timestamp);
            if (hasGet) {
                json.put("resolution", dm.heightPixels + "*" + dm.widthPixels);
                json.put("dpi", String.valueOf(dm.densityDpi));
                // Two decimals formatted with the default locale, for example 4.59.
                json.put("physical_size", String.format("%.2f", size));
            }

            if (EdenSdk.config!= null && EdenSdk.config.getRecommendChannelCode() != null) {
                json.put("recommend_channel", EdenSdk.config.getRecommendChannelCode());
            }

            if (EdenSdk.config!= null && EdenSdk.config.getProductCategory() != null) {
                json.put("product_category", EdenSdk.config.getProductCategory());
            }

            json.put("sys_app",EdenSdk.config.isSysApp());

            if (EdenSdk.config != null && EdenSdk.config.getUUID() != null) {
                json.put("uuid", EdenSdk.config.getUUID());
            }

            // Sends the MD5 hex of the secret key from HashUtils.
            json.put("enc", HashUtils.md5Stream(HashUtils.getSecretKey()));

            String enc_data = buildEncryptData();
            json.put("enc_data", enc_data);

            if (EdenSdk.config!= null && EdenSdk.config.isDebugMode()) {
                Log.i("Eden", json.toString());
            }
            String post_body = json.toString();
            // The body is the JSON text encoded as UTF-8.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), post_body.getBytes("UTF-8"));

        } catch (JSONException e) {
            ErrorReporter.report(e);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(e);
        }

        return requestBody;
    }

    /**
     * Merges the config's encrypt-info map, then adds the current identifier and AID under
     * reversed-literal keys, overriding map entries that have the same keys. The JSON text is
     * passed to sha256Sign, so the result is null if signing fails.
     */
    private String buildEncryptData() throws JSONException {
        JSONObject json = new JSONObject();

        if (EdenSdk.config != null && EdenSdk.config.getEncryptInfo() != null) {
            for(Map.Entry<String, String> item : EdenSdk.config.getEncryptInfo().entrySet()) {
                json.put(item.getKey(), item.getValue());
            }
        }

        if (EdenSdk.config != null && EdenSdk.config.getCurrentIdentifier() != null) {
            json.put(reverse2("reifitnedi"), EdenSdk.config.getCurrentIdentifier());
        }

        if (EdenSdk.config != null && EdenSdk.config.getAID() != null) {
            json.put(reverse2("di_diordna"), EdenSdk.config.getAID());
        }


        return HashUtils.sha256Sign(json.toString());
    }

    /**
     * Only a 200 response with a body is parsed. A missing error_code or invalid JSON ends in the
     * JSONException handler, and the status stays false.
     */
    private void handleResponse(Response response) {
        try {
            int statusCode = response.code();

            if (EdenSdk.config!= null && EdenSdk.config.isDebugMode()) {
                Log.i("Eden", "statusCode: " + statusCode);
            }

            ResponseBody body = response.body();

            if (statusCode == 200 && body != null) {
                // The body can be read only once; a second read throws IllegalStateException,
                // which is caught below.
                String content = body.string();
                JSONObject json = new JSONObject(content);

                int errorCode = json.getInt("error_code");

                if (EdenSdk.config!= null && EdenSdk.config.isDebugMode()) {
                    Log.i("Eden", "errorCode: " + errorCode);
                }

                if (errorCode == 1000) {
                    // Error code 1000 is passed to the config's input-error callback; codes other
                    // than 0 and 1000 are ignored.
                    EdenSdk.config.onInputError();
                } else if (errorCode == 0) {
                    String token = response.header("Set-Cookie");
                    String recommendChannel = "";
                    // recommend_channel is saved only when a Set-Cookie token came back and the
                    // field is present and not null.
                    if (!TextUtils.isEmpty(token)) {
                        saveString("token", token);
                        if (!json.isNull("recommend_channel")) {
                            recommendChannel = json.getString("recommend_channel");
                            saveString("recommend_channel", recommendChannel);
                        }
                    }
                    // Set for error code 0 even when no token header came back.
                    saveBoolean("activate_status", true);
                }
            }
        } catch (IllegalStateException e) {
            ErrorReporter.report(e);
        } catch (IOException e) {
            ErrorReporter.report(e);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
    }

    private String buildUrl() {
        EdenConfig config = EdenSdk.config;
        boolean useHttps = config.useHttps();

        StringBuilder builder = new StringBuilder();
        String serverAddr = config.getServerAddress();
        int port = config.useHttps() ? config.getHttpsPort() : config.getHttpPort();
        if (useHttps) {
            builder.append("https://");
        } else {
            builder.append("http://");
        }
        int i = serverAddr.indexOf('/');
        if (i == -1) {
            builder.append(serverAddr).append(":").append(port);
        } else {
            builder.append(serverAddr.substring(0, i))
                    .append(":").append(port)
                    .append(serverAddr.substring(i));
        }
        builder.append(config.getRequestPath());

        String url = builder.toString();
        return url;
    }

    private String hashMd5(String oldstr) {
        return HashUtils.md5Stream(oldstr);
    }

    /**
     * Writes to the private "token_recommendchannel" preferences with commit, which writes to disk
     * before returning; EdenSdk.config is dereferenced first, so it must be set.
     */
    void saveString(String key, String token) {
        SharedPreferences.Editor editor = EdenSdk.config.getContext()
                .getSharedPreferences("token_recommendchannel", Context.MODE_PRIVATE).edit();
        editor.putString(key, token);
        if (EdenSdk.config!= null && EdenSdk.config.isDebugMode())
            Log.i("EdenSava", key + ":  " + token);
        editor.commit();
    }

    /**
     * Same store and synchronous commit as saveString, for boolean flags.
     */
    void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = EdenSdk.config.getContext()
                .getSharedPreferences("token_recommendchannel", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        if (EdenSdk.config!= null && EdenSdk.config.isDebugMode())
            Log.i("EdenSava", key + ":  " + value);
        editor.commit();
    }

    /**
     * Returns the characters in reverse order, for example "abc" gives "cba".
     */
    private static String reverse2(String str2) {
        StringBuffer sb2 = new StringBuffer(str2);
        return sb2.reverse().toString();
    }

    // l.get(0)  app_name
    // l.get(1)  identifier
    // l.get(2)  os_version
    // l.get(3)  device_info
    // l.get(4)  enc_data
    // Also turns timestamp into seconds followed by a three-digit checksum.
    private List<String> buildSignedParams(String app_name, String identifier, String os_version, String device_info, String old_enc_data)
    {
        // Each 10-character key is XORed character by character with this 10-character array to
        // make one numeric block per argument.
        char[] secretarr = "cootekeden".toCharArray();
        String key1 = "S__DU[VSS_";
        String key2 = "S[ZMVZUTP_";
        String key3 = "S__DU[UUV_";
        String key4 = "S]_C][SQQ]";
        String key5 = "SVYETY]PTW";
        String key6 = "S__FV[W]]Y";
        String key7 = "S__B\\S\\S\\_";

        // Six inputs; the last one is the timestamp in whole seconds.
        String[] args = {app_name, identifier, os_version, device_info, old_enc_data, Long.toString(timestamp / 1000)};

        // From here on timestamp is in seconds, until the checksum digits are appended below.
        timestamp /= 1000;
        int len = args.length;
        List<String> l = new ArrayList<String>();
        l.add(app_name);


        // Argument i uses key i % 7.
        String key[] = {key1, key2, key3, key4, key5, key6, key7};
        int mod = key.length;
        String identifierTmp = identifier;
        l.add(identifierTmp);


        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i ++)
        {
            String tmp = args[i];
            // Even-indexed arguments are appended as they are and odd ones reversed, so identifier
            // "ab12" is appended as "21ba".
            if ((0x1 & i) == 0)
            {
                sb.append(tmp);
            }
            else
            {
                sb.append(reverse2(tmp));
            }

            StringBuffer enc_data_key_sb = new StringBuffer();
            for (int j = 0; j < secretarr.length; j ++)
            {
                try
                {
                    enc_data_key_sb.append((char) (Integer.valueOf(secretarr[j]) ^ Integer.valueOf(key[i % mod].charAt(j))));
                }
                catch (Exception e)
                {
                    ErrorReporter.report(e);
                }
            }
            // Long.valueOf requires the XOR result to be all digits; the round trip drops leading
            // zeros, so "0042" appends "42".
            sb.append(Long.toString(Long.valueOf(enc_data_key_sb.toString())));
        }

        // The list is filled in argument order, which keeps the fixed indexes listed above.
        l.add(os_version);

        String enc = hashMd5(sb.toString());
        long encInt = 1;
        // Multiplies the character codes of the MD5 hex, modulo 1000000007, starting from 1: hex
        // "a1" gives 97 × 49 = 4753.
        for (int i = 0; i < enc.length(); i ++)
        {
            encInt = encInt * Integer.valueOf(enc.charAt(i)) % 1000000007;
        }
        l.add(device_info);

        // Keeps the last three digits, so 4753 becomes 753.
        encInt = encInt % 1000;

        // Appends the checksum as three digits, which equals seconds × 1000 + checksum: 123 s and
        // 753 give 123753, and a checksum of 7 gives 123007.
        timestamp = (long) (Long.valueOf(Long.toString(timestamp) + String.format("%03d", encInt)));

        l.add(old_enc_data);

        return l;
    }

}
