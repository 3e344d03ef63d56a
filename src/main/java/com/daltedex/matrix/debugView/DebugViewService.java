/*
 * Android bound service that owns a controller's module list and loads or releases those modules
 * as one group. A client binds, receives a LocalBinder, calls getService(), then
 * attach(controller), which takes the controller's modules and notifies it. start() calls
 * bindAndLoad on every module once, and stop() calls unbindAndRelease on each; the started flag
 * pairs the two. onDestroy runs stop() and then tells the controller. Companion builds the
 * explicit Intent used to start or bind the service.
 */
package com.daltedex.matrix.debugView;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.compat.service.v2.CompatServiceV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DebugViewController;
import unnamed.BindableModule;
import unnamed.AdLog;
import unnamed.ConstructorMarker;
import unnamed.Checks;

public final class DebugViewService
  extends CompatServiceV2
{
  /**
   * Shared static instance built through the marker constructor; callers reach createIntent
   * through it.
   */
  public static final DebugViewService.Companion companion = new DebugViewService.Companion(null);
  private DebugViewController controller;
  private boolean started;
  /**
   * Created once per service instance, so every onBind call returns this same binder.
   */
  private Binder binder = (Binder)new DebugViewService.LocalBinder();
  /**
   * Empty until attach() runs, so start() before attach() loads nothing yet still sets started,
   * and later start() calls are skipped until stop().
   */
  private List<? extends BindableModule<?>> components = (List)new ArrayList();
  
  @Override
  public void onCreate()
  {
    AdLog.error("Service", "onCreate");
  }
  
  @Override
  public void onTaskRemoved(Intent intent)
  {
    AdLog.error("Service", "onTaskRemoved");
    // Asks the system to stop the service once the app's task is removed.
    stopSelf();
  }
  
  @Override
  public IBinder onBind(Intent intent)
  {
    return (IBinder)this.binder;
  }
  
  /**
   * Stores the controller, then takes its module list. A null controller leaves the list null,
   * which reaches Checks.throwNull before anything is assigned to components.
   */
  public final void attach(DebugViewController paramController)
  {
    this.controller = paramController;
    DebugViewController current = this.controller;
    List list;
    if (current != null) {
      list = (List)current.getModules();
    } else {
      list = null;
    }
    if (list == null) {
      Checks.throwNull();
    }
    // Replacing components while started means the next stop() releases the new list, not the
    // modules that start() loaded.
    this.components = list;
    current = this.controller;
    if (current != null)
    {
      // Runs only after components holds the controller's modules.
      current.onServiceAttached();
    }
  }
  
  public final void start()
  {
    // The started flag makes repeated start() calls no-ops until stop() clears it.
    if (!this.started)
    {
      Iterator localIterator = ((Iterable)this.components).iterator();
      while (localIterator.hasNext()) {
        ((BindableModule)localIterator.next()).bindAndLoad();
      }
      // Set after the loop, so if bindAndLoad throws, started stays false and a later start()
      // loads every module again.
      this.started = true;
    }
  }
  
  public final void stop()
  {
    if (this.started)
    {
      // Walks the current components list, which is the one attach() set last.
      Iterator localIterator = ((Iterable)this.components).iterator();
      while (localIterator.hasNext()) {
        ((BindableModule)localIterator.next()).unbindAndRelease();
      }
      this.started = false;
    }
  }
  
  @Override
  public void onDestroy()
  {
    AdLog.error("Service", "onDestroy");
    // Modules are released before the controller hears that the service is destroyed.
    stop();
    DebugViewController localController = this.controller;
    if (localController != null)
    {
      localController.onServiceDestroyed();
    }
  }
  
  /**
   * Binder for clients in the same process, which cast the IBinder from onBind to this type.
   */
  public final class LocalBinder
    extends Binder
  {
    /**
     * Returns the enclosing service instance, not a copy.
     */
    public final DebugViewService getService()
    {
      return DebugViewService.this;
    }
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    /**
     * Delegates to the private constructor; the marker argument is not read.
     */
    public Companion(ConstructorMarker paramMarker)
    {
      this();
    }
    
    public final Intent createIntent(Context paramContext)
    {
      // Fails on a null context before the explicit Intent that targets this service class is
      // built.
      Checks.requireNotNull(paramContext, "context");
      return new Intent(paramContext, DebugViewService.class);
    }
  }
}
