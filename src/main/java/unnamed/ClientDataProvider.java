/*
 * Loads experiment metadata and default parameters from a local database and answers experiment
 * and parameter lookups. initialize must run first; until then reloadData does nothing. After
 * that, reloadData can be called again to refresh. Joined experiments supply names, parameters and
 * a sorted "#"-prefixed mark. Reads and reloads synchronize on the instance; getExperimentMark
 * reads its field without the lock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ClientDataProvider {
    /**
     * Experiment parameters dictionary
     */
    private HashMap<String, String> experimentParams;

    /**
     * Default parameters dictionary
     */
    private HashMap<String, String> defaultParams;

    /**
     * Experiment names list
     */
    private ArrayList<String> expNameList;


    /***
     * local_divert experiment list
     */
    private ArrayList<String> divertList;

    /**
     * Experiment mark.
     * Every joined experiment name would be formed a string separated by character "#" in alphabetical order.
     */
    private String experimentMark;

    /**
     * Stays null until initialize runs, so reloadData returns early before then.
     */
    private ExpDbReader configLoader;

    public ClientDataProvider() {
        defaultParams = new HashMap<>();
        experimentParams = new HashMap<>();
        expNameList = new ArrayList<>();
        divertList = new ArrayList<>();
        experimentMark = "";
    }

    /**
     * Builds the database reader, loads the data and records the elapsed milliseconds.
     */
    public void initialize(Context context) {
        long startTime = System.currentTimeMillis();
        DBHelper dbHelper = new DBHelper(context);
        configLoader = new ExpDbReader(context, dbHelper);
        reloadData();
        EzalterStats.recordProcedureTime("initialize-ClientDataProvider", System.currentTimeMillis()-startTime);
    }

    public void reloadData() {
        if (configLoader == null) {
            EzalterLog.logDebug("ClientDataProvider", "reloadData: mConfigLoader is null, return!!!");
            return;
        }
        synchronized (this) {
            // The defaults map is replaced by a freshly loaded one, while the other collections
            // are cleared and refilled in place.
            defaultParams = configLoader.loadDefaultParams();
            // Initialize experiment name list, experiment parameters, default parameters from main db
            HashMap<String, ExpMeta> expMetaDict = configLoader.loadExpMetas();

            expNameList.clear();
            experimentParams.clear();
            divertList.clear();
            for (String expId : expMetaDict.keySet()) {
                ExpMeta expMeta = expMetaDict.get(expId);
                if (expMeta == null) {
                    continue;
                }
                // Only the two joined states count; joined experiments with the LOCAL_DIVERT
                // attribute are also listed in divertList.
                if (expMeta.state == ExpState.JOIN_NOT_SYNCED || expMeta.state == ExpState.JOIN_AND_SYNCED) {
                    if (expMeta.attribute == ExpAttribute.LOCAL_DIVERT) {
                        divertList.add(expId);
                    }
                    expNameList.add(expId);
                    // When two experiments share a key, the one iterated later wins, and HashMap
                    // iteration order is unspecified.
                    experimentParams.putAll(expMeta.params);
                }
            }
            // Sorting makes the mark independent of map order: joined "b" and "a" give "#a#b", and
            // no joined experiments give "".
            Collections.sort(expNameList);
            StringBuilder expMarkBuilder = new StringBuilder();
            for (String expId : expNameList) {
                expMarkBuilder.append("#").append(expId);
            }
            experimentMark = expMarkBuilder.toString();
        }

        EzalterLog.logDebug("ClientDataProvider", "reloadData: mExpNameList=[%s]", expNameList.toString());
        EzalterLog.logDebug("ClientDataProvider", "reloadData: mExperimentParamDict=[%s]", experimentParams.toString());
        EzalterLog.logDebug("ClientDataProvider", "reloadData: mDefaultParamDict=[%s]", defaultParams.toString());
        EzalterLog.logDebug("ClientDataProvider", "reloadData: mExperimentMark=[%s]", experimentMark);
    }

    /**
     * @return A copy of experiment name list.
     */
    public ArrayList<String> getExpNameList() {
        synchronized (this) {
            // Returns a copy, so callers cannot change the internal list.
            return new ArrayList<>(expNameList);
        }
    }

    public ArrayList<String> getDivertExpNames() {
        synchronized (this) {
            return new ArrayList<>(divertList);
        }
    }

    /**
     * @return A copy of experiment mark.
     */
    public String getExperimentMark() {
        // String is immutable, so we can just return the value of experimentMark.
        return experimentMark;
    }

    public boolean isInExperiment(String expKey) {
        synchronized (this) {
            // A null or empty key is never in an experiment.
            return !TextUtils.isEmpty(expKey) && expNameList.contains(expKey);
        }
    }

    public String getParam(String key, String defaultValue) {
        synchronized (this) {
            // Experiment parameters override defaults; defaultValue is returned only when neither
            // map has the key.
            if (experimentParams.containsKey(key)) {
                return experimentParams.get(key);
            } else if (defaultParams.containsKey(key)) {
                return defaultParams.get(key);
            } else {
                return defaultValue;
            }

        }
    }


}
