/*
 * Global listener passed to Niagara.init, which native callbacks use to read experiment parameters
 * and trigger experiments.
 */
package com.daltedex.media;

public abstract interface INiagaraListener
{
  public abstract String getExperimentParam(String experimentId, String defaultValue);
  
  public abstract void triggerExperiment(String experimentId);
}
