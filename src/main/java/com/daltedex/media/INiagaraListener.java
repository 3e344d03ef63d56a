package com.daltedex.media;

public abstract interface INiagaraListener
{
  /**
   * The second argument is the default returned when no listener is set.
   */
  public abstract String getExperimentParam(String paramString1, String paramString2);
  
  public abstract void triggerExperiment(String paramString);
}
