/*
 * Page kinds paired with strings; each string matches its constant name except WEB_PAGE, whose
 * getType returns "WEBPAGE".
 */
package com.daltedex.matrix.tracer.data;

public enum PageSubType
{
  FULL_SCREEN_PAGE("FULL_SCREEN_PAGE"),  WEB_PAGE("WEBPAGE"),  DIALOG_SUBPAGE("DIALOG_SUBPAGE"),  TAB_SUBPAGE("TAB_SUBPAGE");
  
  private final String type;
  
  private PageSubType(String type)
  {
    this.type = type;
  }
  
  public final String getType()
  {
    return this.type;
  }
}
