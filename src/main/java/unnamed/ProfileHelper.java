/*
 * Performs the blocking login and logout POSTs against the server base URL from DeviceUtil and
 * turns each reply into an integer code. Both methods return 400 without a request when the
 * network is unavailable, the reply's error_code when it parses as JSON, and -1 when the reply is
 * empty or not JSON. They run on the calling thread; here they are called from the background work
 * of LoginTask and LogoutTask. Callers treat 0 as success and 1001 as an invalid token.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileHelper {

    private static volatile ProfileHelper instance;
    /**
     * Double-checked lazy singleton; the volatile field makes the built instance visible across
     * threads.
     */
    public static ProfileHelper getInstance() {
        if (instance == null) {
            synchronized (ProfileHelper.class) {
                if (instance == null) {
                    instance = new ProfileHelper();
                }
            }
        }
        return instance;
    }
    private ProfileHelper(){}

    /**
     * login to the server.
     * @param message    json string
     * @return           operation result, eg. success, failure, token invalid, etc.
     */
    public int login(String message) {
        if (!NetworkUtils.isNetworkAvailable(AccountSession.getContext())) {
            Logger.i("ProfileHelper", "network not available");
            return 400;
        }

        String api = DeviceUtil.getTestServerUrl() + "/auth/login/v2";
        Logger.i("ProfileHelper", "api= [%s]", api);
        Logger.i("phone-log-in","ProfileHelper.login()  ");
        String response = HttpRequester.post(api, message);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responseObj = new JSONObject(response);
                // optInt gives 0 when error_code is missing or not a number, so such a reply reads
                // as success.
                return responseObj.optInt("error_code");
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
        return -1;
    }

    /**
     * logout from the server.
     * @return           operation result, eg. success, failure, token invalid, etc.
     */
    public int logout() {
        Logger.i("ProfileHelper", "logout");
        if (!NetworkUtils.isNetworkAvailable(AccountSession.getContext())) {
            Logger.i("ProfileHelper", "network not available");
            return 400;
        }
        Logger.i("phone-log-in","ProfileHelper.logout()  ");
        // The logout POST carries no body.
        String logoutRet = HttpRequester.post(DeviceUtil.getTestServerUrl() + "/auth/logout/v2", null);
        Logger.i("ProfileHelper", "logoutRet = [%s]", logoutRet);

        if (!TextUtils.isEmpty(logoutRet)) {
            try {
                JSONObject responseObj = new JSONObject(logoutRet);
                return responseObj.optInt("error_code");
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
        return -1;
    }

}
