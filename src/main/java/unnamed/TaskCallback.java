/*
 * Result of a reward-task fetch: the task on success, or a bare failure signal.
 */
package unnamed;

import com.daltedex.veeu.network.bean.TaskBean;

public interface TaskCallback {
    void onSuccess(TaskBean taskBean);

    void onFailure();
}
