/*
 * Renders a type node's name as text in one of three styles chosen by mode. Mode 0 gives the fully
 * qualified name passed through the renderer, mode 1 gives the chain of enclosing class names
 * without the package, and any other value gives the escaped qualified name built by
 * getQualifiedName. The three shared instances cover these modes. Type parameters are rendered by
 * their plain name in modes 0 and 1.
 */
package app.core;

import java.util.ArrayList;

public final class ClassRenderer {
   public static final ClassRenderer RENDER_SHORT = new ClassRenderer(0);
   public static final ClassRenderer RENDER_PARTIAL = new ClassRenderer(1);
   public static final ClassRenderer RENDER_FULL = new ClassRenderer(2);
   public final int mode;

   public ClassRenderer(int mode) {
      this.mode = mode;
   }

   /**
    * Builds the name recursively: a nested class gets its enclosing class's qualified name as
    * prefix, a top-level one the joined package segments, with a dot between. A type parameter, an
    * unknown container kind or an empty package gives just the escaped simple name; for example
    * class B inside class A in package p gives p.A.B.
    */
   public static String getQualifiedName(TypeNode node) {
      Key name = node.getName();
      name.getClass();
      String escaped = NameUtils.escape(name);
      if (!(node instanceof TypeParameter)) {
         ParameterInfo container = node.getContainer();
         container.getClass();
         String origin;
         if (container instanceof ClassDescriptor) {
            origin = getQualifiedName((TypeNode) container);
         } else if (container instanceof PackageDescriptor) {
            QualifiedName fqName = ((PackageFragment) (PackageDescriptor) container).packageName.fqName;
            fqName.getClass();
            origin = NameUtils.join(QualifiedName.segments(fqName));
         } else {
            origin = null;
         }
         // An empty origin, as for the default package, is skipped so the result has no leading
         // dot.
         if (origin != null && !origin.equals("")) {
            return new StringBuilder(origin).append('.').append(escaped).toString();
         }
      }
      return escaped;
   }

   public final String render(TypeNode node, NameRenderer renderer) {
      ParameterInfo current = node;
      int mode = this.mode;
      node.getClass();
      switch (mode) {
         case 0:
            {
               String rendered;
               if (node instanceof TypeParameter) {
                  Key name = ((TypeParameter) node).getName();
                  name.getClass();
                  rendered = renderer.renderName(name, false);
               } else {
                  QualifiedName fqName = DescriptorUtils.getFqName(node);
                  fqName.getClass();
                  rendered = renderer.escape(NameUtils.join(QualifiedName.segments(fqName)));
               }
               return rendered;
            }
         case 1:
            {
               String rendered;
               if (node instanceof TypeParameter) {
                  Key name = ((TypeParameter) node).getName();
                  name.getClass();
                  rendered = renderer.renderName(name, false);
               } else {
                  ArrayList names = new ArrayList<>();
                  // Collects names from the node outward until the container is no longer a class,
                  // so package names are excluded. For B nested in A the list is [B, A], reversed
                  // to [A, B] before joining so the outermost class comes first.
                  do {
                     names.add(current.getName());
                     current = current.getContainer();
                  } while (current instanceof ClassDescriptor);
                  rendered = NameUtils.join(new ReversedListView(names));
               }
               return rendered;
            }
         default:
            return getQualifiedName(node);
      }
   }
}
