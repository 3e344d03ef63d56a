package com.daltedex.media;

public enum DpiType
{
  /**
   * The int value is the code exchanged with the native layer; -1 marks an unknown resolution.
   */
  DPI_UNKNOWN("DPI_UNKNOWN", -1),  DPI_240P("DPI_240P", 0),  DPI_360P("DPI_360P", 1),  DPI_480P("DPI_480P", 2),  DPI_720P("DPI_720P", 3);
  
  private String name;
  private int value;
  
  private DpiType(String paramString, int paramInt)
  {
    this.name = paramString;
    this.value = paramInt;
  }
  
  /**
   * Any code other than 0 to 3, including -1, maps to DPI_UNKNOWN.
   */
  public static DpiType converFrom(int paramInt)
  {
    if (DPI_240P.getValue() == paramInt) {
      return DPI_240P;
    }
    if (DPI_360P.getValue() == paramInt) {
      return DPI_360P;
    }
    if (DPI_480P.getValue() == paramInt) {
      return DPI_480P;
    }
    if (DPI_720P.getValue() == paramInt) {
      return DPI_720P;
    }
    return DPI_UNKNOWN;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
