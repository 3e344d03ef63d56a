/*
 * Page listener registered through Niagara.initPage; receives resolution changes already decoded
 * by DpiType.converFrom.
 */
package com.daltedex.media;

public abstract interface INiagaraPageListener
{
  public abstract void onItemDpiChanged(String pageKey, IPlatformItem item, DpiType dpiType);
  
  public abstract void onPageDpiChanged(String pageKey, DpiType dpiType);
}
