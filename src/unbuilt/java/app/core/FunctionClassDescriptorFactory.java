/*
 * Class factory for function-type classes. canCreateClass accepts a name only if it passes one of
 * four text checks against "Function", "KFunction", "SuspendFunction" and "KSuspendFunction", and
 * FunctionKindExtractor.DEFAULT also matches it in the package. createClass uses that match's kind
 * and arity to build a FunctionClass from the package's BuiltInsFragment entries. getAllClasses
 * lists nothing, so classes appear only through createClass.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FunctionClassDescriptorFactory implements ClassFactory {
   public final DescriptorStorage storage;
   public final ModuleDescriptor module;

   /**
    * The getClass call rejects a null module with NullPointerException before any field is set;
    * storage gets no such check.
    */
   public FunctionClassDescriptorFactory(DescriptorStorage storage, DefaultModuleDescriptor module) {
      module.getClass();
      this.storage = storage;
      this.module = module;
   }

   public boolean canCreateClass(PackageName packageName, SimpleName name) {
      packageName.getClass();
      name.getClass();
      String text = name.asString();
      text.getClass();
      boolean hasFunctionPrefix;
      // Any one of the four checks passing sets the flag.
      if (!kotlin.text.c.n(text, "Function", false) && !kotlin.text.c.n(text, "KFunction", false) && !kotlin.text.c.n(text, "SuspendFunction", false) && !kotlin.text.c.n(text, "KSuspendFunction", false)) {
         hasFunctionPrefix = false;
      } else {
         hasFunctionPrefix = true;
      }

      boolean result;
      // Both conditions must hold. A name that passes a text check but gets no match from the
      // extractor still yields false.
      if (hasFunctionPrefix && FunctionKindExtractor.DEFAULT.match(text, packageName) != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public ClassDescriptor createClass(ClassId classId) {
      classId.getClass();
      // Local and nested class ids skip all lookup and get null.
      if (!classId.isLocal && !classId.isNested()) {
         String className = classId.relativeName.fqName.value;
         if (StringsKt.y(className, "Function", false)) {
            PackageName packageName = classId.packageName;
            KindWithArity kindWithArity = FunctionKindExtractor.DEFAULT.match(className, packageName);
            if (kindWithArity != null) {
               NamedFunctionKind kind = kindWithArity.kind;
               int arity = kindWithArity.arity;
               // The package view's fragments are read through LazyValues with
               // PackageView.delegatedProperties[0]. They are then filtered down to
               // BuiltInsFragment instances.
               Iterable fragments = (Iterable)(List)LazyValues.getValue(this.module.getPackage(packageName).fragments, PackageView.delegatedProperties[0]);
               ArrayList builtInsFragments = new ArrayList<>();
               for (Object fragment : fragments) {
                  if (fragment instanceof BuiltInsFragment) {
                     builtInsFragments.add(fragment);
                  }
               }

               // nothing is collected here, so this list stays empty
               ArrayList selectedFragments = new ArrayList<>();
               for (Object fragment : builtInsFragments) {
               }

               // The fragment passed on is CollectionsKt.G applied to builtInsFragments, cast to
               // BuiltInsFragment. The kind and arity come from the extractor match.
               if (CollectionsKt.firstOrNull(selectedFragments) == null) {
                  BuiltInsFragment fragment = (BuiltInsFragment)CollectionsKt.G(builtInsFragments);
                  return (ClassDescriptor)(new FunctionClass(this.storage, fragment, kind, arity));
               }

               TypeChecks.throwClassCastException();
            }
         }
      }

      return null;
   }

   /**
    * Returns the empty set for every package, so no function class is listed up front.
    */
   public Collection getAllClasses(PackageName packageName) {
      packageName.getClass();
      return (Collection)EmptyCollections.EMPTY_SET;
   }
}
