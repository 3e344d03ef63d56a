/*
 * Three plain constants with no fields or behaviour.
 */
package com.daltedex.matrix.tracer.data;

public enum Type
{
  SESSION,  PAGE,  EVENT;
  
  private Type() {}
}
