/*
 * Video resolution levels paired with int codes. Niagara sends the code from getValue to native
 * code and turns codes from native callbacks back into a level with converFrom.
 */
package com.daltedex.media;

public enum DpiType
{
  DPI_UNKNOWN("DPI_UNKNOWN", -1),  DPI_240P("DPI_240P", 0),  DPI_360P("DPI_360P", 1),  DPI_480P("DPI_480P", 2),  DPI_720P("DPI_720P", 3);
  
  private String name;
  private int value;
  
  private DpiType(String name, int value)
  {
    this.name = name;
    this.value = value;
  }
  
  /**
   * Checks codes 0 to 3 in turn; any other code falls through to DPI_UNKNOWN. Example: 2 gives
   * DPI_480P, while 7 and -1 both give DPI_UNKNOWN.
   */
  public static DpiType converFrom(int code)
  {
    if (DPI_240P.getValue() == code) {
      return DPI_240P;
    }
    if (DPI_360P.getValue() == code) {
      return DPI_360P;
    }
    if (DPI_480P.getValue() == code) {
      return DPI_480P;
    }
    if (DPI_720P.getValue() == code) {
      return DPI_720P;
    }
    return DPI_UNKNOWN;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
