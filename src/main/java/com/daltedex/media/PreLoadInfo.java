/*
 * Media details of a preloaded item, filled by Gson from the same native JSON.
 */
package com.daltedex.media;

public class PreLoadInfo
{
  long bitrate;
  int dpi;
  long file_length;
  String url;
}
