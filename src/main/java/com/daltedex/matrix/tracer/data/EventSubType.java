/*
 * Kinds of tracer event, each holding a string equal to its constant name, which getType returns.
 */
package com.daltedex.matrix.tracer.data;

public enum EventSubType
{
  CLICK("CLICK"),  PAGE_SHOW("PAGE_SHOW"),  PAGE_HIDE("PAGE_HIDE"),  SESSION_START("SESSION_START"),  SESSION_PAUSE("SESSION_PAUSE"),  SESSION_RESTART("SESSION_RESTART"),  SESSION_END("SESSION_END");
  
  private final String type;
  
  private EventSubType(String type)
  {
    this.type = type;
  }
  
  public final String getType()
  {
    return this.type;
  }
}
