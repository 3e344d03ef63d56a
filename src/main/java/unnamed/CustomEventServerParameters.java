/*
 * Holds three public String fields, label, className and parameter, each annotated with
 * MediationServerParameters.a. Only parameter has b = false, and it starts as null.
 */
package unnamed;

import com.google.ads.mediation.MediationServerParameters;

public final class CustomEventServerParameters extends MediationServerParameters {
   @MediationServerParameters.a(
      a = "label",
      b = true
   )
   public String label;
   @MediationServerParameters.a(
      a = "class_name",
      b = true
   )
   public String className;
   @MediationServerParameters.a(
      a = "parameter",
      b = false
   )
   public String parameter = null;
}
