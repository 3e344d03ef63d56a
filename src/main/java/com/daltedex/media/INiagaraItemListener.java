/*
 * Receives parsed preload statistics for one item; Niagara keeps one per page key, registered
 * through onItemListChanged.
 */
package com.daltedex.media;

public abstract interface INiagaraItemListener
{
  public abstract void onPreloadStatisticInfo(String pageKey, IPlatformItem item, PreloadStatisticInfo info);
}
