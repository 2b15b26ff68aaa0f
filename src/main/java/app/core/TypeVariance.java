/*
 * Lists three variance kinds; toString returns the code each constant was built with.
 */
package app.core;

public enum TypeVariance {

   IN("in"),
   OUT("out"),
   INV("");

   public final String code;

   TypeVariance(String code) {
      this.code = code;
   }

   @Override
   public final String toString() {
      return this.code;
   }
}
