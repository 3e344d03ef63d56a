/*
 * Queues dialog beans by level and shows them one at a time, only while VeeuScreenActivity is the
 * top activity. The first bean added to an empty queue while nothing is showing triggers the
 * listener's onQueueReady. showNext polls the highest-level bean and either shows it and records
 * it as current or puts it back. clearCurrentDialog resets the current bean so a later enqueue can
 * notify again.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.main.dialog.bean.BaseDialogBean;

import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

public class DialogManager {
    private static DialogManager instance;
    /**
     * Higher levels come first: for levels 5 and 2, compare(level-5 bean, level-2 bean) gives 2 -
     * 5 = -3, so the level-5 bean is polled first.
     */
    private static Comparator<? super BaseDialogBean> levelComparator = new Comparator<BaseDialogBean>() {
        @Override
        public int compare(BaseDialogBean o1, BaseDialogBean o2) {
            return o2.getLevel() - o1.getLevel();
        }
    };
    /**
     * Static and shared across the process; 11 is only the initial capacity, and beans with equal
     * levels have no guaranteed order.
     */
    private static Queue<BaseDialogBean> dialogQueue = new PriorityBlockingQueue<>(11, levelComparator);
    private BaseDialogBean currentDialog;
    private BaseDialogBean pendingDialog;
    private DialogQueueListener listener;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public void enqueue(BaseDialogBean dialogBean) {
        if (dialogBean == null) {
            return;
        }
        Logger.debug("DialogQueue", "add to mainOrderQueue, type: %d", dialogBean.dialogType);
        dialogQueue.add(dialogBean);
        // A size below 2 right after the add means the queue was empty, so only that first bean
        // triggers the listener.
        if (dialogQueue.size() < 2 && currentDialog == null && listener != null) {
            listener.onQueueReady();
        }
    }

    public void showNext(Context context) {
        if (dialogQueue.isEmpty()) {
            Logger.debug("DialogQueue", "no element in mainOrderQueue");
            return;
        }
        // The isEmpty check and poll are separate steps, so poll may still return null if the
        // queue was drained in between.
        pendingDialog = dialogQueue.poll();
        if (pendingDialog == null) {
            Logger.debug("DialogQueue", "no element in mainOrderQueue");
            return;
        }
        int type = pendingDialog.dialogType;
        String topActivityName = getTopActivityName(context);
        Logger.debug("DialogQueue", "get one element in mainOrderQueue, type: %d", type);
        Logger.debug("DialogQueue", "top activity: %s", topActivityName);
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                // For these types the dialog shows only over VeeuScreenActivity; otherwise it goes
                // back into the queue and waits for a later showNext.
                if (topActivityName.equals(VeeuScreenActivity.class.getName())) {
                    pendingDialog.show();
                    currentDialog = pendingDialog;
                } else {
                    dialogQueue.add(pendingDialog);
                }
                break;
            case 6:
                if (topActivityName.equals(VeeuScreenActivity.class.getName())) {
                    pendingDialog.show();
                    currentDialog = pendingDialog;
                } else {
                    dialogQueue.add(pendingDialog);
                }
                break;
            // Any other type is dropped, because it was already polled and is not re-added.
            default:
                Logger.error("DialogQueue", "no such type");
        }
    }

    public void setListener(DialogQueueListener listener) {
        this.listener = listener;
    }

    public void clearCurrentDialog() {
        currentDialog = null;
    }

    /**
     * Takes the top activity's class name from the most recent running task; when the service or
     * task list is unavailable it returns an empty string, which matches no activity, so the
     * dialog is re-queued.
     */
    public String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = null;
        if (am != null) {
            taskInfo = am.getRunningTasks(1);
        }
        if (taskInfo != null && taskInfo.size() > 0) {
            return taskInfo.get(0).topActivity.getClassName();
        } else {
            return "";
        }
    }
}
