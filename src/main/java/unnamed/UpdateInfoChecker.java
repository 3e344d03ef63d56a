/*
 * Decides whether to ask the server for update info and, if the reply asks for an update, queues
 * an upgrade dialog. checkForUpdate gates on shouldCheckUpdate, which reads two stored preference
 * values. fetchUpdateInfo sends the request, and its callback builds the dialog bean from the
 * reply's title, description lines and link. A "force" action makes the dialog non-cancelable.
 */
package unnamed;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.dialog.bean.UpgradeDialogBean;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuUpdateInfoBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateInfoChecker {
    private VeeuActivity activity;

    public UpdateInfoChecker(VeeuActivity activity) {
        this.activity = activity;
    }

    public void checkForUpdate() {
        // only query the server when an update is forced or a day has passed
        if (shouldCheckUpdate()) {
            fetchUpdateInfo();
        }
    }

    private void fetchUpdateInfo() {
        VeeuApiService.getVeeuUpdateInfo(2210, new Callback<VeeuUpdateInfoBean>() {
            @Override
            public void onResponse(Call<VeeuUpdateInfoBean> call, Response<VeeuUpdateInfoBean> response) {
                if (response.isSuccessful()) {
                    Logger.info("UpdateInfoManager", "getOnlineUpdateInfo success");
                    VeeuUpdateInfoBean vub = response.body();
                    if (vub != null) {
                        // Only the exact action "none" skips the dialog; any other value,
                        // including a null action, goes on to build one.
                        if ("none".equals(vub.getAction())) {
                            Logger.info("UpdateInfoManager", "no need to update");
                        } else {
                            StringBuilder sb = new StringBuilder();
                            for (String st : vub.getDescription()) {
                                sb.append(st).append("\n");
                            }
                            String info = sb.toString();
                            // Drops the newline added after the last line, so ["a", "b"] becomes
                            // "a\nb"; an empty description gives "", which is left alone.
                            if (info.endsWith("\n")) {
                                info = info.substring(0, info.length() - 1);
                            }
                            boolean forced = "force".equals(vub.getAction());
                            UpgradeDialogBean finalBean = new UpgradeDialogBean(activity, 7);
                            finalBean.setLevel(2);
                            finalBean.mTitle = vub.getTitle();
                            finalBean.mDescription = info;
                            finalBean.mLink = vub.getLink();
                            finalBean.cancelable = !forced;
                            DialogManager.getInstance().enqueue(finalBean);
                        }
                    }
                } else {
                    Logger.error("UpdateInfoManager", "getOnlineUpdateInfo error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<VeeuUpdateInfoBean> call, Throwable t) {
                Logger.error("UpdateInfoManager", "getOnlineUpdateInfo onFailure: " + t.toString());
            }
        });
    }

    private boolean shouldCheckUpdate() {
        // True when the stored action is "force" or when at least 86400000 ms (24 hours) have
        // passed since the stored timestamp. For example, a stored 1000 and a current time of
        // 86401000 give exactly 86400000, so the check runs. With no stored timestamp the default
        // 0 makes the gap the whole epoch time, so it runs too.
        return "force".equals(PreferenceStore.getInstance().getString("LAST_UPDATE_CHECK_ACTION"))
                || (System.currentTimeMillis()
                - PreferenceStore.getInstance().getLong("LAST_UPDATE_CHECK_TIMESTAMP", 0L)
                >= 86400000L);
    }
}
