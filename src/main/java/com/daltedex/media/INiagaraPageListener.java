package com.daltedex.media;

public abstract interface INiagaraPageListener
{
  /**
   * Resolution codes from native are already mapped to DpiType.
   */
  public abstract void onItemDpiChanged(String paramString, IPlatformItem paramIPlatformItem, DpiType paramDpiType);
  
  public abstract void onPageDpiChanged(String paramString, DpiType paramDpiType);
}
