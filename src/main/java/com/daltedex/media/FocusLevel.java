package com.daltedex.media;

/**
 * How strongly the focused items should be preloaded; the value is what the native side takes.
 */
public enum FocusLevel
{
  /**
   * The numbers, not the ordinals, go to the native side, so they must stay the same when
   * constants are added or reordered.
   */
  FOCUS_LEVEL_LOW(0),  FOCUS_LEVEL_HIGH(1);
  
  private int value;
  
  private FocusLevel(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
