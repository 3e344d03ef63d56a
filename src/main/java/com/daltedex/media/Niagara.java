package com.daltedex.media;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorReporter;

/**
 * Process-wide singleton over the native library; every native call is guarded by a state flag and
 * any RuntimeException is reported instead of thrown.
 */
public class Niagara
{
  private static final String TAG = "Niagara";
  public static Niagara INSTANCE;
  private Context mContext;
  private boolean mIsInitialized;
  private boolean mIsStarted;
  private long mNativeContext;
  private INiagaraListener mNiagaraListener;
  /**
   * Listeners are keyed by page string and dropped in cleanPage; these HashMaps are
   * unsynchronized, unlike init and start.
   */
  private Map<String, INiagaraPageListener> mNiagaraPageListeners = new HashMap();
  private Map<String, INiagaraItemListener> mNiagaraItemListeners = new HashMap();
  
  static
  {
    // The library must load and its static init run before the instance is built, because the
    // constructor calls native_setup.
    try
    {
      System.loadLibrary("niagara");
      native_init();
    }
    catch (UnsatisfiedLinkError localError)
    {
      // Without the native library the instance still exists; it never initialises or starts.
      ErrorReporter.report(localError);
    }
    INSTANCE = new Niagara();
  }
  
  private Niagara()
  {
    try
    {
      // Native code holds only a weak reference, so it does not keep this object alive.
      native_setup(new WeakReference(this));
    }
    catch (RuntimeException | UnsatisfiedLinkError localRuntimeException)
    {
      // A setup failure is reported and the instance still exists, but init and start may then
      // fail too.
      ErrorReporter.report(localRuntimeException);
    }
  }
  
  private native void native_cleanCacheSizeToLimitSize(long paramLong);
  
  private native void native_cleanPage(String paramString);
  
  private native String native_getFinalUrl(String paramString, IPlatformItem paramIPlatformItem);
  
  private native String native_getFinalUrl2(String paramString, IPlatformItem paramIPlatformItem);
  
  private native long native_getItemInfoLong(String paramString, IPlatformItem paramIPlatformItem, int paramInt);
  
  private native String native_getItemInfoString(String paramString, IPlatformItem paramIPlatformItem, int paramInt);
  
  private native void native_gotoIdle(String paramString, boolean paramBoolean);
  
  private native void native_init(String paramString, long paramLong);
  
  private static native void native_init();
  
  private native void native_initPage(String paramString, int paramInt);
  
  private native void native_onItemBlocked(String paramString, IPlatformItem paramIPlatformItem);
  
  private native void native_onItemFocused(String paramString, List<IPlatformItem> paramList, boolean paramBoolean, int paramInt);
  
  private native void native_onItemListChanged(String paramString, List<IPlatformItem> paramList);
  
  private native void native_onItemPaused(String paramString, IPlatformItem paramIPlatformItem);
  
  private native void native_onItemResumed(String paramString, IPlatformItem paramIPlatformItem);
  
  private native void native_onItemStart(String paramString, IPlatformItem paramIPlatformItem);
  
  private native void native_onItemStop(String paramString, IPlatformItem paramIPlatformItem, int paramInt);
  
  private native void native_onItemUnblocked(String paramString, IPlatformItem paramIPlatformItem);
  
  private native void native_setDebugLog(boolean paramBoolean);
  
  private native void native_setup(Object paramObject);
  
  private native void native_start();
  
  public synchronized boolean isInitialized()
  {
    return this.mIsInitialized;
  }
  
  public synchronized boolean isStarted()
  {
    return this.mIsStarted;
  }
  
