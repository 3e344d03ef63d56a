/*
 * Produces the activity list for the UI by chaining repository LiveData queries into one
 * MediatorLiveData. loadActivities first reads the cache. Depending on whether the cache is empty
 * and on the last request time kept in preferences, it then queries stored activities with
 * different limits. The results are merged into one shared list, with marker beans built from
 * ActivityBean(int) between sections. Each source is removed from the mediator once it has
 * delivered, so one loadActivities call publishes one final list. That list is the same object
 * each time.
 */
package com.daltedex.veeu.main.activity;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.daltedex.veeu.network.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRepository;
import unnamed.Logger;
import android.arch.lifecycle.MediatorLiveData;
import unnamed.PreferenceStore;

public class ActivityViewModel extends AndroidViewModel {

    private ActivityRepository repository;
    private MediatorLiveData<List<ActivityBean>> activitiesData;
    private LiveData<List<ActivityBean>> cachedActivities;
    private LiveData<List<ActivityBean>> networkActivities;

    /**
     * The one list every load step mutates and passes to setValue; loadActivities clears it first,
     * so observers holding the previous value see it change.
     */
    private List<ActivityBean> activities = new ArrayList<>();

    public ActivityViewModel(@NonNull Application application) {
        super(application);
        activitiesData = new MediatorLiveData<>();
        repository = new ActivityRepository(application);
        Logger.debug("activitiess", "ActivityViewModel.ActivityViewModel()  ");
    }

    /**
     * Adds the items at the end, after a marker bean built with 3; a null or empty list adds
     * nothing, not even the marker.
     */
    private void appendActivities(List<ActivityBean> list) {
        if (list != null && list.size() > 0) {
            activities.addAll(wrapWithHeader(list, 3));
        }
    }

    /**
     * Inserts the items at the front, after a marker bean built with 2; a null or empty list adds
     * nothing.
     */
    private void prependActivities(List<ActivityBean> list) {
        if (list != null && list.size() > 0) {
            activities.addAll(0, wrapWithHeader(list, 2));
        }
    }

    /**
     * Returns a copy with a marker at index 0, so [a, b] becomes [M, a, b]; a null list gives an
     * empty list without a marker.
     */
    private List<ActivityBean> wrapWithHeader(List<ActivityBean> list, int viewType) {
        List<ActivityBean> resultList ;
        if (list == null) {
            resultList = new ArrayList<>();
        } else {
            ActivityBean groupItem = new ActivityBean(viewType);
            resultList = new ArrayList<>(list);
            resultList.add(0, groupItem);
        }
        return resultList;
    }

    public void saveActivities(List<ActivityBean> list) {
        if (repository != null) {
            repository.saveActivities(list);
        }
    }

    public MediatorLiveData<List<ActivityBean>> getActivitiesData() {
        return activitiesData;
    }

    /**
     * The returned LiveData is also kept in networkActivities; it stays null when there is no
     * repository.
     */
    public LiveData<List<ActivityBean>> queryActivities(int count) {
        if (repository != null) {
            networkActivities = repository.queryActivities(count);
        }
        return networkActivities;
    }

    public LiveData<List<ActivityBean>> queryActivitiesSince(long time) {
        return repository != null ? repository.queryActivitiesSince(time) : null;
    }

    public LiveData<List<ActivityBean>> queryActivitiesSinceLimited(long time, int count) {
        return repository != null ? repository.queryActivitiesSinceLimited(time, count) : null;
    }

    public LiveData<List<ActivityBean>> queryActivitiesBefore(long time, int count) {
        return repository != null ? repository.queryActivitiesBefore(time, count) : null;
    }

    /**
     * Deletes the id through both of the repository's delete methods.
     */
    public void removeActivity(String id) {
        if (repository != null) {
            repository.deleteActivity(id);
            repository.deleteCachedActivity(id);
        }
    }

    private LiveData<List<ActivityBean>> queryCachedActivities() {
        return repository != null ? repository.queryCachedActivities() : null;
    }

