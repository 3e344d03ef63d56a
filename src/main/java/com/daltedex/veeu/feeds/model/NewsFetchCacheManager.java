/*
 * Holds the prefetched first feed page in the private "prefetch_cache_preference"
 * SharedPreferences, as a JSON string plus a timestamp, with the parsed items kept in memory. A
 * single lazily created instance serves every caller. Each write stages its change on one shared
 * editor and passes the apply() call, wrapped in a closure, to SPApplyPointCut.noWaitAnr instead
 * of calling it directly. preFetchNewsIfFirst starts a prefetch through NewsFetchManager.fetchNews
 * when the stored stamp is older than FeatureSwitch.getCacheTimeliness(). NewsFetchManager writes,
 * reads and clears these same keys.
 */
package com.daltedex.veeu.feeds.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.veeu.aop.SPApplyPointCut;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.RequestItem;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountSession;
import unnamed.FeatureSwitch;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewsFetchCacheManager {
    public static final String PREFERENCE_FILE_NAME = "prefetch_cache_preference";
    /**
     * There is one static join point part for each apply() call site: putString uses _0, putLong
     * _1 and remove _2. The static initializer fills all three before any instance can use them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private SharedPreferences sp;
    /**
     * The editor is created once and shared by every write. Each put or remove stages its change
     * on it, and the apply() that follows commits whatever has been staged.
     */
    private SharedPreferences.Editor editor;
    /**
     * This list lives in memory only. NewsFetchManager fills it after a prefetch and sets it to
     * null once the cached page has been served.
     */
    private ArrayList<FeedsBaseItem> cacheList;
    /**
     * Because this constant is true, the early return in preFetchNewsIfFirst is never taken.
     */
    private static final boolean ENABLE = true;

    static {
        // Runs before any method of the class, so the join point parts passed to Factory.makeJP in
        // the write methods are already set.
        ajc$preClinit();
    }

    // Join points for the woven SharedPreferences.Editor.apply() calls
    private static void ajc$preClinit() {
        Factory factory = new Factory("NewsFetchCacheManager.java", NewsFetchCacheManager.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 40);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 52);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 56);
    }

    /**
     * AccountSession.getContext() must already be available when getInstance() is first called,
     * since the preferences are opened here.
     */
    private NewsFetchCacheManager() {
        sp = AccountSession.getContext().getSharedPreferences(PREFERENCE_FILE_NAME,
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }


    /**
     * The holder creates INSTANCE on the first getInstance() call, and the JVM's class
     * initialization makes that creation happen once even across threads.
     */
    static class SingletonHolder {
        private static final NewsFetchCacheManager INSTANCE = new NewsFetchCacheManager();

        private SingletonHolder() {}
    }

    public static NewsFetchCacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This is the body the closure runs: the plain apply() on the editor it was given.
     */
    static final void apply_aroundBody0(NewsFetchCacheManager manager, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public void putString(String key, String value) {
        try {
            // apply() is routed through SPApplyPointCut
            SharedPreferences.Editor target = editor.putString(key, value);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, target);
            SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
            Object[] args = {this, target, joinPoint};
            // All three write methods use the same flag value when linking their closure to its
            // join point.
            pointCut.noWaitAnr(new NewsFetchCacheManager$AjcClosure1(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the closure is rethrown unchanged through
            // sneakyThrow, so this method needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The second argument is returned when the key is absent; NewsFetchManager passes null and
     * then checks for that.
     */
    public String getString(String key, String value) {
        return sp.getString(key, value);
    }

    public long getLong(String key, long value) {
        return sp.getLong(key, value);
    }

    static final void apply_aroundBody2(NewsFetchCacheManager manager, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences.Editor target = editor.putLong(key, value);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, target);
            SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
            Object[] args = {this, target, joinPoint};
            pointCut.noWaitAnr(new NewsFetchCacheManager$AjcClosure3(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void apply_aroundBody4(NewsFetchCacheManager manager, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public void remove(String key) {
        try {
            SharedPreferences.Editor target = editor.remove(key);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, target);
            SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
            Object[] args = {this, target, joinPoint};
            pointCut.noWaitAnr(new NewsFetchCacheManager$AjcClosure5(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    public ArrayList<FeedsBaseItem> getCacheList() {
        return cacheList;
    }

    public void setCacheList(ArrayList<FeedsBaseItem> cacheList) {
        this.cacheList = cacheList;
    }

    public void preFetchNewsIfFirst(RequestItem requestItem, int pageSize, HashMap<String, String> params) {
        if (!ENABLE) {
            return;
        }
        if (requestItem != null) {
            // getInstance() returns this same object, because the private constructor is only
            // called by the holder.
            long lastFetchTimestamp = getInstance().getLong(
                    "PREFETCH_TIME_STAMP", 0);
            // With no stored stamp the default of 0 makes time equal to the current epoch
            // milliseconds, so a first run prefetches unless the timeliness setting is larger
            // still.
            long time = System.currentTimeMillis() - lastFetchTimestamp;
            if (time > FeatureSwitch.getCacheTimeliness()) {
                // Requests offset 0 with prefetch set to true. fetchNews then stores the page here
                // and returns null, and that result is not used.
                NewsFetchManager fetchManager = new NewsFetchManager();
                fetchManager.fetchNews(requestItem.getFeedsType(), requestItem.getId(), 0,
                        pageSize, true, params);
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable passes out as it is; the RuntimeException
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
