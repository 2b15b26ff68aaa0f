/*
 * Provides the shared INHERITED visibility kind, named "inherited" with its boolean flag set to
 * false.
 */
package app.core;

public final class InheritedModifier extends VisibilityKind {
   public static final InheritedModifier INHERITED = new InheritedModifier("inherited", false);

   public InheritedModifier(String name, boolean expect) {
      super(name, expect);
   }
}
