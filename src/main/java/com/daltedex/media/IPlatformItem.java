/*
 * Item that Niagara hands to native calls, exposing an id and its list of video variants.
 */
package com.daltedex.media;

import java.util.List;

public abstract interface IPlatformItem
{
  public abstract String getExtraId();
  
  public abstract List<IVideoInfo> getVideoInfoList();
}
