/*
 * Lazily created singleton over the duplicated-doc DAO, which it fetches once from DuplicatedDocDB
 * in its private constructor. Each method adds a null guard: with no DAO, queryByDocId returns
 * null and the numeric methods return -1. This keeps "no DAO" distinct from the DAO's own 0 for an
 * empty table.
 */
package unnamed;

import com.daltedex.veeu.duplicatedoc.DuplicatedDocBean;
import com.daltedex.veeu.duplicatedoc.DuplicatedDocDB;
import com.daltedex.veeu.duplicatedoc.IDuplicatedDocDao;

import java.util.List;

/**
 * 重复doc数据库数据管理类
 */
public class DuplicatedDocManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile DuplicatedDocManager INSTANCE = null;

    private IDuplicatedDocDao dao;

    public static DuplicatedDocManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DuplicatedDocManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DuplicatedDocManager();
                }
            }
        }
        return INSTANCE;
    }

    private DuplicatedDocManager() {
        dao = DuplicatedDocDB.getInstance().getDuplicatedDocDao();
    }

    public List<DuplicatedDocBean> queryByDocId(String docId) {
        if (dao != null) {
            // The search window is FeatureSwitch.getRecordImpressionCount(): only that many newest
            // rows are checked for docId.
            return dao.getDuplicatedDocById(docId, FeatureSwitch.getRecordImpressionCount());
        }
        return null;
    }

    /**
     * 删除[fromId, toId)范围对应的数据
     */
    public int deleteRange(long fromId, long toId) {
        // Any Exception or Error from the delete is logged and turned into -1, so a failed delete
        // returns the same value as a missing DAO.
        try {
            if (dao != null) {
                return dao.delete(fromId, toId);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        } catch (Error e) {
            Logger.printStackTrace(e);
        }
        return -1;
    }

    public long getOldestId() {
        if (dao != null) {
            return dao.getOldestId();
        }
        return -1;
    }

    public long getLatestId() {
        if (dao != null) {
            return dao.getLatestId();
        }
        return -1;
    }

    public long getCount() {
        if (dao != null) {
            return dao.getCount();
        }
        return -1;
    }
}
