/*
 * Contract for storing and reading ActivityBean rows: a batch insert, a delete by activity id, and
 * four queries that return LiveData lists bounded by count or time.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import com.daltedex.veeu.network.bean.ActivityBean;

import java.util.List;

public interface ActivityDao {

    void insertAll(List<ActivityBean> list);

    LiveData<List<ActivityBean>> loadLatest(int num);

    LiveData<List<ActivityBean>> loadOlderByTime(long time, int num);

    LiveData<List<ActivityBean>> loadOlderByRequestTime(long requestTime, int num);

    void deleteByActivityId(String activityId);

    LiveData<List<ActivityBean>> loadByRequestTime(long time);
}
