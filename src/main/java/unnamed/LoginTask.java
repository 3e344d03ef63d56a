/*
 * Sends a third-party account token to the server on a background thread and hands the result to a
 * listener on the main thread. execute takes [token, triggerSource, loginType]. For Google (15)
 * the token is refetched from the stored account name; for Facebook (16) it is sent as given.
 * ProfileHelper's code decides the outcome: 0 gives a successful LoginResponse, 1001 triggers
 * token-invalid handling and a null result, and anything else gives a failed LoginResponse.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.daltedex.veeu.account.login.LoginResponse;
import com.daltedex.veeu.network.VeeuApiService;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in to the server in the background with the third-party account token.
 */
public class LoginTask extends AsyncTask<String, Integer, LoginResponse>{

    private LoginListener listener;

    public interface LoginListener{
        void onLoginResult(LoginResponse loginResponse);
    }

    public LoginTask(LoginListener listener){
        this.listener = listener;
    }

    protected void onPreExecute(){
        super.onPreExecute();
    }

    @Override
    protected LoginResponse doInBackground(String... params) {
        return loginInBackground(params);
    }

    /**
     * Returns null when params is null; params[1] and params[2] must parse as integers, or
     * Integer.valueOf throws NumberFormatException.
     */
    protected LoginResponse loginInBackground(String... params){
        LoginResponse loginResponse = null;
        if(params != null) {
            String type = "";
            switch (Integer.valueOf(params[2])){
                case 15:
                    type = "com.daltedex.oauth2.google";
                    String accountName = PreferenceStore.getInstance().getString("THIRD_PARTY_ACCOUNT_NAME");
                    // Without a stored account name no token can be fetched, so a failed response
                    // comes back before any server call.
                    if (TextUtils.isEmpty(accountName)) {
                        return new LoginResponse(Integer.valueOf(params[1]), Integer.valueOf(params[2]), "com.daltedex.oauth2.google", false);
                    } else {
                        /**
                         * get the auth token of the user's google account every time and
                         * write it to the stored third party token.
                         **/
                        try {
                            // If fetching fails, the error is reported and params[0] keeps the
                            // token passed in, which is null on the Google path.
                            String token = GoogleAuthUtil.getToken(AccountSession.getContext(), accountName, getGoogleScope());
                            Logger.i("AuthLoginTask", "token fetched");
                            PreferenceStore.getInstance().put("THIRD_PARTY_TOKEN", token);
                            params[0] = token;
                        } catch (IOException io) {
                            ErrorReporter.report(io);
                        } catch (GoogleAuthException g) {
                            ErrorReporter.report(g);
                        }

                    }
                    break;
                case 16:
                    type = "com.daltedex.oauth2.facebook";
                    break;
            }

            // type stays the empty string for a loginType other than 15 or 16.
            String message = buildLoginParam(params[0], type);

            int loginResult = ProfileHelper.getInstance().login(message);
            // 1001 broadcasts a token-invalid intent, clears the API caches, notifies the
            // token-invalid listener and returns null, which FeedsLoginManager treats as a failed
            // login with type -1.
            if (loginResult == 1001) {
                VeeuIntentMaker.broadcastTokenInvalid();
                VeeuApiService.clearCaches();
                if (AccountSession.getTokenInvalidListener() != null) {
                    AccountSession.getTokenInvalidListener().onTokenInvalid();
                }
                Logger.w("AuthLoginTask", "auth login RESULT_TOKEN_INVALID");
                return loginResponse;
            }
            Logger.i("AuthLoginTask", "loginResult = [%s]", loginResult);
            // Success only for code 0; for example, 400 when offline or -1 for an empty or
            // unreadable reply gives isLoginSuccess false.
            loginResponse = new LoginResponse(Integer.valueOf(params[1])
                    , Integer.valueOf(params[2])
                    , type
                    , loginResult == 0
                    );
        }
        return loginResponse;
    }

    private String getGoogleScope() {
        // GoogleAuthUtil expects the oauth2: prefix followed by space-separated scopes.
        return "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";
    }

    /**
     * Build the JSON objects for Post.

     * @return The JSON message for request.
     */
    private String buildLoginParam(String token, String accountType) {
        // With a null token, org.json drops the account_token key, so the body carries only
        // account_type; a JSONException is reported and the partly filled object is still
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account_token", token);
            jsonObject.put("account_type", accountType);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }

        Logger.i("AuthLoginTask", "buildParam  account_type = [%s]", accountType);
        return jsonObject.toString();
    }


    @Override
    protected void onPostExecute(LoginResponse response){
        deliverResult(response);
    }

    /**
     * Called from onPostExecute on the main thread; with a null listener, nothing happens beyond
     * the super call.
     */
    protected void deliverResult(LoginResponse response){
        super.onPostExecute(response);

        if(listener != null){
            listener.onLoginResult(response);
        }
    }

}
