/*
 * Top-level record parsed in Niagara.onPreloadStatisticInfo, nesting the download and info parts.
 */
package com.daltedex.media;

public class PreloadStatisticInfo
{
  PreLoadDownLoad download;
  PreLoadInfo info;
  int type;
  int version;
}
