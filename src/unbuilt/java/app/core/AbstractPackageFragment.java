/*
 * Base declaration node for a package fragment inside a module. The constructor names the node
 * after the last segment of the package's qualified name, or uses the root name for the root
 * package, and caches a debug string for toString. accept renders the fragment as text into a
 * StringBuilder through the visitor's TextRenderer delegate.
 */
package app.core;

import java.util.Objects;

import kotlin.Unit;

public abstract class AbstractPackageFragment extends DeclarationBase implements PackageFragmentNode {
   public final String debugName;
   public final ClassId packageView;

   public AbstractPackageFragment(ModuleNode module, ClassId packageView) {
      // module and packageView are null-checked inside the super call because the node's name is
      // derived from packageView before the fields are set.
      super(Objects.requireNonNull(module), AnnotationDefaults.EMPTY, Objects.requireNonNull(packageView).qualifiedName.isRoot() ? QualifiedName.ROOT_NAME : packageView.qualifiedName.shortName(), Wrapper.NONE);
      this.packageView = packageView;
      this.debugName = "package " + packageView + " of " + module;
   }

   @Override
   public final ModuleNode getContainer() {
      ParameterInfo container = super.getContainer();
      container.getClass();
      // The container stored by the superclass is cast back to ModuleNode, the type this
      // constructor received.
      return (ModuleNode)container;
   }

   @Override
   public Wrapper getSource() {
      return Wrapper.NONE;
   }

   @Override
   public final Object accept(ResultVisitor visitor, Object data) {
      // accept assumes data is a StringBuilder and visitor is a DelegatingCallback wrapping a
      // TextRenderer; any other types throw ClassCastException.
      StringBuilder builder = (StringBuilder)data;
      TextRenderer renderer = (TextRenderer)((DelegatingCallback)visitor).delegate;
      renderer.getClass();
      builder.append(renderer.renderKeyword("package-fragment"));
      QualifiedName name = this.packageView.qualifiedName;
      name.getClass();
      String rendered = renderer.escapeName(NameRenderer.renderSegments(QualifiedName.segmentsOf(name)));
      // An empty rendered name appends nothing, so no stray space follows the keyword.
      if (rendered.length() > 0) {
         builder.append(" ");
         builder.append(rendered);
      }

      // The " in" suffix and the module are added only when the renderer's options ask for the
      // container.
      if (renderer.options.includeContainer()) {
         StringBuilder containerBuilder = builder.append(" in ");
         renderer.appendContainer(this.getContainer(), containerBuilder, false);
      }

      return Unit.INSTANCE;
   }

   @Override
   public String toString() {
      return this.debugName;
   }
}
