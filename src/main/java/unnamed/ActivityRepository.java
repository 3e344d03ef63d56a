package unnamed;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.daltedex.veeu.main.activity.AppDataBase;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.Activities;
import com.daltedex.veeu.network.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activities of the notification page: new ones come from the server and stay in memory until
 * saved; seen ones are read from the activity table.
 */
public class ActivityRepository {
    /**
     * A single thread, so inserts and deletes reach the table in the order they were issued.
     */
    private static final Executor DB_EXECUTOR = Executors.newSingleThreadExecutor();

    private final ActivityDao dao;
    private final List<ActivityBean> newActivities = new ArrayList<>();

    public ActivityRepository(Application application) {
        dao = AppDataBase.getInstance(application).activityDao();
    }

    /**
     * Asks the server for the activities since the last request; each one is stamped with this
     * request's time. Delivers an empty list when no request can be made.
     */
    public LiveData<List<ActivityBean>> queryCachedActivities() {
        final MutableLiveData<List<ActivityBean>> data = new MutableLiveData<>();
        // Without the condition no request is made, and the stored request times are left
        // untouched.
        if (!VeeuApiService.meetCondition()) {
            data.setValue(new ArrayList<>());
            return data;
        }
        // Stays 0 until a response with a body has been received.
        long since = PreferenceStore.getInstance().getLong("KEY_LAST_REQUEST_ACTIVITY_TIME", 0L);
        VeeuApiService.getActivity(new Callback<Activities>() {
            @Override
            public void onResponse(Call<Activities> call, Response<Activities> response) {
                // A failed status is treated like an empty body: the list is emptied and the
                // stored times are kept.
                Activities body = response != null && response.isSuccessful() ? response.body() : null;
                // Cleared first so that activities from an earlier request do not linger.
                newActivities.clear();
                if (body != null) {
                    // All activities of one response share this time, which queryActivitiesSince
                    // later matches.
                    long now = System.currentTimeMillis();
                    if (body.getActivities() != null) {
                        for (ActivityBean bean : body.getActivities()) {
                            bean.setRequest_time(now);
                            newActivities.add(bean);
                        }
                    }
                    // The next request starts from the server's timestamp, not from the device
                    // clock.
                    PreferenceStore.getInstance().putLong("KEY_LAST_REQUEST_ACTIVITY_TIME", body.getCurrent_ts());
                    // The same value as the activities' request_time, so this batch can be looked
                    // up later.
                    PreferenceStore.getInstance().putLong("KEY_REQUEST_ACTIVITY_TIME", now);
                }
                // Handed out as a copy, so later changes to newActivities do not reach observers.
                data.setValue(new ArrayList<>(newActivities));
            }

            @Override
            public void onFailure(Call<Activities> call, Throwable t) {
                Logger.error(t);
                // On failure observers still receive a value, an empty list.
                data.setValue(new ArrayList<>());
            }
        }, since, DateUtil.getLocaleString());
        return data;
    }

    public void saveActivities(final List<ActivityBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Copied on the calling thread, so later changes to the caller's list do not affect the
        // insert.
        final List<ActivityBean> copy = new ArrayList<>(list);
        DB_EXECUTOR.execute(() -> dao.insertAll(copy));
    }

    /**
     * The newest count activities stored.
     */
    public LiveData<List<ActivityBean>> queryActivities(int count) {
        return dao.loadLatest(count);
    }

    /**
     * The activities stored by the request made at the given time.
     */
    public LiveData<List<ActivityBean>> queryActivitiesSince(long time) {
        return dao.loadByRequestTime(time);
    }

    /**
     * At most count activities stored by requests before the given time.
     */
    public LiveData<List<ActivityBean>> queryActivitiesSinceLimited(long time, int count) {
        return dao.loadOlderByRequestTime(time, count);
    }

    public LiveData<List<ActivityBean>> queryActivitiesBefore(long time, int count) {
        return dao.loadOlderByTime(time, count);
    }

    /**
     * Deletes the activity on the server and from the table.
     */
    public void deleteActivity(final String activityId) {
        // The server's reply is ignored; the row is removed locally either way.
        VeeuApiService.deleteActivity(activityId, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger.error(t);
            }
        });
        // The local delete runs without waiting for the server call to finish.
        DB_EXECUTOR.execute(() -> dao.deleteByActivityId(activityId));
    }

    public void deleteCachedActivity(String activityId) {
        // Walks backwards so that a removal does not skip the next item; every match is removed.
        for (int i = newActivities.size() - 1; i >= 0; i--) {
            // A null id matches nothing.
            if (activityId != null && activityId.equals(newActivities.get(i).getActivity_id())) {
                newActivities.remove(i);
            }
        }
    }
}
