/*
 * Three plain constants with no fields or behaviour.
 */
package com.daltedex.matrix.tracer.data;

public enum Target
{
  PAGE_TRANSFOR,  CLOSE,  PAUSE;
  
  private Target() {}
}
