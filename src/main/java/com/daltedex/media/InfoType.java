package com.daltedex.media;

/**
 * Item information the native side can be asked for; the value is the native key.
 */
public enum InfoType
{
  /**
   * Each value is the key the native side knows, so renumbering a constant makes it ask for
   * different information.
   */
  INFO_TYPE_STRING_ORIGIN_URL(0),  INFO_TYPE_INT64_PRELOAD_SIZE(1),  INFO_TYPE_INT64_CURRENT_AVG_SPEED_KBITPS(2);
  
  private int value;
  
  private InfoType(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
