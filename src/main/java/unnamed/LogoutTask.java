/*
 * Logs out on the server in the background and reports the result code to a listener on the main
 * thread. A code of 0 or 1001 clears the stored login data and the in-memory user, and 1001 also
 * notifies the token-invalid listener. Any other code, such as 400 when offline or -1 for an
 * unreadable reply, leaves the local data as it was.
 */
package unnamed;

import android.os.AsyncTask;

import com.daltedex.veeu.feeds.model.PostInfoCache;

public class LogoutTask extends AsyncTask<String, Integer, Integer> {

    private LogoutListener listener;

    public LogoutTask(LogoutListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {

        return logoutInBackground(params);
    }

    protected Integer logoutInBackground(String... params){

        int retValue = ProfileHelper.getInstance().logout();
        Logger.i("AuthLogoutTask", "retValue = [%s]", retValue);
        if (retValue == 1001) {
            clearLoginData();
            if (AccountSession.getTokenInvalidListener() != null) {
                AccountSession.getTokenInvalidListener().onTokenInvalid();
            }
        }
        if(retValue == 0){
            clearLoginData();
        }
        return retValue;
    }

    @Override
    protected void onPostExecute(Integer value){
        deliverResult(value);
    }

    protected void deliverResult(Integer result){
        super.onPostExecute(result);

        Logger.i("AuthLogoutTask", "[%s]", result);

        if(listener != null){
            listener.onLogoutResult(result);
        }
    }

    public interface LogoutListener{
        void onLogoutResult(int retValue);
    }

    /**
     * clear local user info when user is log out.
     */
    private void clearLoginData() {
        // Removes the keys written during login (user JSON, third-party token, uid and account
        // name) and sets LOGIN_STATUS to false rather than removing it.
        PostInfoCache.getInstance().setUserInfo(null);
        // Login Status.
        PreferenceStore.getInstance().put("LOGIN_STATUS", false);
        PreferenceStore.getInstance().remove("HOST_USER_INFO");
        PreferenceStore.getInstance().remove("THIRD_PARTY_TOKEN");
        PreferenceStore.getInstance().remove("THIRD_PARTY_UID");
        PreferenceStore.getInstance().remove("THIRD_PARTY_ACCOUNT_NAME");
        PreferenceStore.getInstance().remove("current_vip_level");
    }

}
