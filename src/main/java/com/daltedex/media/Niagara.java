/*
 * Process-wide singleton that forwards media page and item events to a native library and relays
 * native callbacks to Java listeners. The static block loads the library and creates INSTANCE,
 * whose constructor gives native code a weak reference to itself. init() must succeed before
 * start(), and nearly every page or item call does nothing until start() has succeeded.
 * cleanCacheSizeToLimitSize needs only init(). Each native call catches RuntimeException and hands
 * it to ErrorReporter rather than propagating it. Two maps keyed by page key hold listeners that
 * the native callback methods look up; cleanPage removes both entries.
 */
package com.daltedex.media;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorReporter;

public class Niagara
{
  private static final String TAG = "Niagara";
  /**
   * Assigned at the end of the static block, even when loading the library failed.
   */
  public static Niagara INSTANCE;
  private Context mContext;
  /**
   * Set only after native_init(path, limit) returns without throwing.
   */
  private boolean mIsInitialized;
  /**
   * Set only after native_start succeeds, and start() tries that only once mIsInitialized is true.
   */
  private boolean mIsStarted;
  private long mNativeContext;
  private INiagaraListener mNiagaraListener;
  /**
   * Filled by initPage, read by the resolution callbacks, cleared by cleanPage; one listener per
   * page key.
   */
  private Map<String, INiagaraPageListener> mNiagaraPageListeners = new HashMap();
  /**
   * Filled by onItemListChanged, read by onPreloadStatisticInfo, cleared by cleanPage.
   */
  private Map<String, INiagaraItemListener> mNiagaraItemListeners = new HashMap();
  
  static
  {
    try
    {
      // Runs before INSTANCE is created, so the constructor's native_setup can reach the loaded
      // library.
      System.loadLibrary("niagara");
      native_init();
    }
    catch (UnsatisfiedLinkError localError)
    {
      // Without the native library the instance still exists; it never initialises or starts.
      ErrorReporter.report(localError);
    }
    // If loading failed, native_setup in this constructor throws UnsatisfiedLinkError, which the
    // constructor catches as well.
    INSTANCE = new Niagara();
  }
  
  private Niagara()
  {
    try
    {
      // A weak reference does not keep the singleton reachable by itself.
      native_setup(new WeakReference(this));
    }
    catch (RuntimeException | UnsatisfiedLinkError localRuntimeException)
    {
      ErrorReporter.report(localRuntimeException);
    }
  }
  
  private native void native_cleanCacheSizeToLimitSize(long limitSize);
  
  private native void native_cleanPage(String pageKey);
  
  private native String native_getFinalUrl(String pageKey, IPlatformItem item);
  
  private native String native_getFinalUrl2(String pageKey, IPlatformItem item);
  
  private native long native_getItemInfoLong(String pageKey, IPlatformItem item, int infoType);
  
  private native String native_getItemInfoString(String pageKey, IPlatformItem item, int infoType);
  
  private native void native_gotoIdle(String pageKey, boolean idle);
  
  /**
   * Instance overload that takes the cache directory and size limit; the static no-argument
   * overload below is the one the static block calls.
   */
  private native void native_init(String cacheDirPath, long cacheSizeLimit);
  
  private static native void native_init();
  
  private native void native_initPage(String pageKey, int dpi);
  
  private native void native_onItemBlocked(String pageKey, IPlatformItem item);
  
  private native void native_onItemFocused(String pageKey, List<IPlatformItem> items, boolean paramBoolean, int focusLevel);
  
  private native void native_onItemListChanged(String pageKey, List<IPlatformItem> items);
  
  private native void native_onItemPaused(String pageKey, IPlatformItem item);
  
  private native void native_onItemResumed(String pageKey, IPlatformItem item);
  
  private native void native_onItemStart(String pageKey, IPlatformItem item);
  
  private native void native_onItemStop(String pageKey, IPlatformItem item, int paramInt);
  
  private native void native_onItemUnblocked(String pageKey, IPlatformItem item);
  
  private native void native_setDebugLog(boolean enabled);
  
  private native void native_setup(Object weakSelf);
  
  private native void native_start();
  
  /**
   * Synchronized with init and start, so a reader sees the flag as of the end of any running init.
   */
  public synchronized boolean isInitialized()
  {
    return this.mIsInitialized;
  }
  
  public synchronized boolean isStarted()
  {
    return this.mIsStarted;
  }
  
