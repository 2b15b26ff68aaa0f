/*
 * Static helpers over declaration descriptors: they find a declaration's module and built-in
 * types, build its qualified name or class identifier, step from an accessor to its property, and
 * walk chains of overridden members. Several helpers return null instead of throwing when no name
 * or class can be formed; the getClass() calls serve only as null checks that throw
 * NullPointerException.
 */
package app.core;

import java.util.Collection;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public abstract class DescriptorUtilsKt {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      KeyCodec.identifier("value");
   }

   /**
    * Searches from the parameter through the links given by OVERRIDDEN_PARAMETERS and applies
    * DefaultValueCheck; a null result throws NullPointerException before unboxing.
    */
   public static final boolean anyMatch(ParameterDescriptor parameter) {
      Boolean matched = NavigationUtils.ifAny((Collection) kotlin.collections.a.c(parameter),
            DescriptorLambdas.OVERRIDDEN_PARAMETERS, DefaultValueCheck.INSTANCE);
      matched.getClass();
      return matched;
   }

   public static ConfigurableBase transformSupertypes(ConfigurableBase descriptor, Function1 predicate) {
      descriptor.getClass();
      // The box, starting at 0, is passed to the handler together with the predicate; the search's
      // result is cast to ConfigurableBase.
      ObjectBox box = new ObjectBox(0);
      return (ConfigurableBase) NavigationUtils.search((Collection) kotlin.collections.a.c(descriptor), new CoroutineKeys(17),
            new FirstMatchHandler(box, predicate));
   }

   public static final QualifiedName qualifiedNameOrNull(DeclarationElement declaration) {
      UnsafeQualifiedName unsafeName = DescriptorNames.unsafeNameOf(declaration);
      unsafeName.getClass();
      // A name that is not safe yields null rather than an exception.
      if (!unsafeName.isSafe()) {
         unsafeName = null;
      }
      if (unsafeName != null) {
         return unsafeName.toSafe();
      }
      return null;
   }

   public static final ClassDeclaration annotationClass(AnnotationUsage annotation) {
      annotation.getClass();
      Classifier classifier = annotation.getType().getConstructor().getDeclarationDescriptor();
      if (classifier instanceof ClassDeclaration) {
         return (ClassDeclaration) classifier;
      }
      return null;
   }

   public static final BuiltInTypes builtIns(Declaration declaration) {
      declaration.getClass();
      return moduleOf(declaration).getBuiltIns();
   }

   /**
    * Builds the identifier from the outside in: a classifier directly in a package pairs the
    * package name with its own name, and a nested one recurses on its container and appends its
    * name. For B inside A in package p, the recursion returns the id of A under p, then
    * createNested(B). A null classifier or container, or a container of any other kind, gives
    * null.
    */
   public static final ClassIdentifier classIdOf(Classifier classifier) {
      if (classifier != null) {
         Declaration container = classifier.getContainer();
         if (container != null) {
            if (container instanceof PackageFragment) {
               return new ClassIdentifier(((PackageFragmentImpl) (PackageFragment) container).packageName,
                     Objects.requireNonNull(classifier.getName()));
            }
            if (container instanceof NestableClassifier) {
               ClassIdentifier outer = classIdOf((Classifier) container);
               if (outer != null) {
                  KeyCodec name = classifier.getName();
                  name.getClass();
                  return outer.createNested(name);
               }
            }
         }
      }
      return null;
   }

   public static final QualifiedName qualifiedName(Declaration declaration) {
      declaration.getClass();
      QualifiedName safeName = DescriptorNames.safeNameOrNull(declaration);
      if (safeName != null) {
         return safeName;
      }
      // Fallback when no safe name exists: the container's unsafe name with this declaration's
      // name appended, then converted.
      return DescriptorNames.unsafeNameOf(declaration.getContainer()).child(declaration.getName()).toSafe();
   }

   public static final void assertValid(ModuleDeclaration module) {
      module.getClass();
      // Reports only when the module carries an invalidation notifier; without that capability it
      // returns silently.
      if (module.getCapability(ModuleCapabilities.INVALIDATION_NOTIFIER) == null) {
         return;
      }
      InvalidModuleErrors.report();
   }

   public static final ModuleDeclaration moduleOf(Declaration declaration) {
      declaration.getClass();
      ModuleDeclaration module = DescriptorNames.moduleOf(declaration);
      module.getClass();
      return module;
   }

   public static final ConfigurableBase propertyIfAccessor(ConfigurableBase descriptor) {
      descriptor.getClass();
      // An accessor is replaced by its property; every other descriptor is returned unchanged.
      if (descriptor instanceof PropertyAccessor) {
         descriptor = ((PropertyAccessor) descriptor).getProperty();
         descriptor.getClass();
      }
      return descriptor;
   }

   // The descriptor itself followed by everything it overrides, transitively
   public static final FlatteningSequence selfAndOverridden(ConfigurableBase descriptor) {
      Sequence self = ArrayUtils.asSequence(new ConfigurableBase[]{descriptor});
      Collection collection = descriptor.getOverridden();
      collection.getClass();
      Iterable overridden = (Iterable) collection;
      // Each overridden descriptor is expanded by DescriptorFunctions(7), and the results are
      // joined after the descriptor itself, which therefore comes first.
      FlatteningSequence nested = SequenceUtils.flatMap(new IterableSequence(1, overridden), new DescriptorFunctions(7));
      self.getClass();
      return SequenceJoin.flatten(ArrayUtils.asSequence(new Sequence[]{self, nested}));
   }
}
