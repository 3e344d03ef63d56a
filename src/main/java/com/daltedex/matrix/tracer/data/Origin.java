/*
 * Five plain constants with no fields or behaviour.
 */
package com.daltedex.matrix.tracer.data;

public enum Origin
{
  ICON_LAUNCH,  NOTIFICATION_LAUNCH,  STORE_LAUNCH,  PAGE_TRANSFOR,  RESUME;
  
  private Origin() {}
}