  /**
   * A second call returns at once and ignores its new context and listener. If native_init throws,
   * the context and listener are still stored but the flag stays false, so a later call retries
   * and overwrites them.
   */
  public synchronized void init(Context context, String cacheDirPath, long cacheSizeLimit, INiagaraListener listener)
  {
    if (!this.mIsInitialized)
    {
      this.mContext = context;
      this.mNiagaraListener = listener;
      try
      {
        native_init(cacheDirPath, cacheSizeLimit);
        this.mIsInitialized = true;
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public synchronized void start()
  {
    // start() before a successful init() is silently ignored; a failed native_start leaves the
    // flag false, so start() can be retried.
    if ((!this.mIsStarted) && (this.mIsInitialized))
    {
      try
      {
        native_start();
        this.mIsStarted = true;
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void initPage(String pageKey, DpiType dpiType, INiagaraPageListener pageListener)
  {
    // Before start() succeeds the listener is not stored and native code is not told about the
    // page.
    if (this.mIsStarted)
    {
      // Stored before the native call, so a resolution callback for this key arriving during or
      // after it finds the listener; a repeated key replaces the previous listener.
      this.mNiagaraPageListeners.put(pageKey, pageListener);
      try
      {
        // Sends the level's code, e.g. DPI_480P sends 2 and DPI_UNKNOWN sends -1.
        native_initPage(pageKey, dpiType.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemListChanged(String pageKey, List<IPlatformItem> items, INiagaraItemListener itemListener)
  {
    if (this.mIsStarted)
    {
      // A later call for the same page replaces the earlier item listener.
      this.mNiagaraItemListeners.put(pageKey, itemListener);
      try
      {
        native_onItemListChanged(pageKey, items);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  /**
   * The focus level is passed to native code as the int from its getValue.
   */
  public void onItemFocused(String pageKey, List<IPlatformItem> items, boolean paramBoolean, FocusLevel focusLevel)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemFocused(pageKey, items, paramBoolean, focusLevel.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemStart(String pageKey, IPlatformItem item)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemStart(pageKey, item);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemStop(String pageKey, IPlatformItem item, int paramInt)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemStop(pageKey, item, paramInt);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemPaused(String pageKey, IPlatformItem item)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemPaused(pageKey, item);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemResumed(String pageKey, IPlatformItem item)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemResumed(pageKey, item);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  /**
   * Returns null when not started or when the native call throws.
   */
  public final String getFinalUrl(String pageKey, IPlatformItem item)
  {
    String result = null;
    if (this.mIsStarted)
    {
      try
      {
        result = native_getFinalUrl(pageKey, item);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
    return result;
  }
  
  /**
   * Same null result as getFinalUrl when not started or on failure; only the native method
   * differs.
   */
  public final String getFinalUrl2(String pageKey, IPlatformItem item)
  {
    String result = null;
    if (this.mIsStarted)
    {
      try
      {
        result = native_getFinalUrl2(pageKey, item);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
    return result;
  }
  
  public void gotoIdle(String pageKey, boolean idle)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_gotoIdle(pageKey, idle);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  /**
   * Listeners stay registered if cleanPage is called before start() succeeds, since the whole body
   * is skipped.
   */
  public void cleanPage(String pageKey)
  {
    if (this.mIsStarted)
    {
      // Both listeners are removed before the native call, so they are gone even if
      // native_cleanPage throws.
      this.mNiagaraPageListeners.remove(pageKey);
      this.mNiagaraItemListeners.remove(pageKey);
      try
      {
        native_cleanPage(pageKey);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemBlocked(String pageKey, IPlatformItem item)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemBlocked(pageKey, item);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemUnblocked(String pageKey, IPlatformItem item)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemUnblocked(pageKey, item);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void setDebugLog(boolean enabled)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_setDebugLog(enabled);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  /**
   * Needs only a successful init(), unlike the page and item methods, which need start().
   */
  public void cleanCacheSizeToLimitSize(long limitSize)
  {
    if (this.mIsInitialized)
    {
      try
      {
        native_cleanCacheSizeToLimitSize(limitSize);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public long getItemInfoLong(String pageKey, IPlatformItem item, InfoType infoType)
  {
    // -1 is returned when not started or when the native call throws.
    long result = -1L;
    if (this.mIsStarted)
    {
      try
      {
        result = native_getItemInfoLong(pageKey, item, infoType.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
    return result;
  }
  
  public String getItemInfoString(String pageKey, IPlatformItem item, InfoType infoType)
  {
    String result;
    // Returns an empty string rather than null when not started or on failure, unlike getFinalUrl.
    if (!this.mIsStarted)
    {
      result = "";
    }
    else
    {
      try
      {
        result = native_getItemInfoString(pageKey, item, infoType.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
        // Set in the catch so result is definitely assigned on every path.
        result = "";
      }
    }
    return result;
  }
  
  // Called from native code.
  private void triggerExperiment(String experimentId)
  {
    // Does nothing when no global listener was passed to init().
    if (this.mNiagaraListener != null) {
      this.mNiagaraListener.triggerExperiment(experimentId);
    }
  }
  
  // Called from native code; falls back to the given default when no listener is set.
  private String getExperimentParam(String experimentId, String defaultValue)
  {
    return this.mNiagaraListener != null ? this.mNiagaraListener.getExperimentParam(experimentId, defaultValue) : defaultValue;
  }
  
  // Called from native code with the statistics as JSON.
  private void onPreloadStatisticInfo(String pageKey, IPlatformItem item, String statisticJson)
  {
    try
    {
      // Gson fills fields by name, so the JSON keys must match the snake_case fields of these
      // classes. A null or empty string gives null and nothing is delivered; malformed JSON throws
      // and lands in the catch below.
      PreloadStatisticInfo info = new Gson().fromJson(statisticJson, PreloadStatisticInfo.class);
      // The catch also covers exceptions thrown by the listener itself.
      if ((info != null) && (this.mNiagaraItemListeners.get(pageKey) != null)) {
        this.mNiagaraItemListeners.get(pageKey).onPreloadStatisticInfo(pageKey, item, info);
      }
    }
    catch (Exception localException)
    {
      ErrorReporter.report(localException);
    }
  }
  
  // Called from native code.
  private void onItemDpiChanged(String pageKey, IPlatformItem item, int dpiCode)
  {
    if (this.mNiagaraPageListeners.get(pageKey) != null) {
      // Unrecognised codes reach the listener as DPI_UNKNOWN, e.g. code 3 becomes DPI_720P and 9
      // becomes DPI_UNKNOWN.
      this.mNiagaraPageListeners.get(pageKey).onItemDpiChanged(pageKey, item, DpiType.converFrom(dpiCode));
    }
  }
  
  // Called from native code.
  private void onPageDpiChanged(String pageKey, int dpiCode)
  {
    if (this.mNiagaraPageListeners.get(pageKey) != null) {
      // Same decoding as onItemDpiChanged; with no page listener for the key the callback is
      // dropped.
      this.mNiagaraPageListeners.get(pageKey).onPageDpiChanged(pageKey, DpiType.converFrom(dpiCode));
    }
  }
}