    /**
     * Any cache source from a previous call is detached first, so an older query cannot feed the
     * new list.
     */
    public void loadActivities() {
        activities.clear();
        if (cachedActivities != null) {
            activitiesData.removeSource(cachedActivities);
        }
        cachedActivities = queryCachedActivities();
        ActivityBean earlierBean = new ActivityBean(4);

        activitiesData.addSource(cachedActivities, cached -> {
            // The cache source is removed on its first emission, so later changes to the cache do
            // not start the chain again.
            activitiesData.removeSource(cachedActivities);
            if (cached != null && cached.size() != 0) {
                // Example with 2 cached and 3 fetched items: prepend gives [N, c1, c2], append
                // gives [N, c1, c2, F, f1, f2, f3], and since 7 > 2 the earlier marker E goes to
                // index 3, giving [N, c1, c2, E, F, f1, f2, f3]. The cached items are then saved
                // back through the repository.
                networkActivities = queryActivities(20);
                activitiesData.addSource(networkActivities, fetched -> {
                    for (ActivityBean bean : fetched) {
                        Logger.debug("activitiess", "ActivityViewModel.getActivities() out activity %s", bean);
                    }
                    prependActivities(cached);
                    appendActivities(fetched);
                    if (cached.size() > 0 && activities.size() > cached.size()) {
                        activities.add(cached.size() + 1, earlierBean);
                    }
                    activitiesData.setValue(activities);
                    activitiesData.removeSource(networkActivities);
                    saveActivities(cached);
                });
            } else {
                // -1 means no request time has been stored. In that case an empty list is
                // published at once, and because -1 is below now minus four hours, the fetch
                // branch below also runs.
                long last = PreferenceStore.getInstance().getLong("KEY_REQUEST_ACTIVITY_TIME", -1L);
                if (last == -1) {
                    // first load
                    activitiesData.setValue(new ArrayList<>());
                }
                // 14400000 ms is 4 × 3600 × 1000, which is four hours.
                if (last <= System.currentTimeMillis() - 14400000L) {
                    //over 4 hours
                    networkActivities = queryActivities(20);
                    activitiesData.addSource(networkActivities, fetched -> {
                        for (ActivityBean bean : fetched) {
                            Logger.debug("activitiess", "ActivityViewModel.getActivities() out activity %s", bean);
                        }
                        appendActivities(fetched);
                        // Here the list holds only the fetched section, so E goes before it: [E,
                        // F, f1, ...].
                        if (fetched.size() > 0) activities.add(0, earlierBean);
                        activitiesData.setValue(activities);
                        activitiesData.removeSource(networkActivities);
                    });
                } else {
                    // in 4 hours
                    LiveData<List<ActivityBean>> recentData = queryActivitiesSince(last);
                    Logger.debug("activitiess", "ActivityViewModel.getActivities() current time =%s", System.currentTimeMillis());
                    activitiesData.addSource(recentData, recent -> {
                        for (ActivityBean bean : recent) {
                            Logger.debug("activitiess", "ActivityViewModel.getActivities() with in 4h activity %s", bean);
                        }
                        prependActivities(recent);
                        activitiesData.removeSource(recentData);
                        LiveData<List<ActivityBean>> olderData = queryActivitiesSinceLimited(last, 20);
                        activitiesData.addSource(olderData, older -> {
                            for (ActivityBean bean : older) {
                                Logger.debug("activitiess", "ActivityViewModel.getActivities() with out 4h activity %s", bean);
                            }
                            appendActivities(older);
                            if (recent.size() > 0 && activities.size() > recent.size()) {
                                activities.add(recent.size() + 1, earlierBean);
                            } else if (older.size() > 0) {
                                activities.add(0, earlierBean);
                            }
                            activitiesData.removeSource(olderData);
                            activitiesData.setValue(activities);
                        });
                    });
                }
            }
        });
    }
}