  /**
   * Runs only once successfully; if native_init throws, the flag stays false and a later call can
   * retry, though context and listener are already overwritten.
   */
  public synchronized void init(Context paramContext, String paramString, long paramLong, INiagaraListener paramINiagaraListener)
  {
    if (!this.mIsInitialized)
    {
      this.mContext = paramContext;
      this.mNiagaraListener = paramINiagaraListener;
      try
      {
        native_init(paramString, paramLong);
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
    // Does nothing until init has succeeded; native_start failure leaves the flag false for a
    // retry.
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
  
  /**
   * Registers the page listener before the native call, so callbacks during native_initPage can
   * find it.
   */
  public void initPage(String paramString, DpiType paramDpiType, INiagaraPageListener paramINiagaraPageListener)
  {
    if (this.mIsStarted)
    {
      this.mNiagaraPageListeners.put(paramString, paramINiagaraPageListener);
      try
      {
        native_initPage(paramString, paramDpiType.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemListChanged(String paramString, List<IPlatformItem> paramList, INiagaraItemListener paramINiagaraItemListener)
  {
    if (this.mIsStarted)
    {
      // The item listener is replaced per page key on every list change.
      this.mNiagaraItemListeners.put(paramString, paramINiagaraItemListener);
      try
      {
        native_onItemListChanged(paramString, paramList);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemFocused(String paramString, List<IPlatformItem> paramList, boolean paramBoolean, FocusLevel paramFocusLevel)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemFocused(paramString, paramList, paramBoolean, paramFocusLevel.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemStart(String paramString, IPlatformItem paramIPlatformItem)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemStart(paramString, paramIPlatformItem);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemStop(String paramString, IPlatformItem paramIPlatformItem, int paramInt)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemStop(paramString, paramIPlatformItem, paramInt);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemPaused(String paramString, IPlatformItem paramIPlatformItem)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemPaused(paramString, paramIPlatformItem);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemResumed(String paramString, IPlatformItem paramIPlatformItem)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemResumed(paramString, paramIPlatformItem);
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
  public final String getFinalUrl(String paramString, IPlatformItem paramIPlatformItem)
  {
    String result = null;
    if (this.mIsStarted)
    {
      try
      {
        result = native_getFinalUrl(paramString, paramIPlatformItem);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
    return result;
  }
  
  public final String getFinalUrl2(String paramString, IPlatformItem paramIPlatformItem)
  {
    String result = null;
    if (this.mIsStarted)
    {
      try
      {
        result = native_getFinalUrl2(paramString, paramIPlatformItem);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
    return result;
  }
  
  public void gotoIdle(String paramString, boolean paramBoolean)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_gotoIdle(paramString, paramBoolean);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  /**
   * Listeners are removed before the native clean, so callbacks during cleanup are not delivered.
   */
  public void cleanPage(String paramString)
  {
    if (this.mIsStarted)
    {
      this.mNiagaraPageListeners.remove(paramString);
      this.mNiagaraItemListeners.remove(paramString);
      try
      {
        native_cleanPage(paramString);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemBlocked(String paramString, IPlatformItem paramIPlatformItem)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemBlocked(paramString, paramIPlatformItem);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void onItemUnblocked(String paramString, IPlatformItem paramIPlatformItem)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_onItemUnblocked(paramString, paramIPlatformItem);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  public void setDebugLog(boolean paramBoolean)
  {
    if (this.mIsStarted)
    {
      try
      {
        native_setDebugLog(paramBoolean);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  /**
   * Needs only init, not start, unlike the other native calls.
   */
  public void cleanCacheSizeToLimitSize(long paramLong)
  {
    if (this.mIsInitialized)
    {
      try
      {
        native_cleanCacheSizeToLimitSize(paramLong);
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
  }
  
  /**
   * Returns -1 when not started or when the native call fails.
   */
  public long getItemInfoLong(String paramString, IPlatformItem paramIPlatformItem, InfoType paramInfoType)
  {
    long result = -1L;
    if (this.mIsStarted)
    {
      try
      {
        result = native_getItemInfoLong(paramString, paramIPlatformItem, paramInfoType.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
      }
    }
    return result;
  }
  
  /**
   * Returns an empty string, never null from this side, when not started or on failure.
   */
  public String getItemInfoString(String paramString, IPlatformItem paramIPlatformItem, InfoType paramInfoType)
  {
    String result;
    if (!this.mIsStarted)
    {
      result = "";
    }
    else
    {
      try
      {
        result = native_getItemInfoString(paramString, paramIPlatformItem, paramInfoType.getValue());
      }
      catch (RuntimeException localRuntimeException)
      {
        ErrorReporter.report(localRuntimeException);
        result = "";
      }
    }
    return result;
  }
  
  // Called from native code.
  private void triggerExperiment(String paramString)
  {
    if (this.mNiagaraListener != null) {
      this.mNiagaraListener.triggerExperiment(paramString);
    }
  }
  
  // Called from native code; falls back to the given default when no listener is set.
  private String getExperimentParam(String paramString1, String paramString2)
  {
    // When the listener is null the given default string is returned unchanged.
    return this.mNiagaraListener != null ? this.mNiagaraListener.getExperimentParam(paramString1, paramString2) : paramString2;
  }
  
  // Called from native code with the statistics as JSON.
  private void onPreloadStatisticInfo(String paramString1, IPlatformItem paramIPlatformItem, String paramString2)
  {
    try
    {
      // The JSON maps onto the package-private fields by name; malformed JSON throws and is
      // reported, and a null result is ignored.
      PreloadStatisticInfo info = new Gson().fromJson(paramString2, PreloadStatisticInfo.class);
      // Statistics for a page with no item listener, for example after cleanPage, are dropped.
      if ((info != null) && (this.mNiagaraItemListeners.get(paramString1) != null)) {
        this.mNiagaraItemListeners.get(paramString1).onPreloadStatisticInfo(paramString1, paramIPlatformItem, info);
      }
    }
    catch (Exception localException)
    {
      ErrorReporter.report(localException);
    }
  }
  
  // Called from native code.
  private void onItemDpiChanged(String paramString, IPlatformItem paramIPlatformItem, int paramInt)
  {
    if (this.mNiagaraPageListeners.get(paramString) != null) {
      // Unknown resolution codes arrive as DPI_UNKNOWN.
      this.mNiagaraPageListeners.get(paramString).onItemDpiChanged(paramString, paramIPlatformItem, DpiType.converFrom(paramInt));
    }
  }
  
  // Called from native code.
  private void onPageDpiChanged(String paramString, int paramInt)
  {
    if (this.mNiagaraPageListeners.get(paramString) != null) {
      this.mNiagaraPageListeners.get(paramString).onPageDpiChanged(paramString, DpiType.converFrom(paramInt));
    }
  }
}
