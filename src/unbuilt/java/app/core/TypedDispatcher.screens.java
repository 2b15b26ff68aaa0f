// The rest of the R8-merged class TypedDispatcher: kotlin-reflect, logging, flags and executor code
// (library) and error consumers. Kind 1, the AI dialogs' "Recommend" category, and kind 10, the
// learned topics' mapper, are in src/main/java/app/core/TypedDispatcher.java.
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;

/**
 * One class implements many interfaces; kind selects the behaviour, and each method handles only
 * some kinds.
 */
public final class TypedDispatcher implements Mapper, Callback2, TypeSource, ValueTransformer, BooleanProvider, InstanceFactory, kotlin.coroutines.f, NeighborProvider, ErrorHandler, ValueSupplier {
   public static TypedDispatcher instance;
   /**
    * Shared single instances, one per kind; the number passed here is what accept, transform and
    * supply switch on, for example kind 5 makes transform build a wrapped executor and kind 7
    * makes accept drop the throwable silently.
    */
   public static final TypedDispatcher ERROR_LOGGER_A = new TypedDispatcher(2);
   public static final TypedDispatcher ERROR_LOGGER_B = new TypedDispatcher(3);
   public static final TypedDispatcher ERROR_LOGGER_C = new TypedDispatcher(4);
   public static final TypedDispatcher EXECUTOR_FACTORY = new TypedDispatcher(5);
   public static final TypedDispatcher ERROR_LOGGER_D = new TypedDispatcher(6);
   public static final TypedDispatcher THROWABLE_IGNORER = new TypedDispatcher(7);
   public static final TypedDispatcher ERROR_LOGGER_E = new TypedDispatcher(11);
   public static final TypedDispatcher ERROR_LOGGER_F = new TypedDispatcher(12);
   public static final TypedDispatcher ERROR_LOGGER_G = new TypedDispatcher(13);
   public static final TypedDispatcher ERROR_LOGGER_H = new TypedDispatcher(14);
   /**
    * Fixed at construction and read by every switch below; a kind with no case of its own takes
    * that method's default branch.
    */
   public final int kind;

   public TypedDispatcher(int kind) {
      this.kind = kind;
   }

   /**
    * Picks the projection that replaces a type parameter once its upper bound is erased, from two
    * inputs: the flexibility ordinal of the attributes and whether the parameter's variance allows
    * out-projection.
    */
   public static ProjectionResult substituteType(TypeParameterRef typeParameter, TypeAttributes attributes, ErasedBound erasedUpperBound, KotlinType2 erasedUpperBoundType) {
      // Attributes that do not keep flexibility are copied as inflexible before the switch reads
      // them.
      if (!attributes.keepsFlexibility) {
         TypeFlexibility flexibility = TypeFlexibility.INFLEXIBLE;
         attributes = TypeAttributes.copyWith(attributes, flexibility, false, null, null, 61);
      }

      label30:
      switch (attributes.flexibility.ordinal()) {
         case 0:
         case 1:
            // With out-variance allowed, a generic upper bound becomes an out projection, and a
            // non-generic one becomes a star projection.
            if (typeParameter.variance().allowsOut) {
               List parameters = erasedUpperBoundType.typeConstructor().getParameters();
               // XOR with true negates isEmpty, so this branch runs when the bound's type
               // constructor has at least one parameter; for example a bound such as List<T> gives
               // an out projection of the erased bound, while a bound with no parameters gives a
               // star projection.
               if (((Collection)parameters).isEmpty() ^ true) {
                  ProjectionVariance outVariance = ProjectionVariance.OUT_VARIANCE;
                  return new SimpleProjection(erasedUpperBoundType, outVariance);
               }

               return StarProjections.forParameter(typeParameter, attributes);
            } else {
               ProjectionVariance invariant = ProjectionVariance.INVARIANT;
               ModuleRef module = DescriptorModules.moduleOf(typeParameter);
               // Forces a NullPointerException if no module is found.
               module.getClass();
               // Without out-variance the erased bound is not used at all; the projection is the
               // module's built-in nullable Any type, held invariantly.
               SimpleTypeRef nullableAny = module.builtIns().nullableAnyType();
               return new SimpleProjection(nullableAny, invariant);
            }
         case 2:
            ProjectionVariance variance = ProjectionVariance.INVARIANT;
            // Ordinal 2 keeps the erased bound as it is, invariant whatever the parameter's
            // variance.
            return new SimpleProjection(erasedUpperBoundType, variance);
         default:
            break label30;
      }

      // Reached only for flexibility ordinals beyond 2.
      WhenErrors.noBranch();
      // The null return is reached only if noBranch returns normally.
      return null;
   }

   /**
    * Builds one constructor descriptor per argument in input order; each type is inserted as
    * given, so it must already be a JVM type descriptor such as "I" or "Ljava/lang/String;".
    */
   public static String[] constructorDescriptors(String... types) {
      ArrayList descriptors = new ArrayList(types.length);
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         // Example: "I" becomes "<init>(I)V".
         descriptors.add("<init>(" + types[index] + ")V");
      }

      // An empty input gives an empty array.
      return (String[])descriptors.toArray(new String[0]);
   }

   /**
    * The LinkedHashSet keeps first-seen order and drops repeats, so passing "length" twice gives
    * one entry; an empty names array gives an empty set.
    */
   public static LinkedHashSet qualifiedNames(String qualifier, String... names) {
      LinkedHashSet result = new LinkedHashSet();

      for(String name : names) {
         StringBuilder builder = new StringBuilder(qualifier);
         builder.append('.');
         // Example: qualifier "java/lang/String" with name "length" gives
         // "java/lang/String.length".
         builder.append(name);
         result.add(builder.toString());
      }

      return result;
   }

   /**
    * Example: shortname "String" with names "length" and "isEmpty" gives "java/lang/String.length"
    * and "java/lang/String.isEmpty".
    */
   public static LinkedHashSet javaLangNames(String shortname, String... names) {
      // The names are copied before use, so the caller's array is not shared.
      return qualifiedNames("java/lang/".concat(shortname), Arrays.copyOf(names, names.length));
   }

   /**
    * Same as javaLangNames with the java/util/ prefix; for example "List" with "size" gives
    * "java/util/List.size".
    */
   public static LinkedHashSet javaUtilNames(String shortname, String... names) {
      return qualifiedNames("java/util/".concat(shortname), Arrays.copyOf(names, names.length));
   }

   public static void logInfo(LogMarker marker, String msg, String arg, Object... format) {
      // Takes and releases the lock without doing any work inside it.
      synchronized(LogState.lock) {
      }
   }

   public static void logDebug(LogMarker marker, String msg, String arg) {
      synchronized(LogState.lock) {
      }
   }

   /**
    * The switch table turns the enum's ordinal into a case number from 1 to 4; any other value,
    * like the -1 kept for a null modality, lands in the default and gives FINAL, the same result
    * as case 1.
    */
   public static ModalityKind modalityOf(SourceModality modality) {
      // A null modality keeps -1 and falls to the default, FINAL.
      int ordinal = -1;
      if (modality != null) {
         ordinal = ModalityMappings.$SwitchMap$app$core$SourceModality[modality.ordinal()];
      }

      switch(ordinal) {
         case 1:
            ModalityKind finalKind = ModalityKind.FINAL;
            return finalKind;
         case 2:
            ModalityKind openKind = ModalityKind.OPEN;
            return openKind;
         case 3:
            ModalityKind abstractKind = ModalityKind.ABSTRACT;
            return abstractKind;
         case 4:
            ModalityKind sealedKind = ModalityKind.SEALED;
            return sealedKind;
         default:
            ModalityKind defaultKind = ModalityKind.FINAL;
            return defaultKind;
      }
   }

   @Override
   public void accept(Object input) {
      // Every kind null-checks the throwable through getClass first, so a null input throws
      // NullPointerException before anything is printed; every kind except 7 then prints the stack
      // trace, and the default covers kinds 4, 6, 13, 14 and any other.
      switch (this.kind) {
         case 2: {
            Throwable error = (Throwable) input;
            error.getClass();
            error.printStackTrace();
            return;
         }
         case 3: {
            Throwable error = (Throwable) input;
            error.getClass();
            error.printStackTrace();
            return;
         }
         // Kind 7 only null-checks the throwable and drops it without printing.
         case 7:
            ((Throwable) input).getClass();
            return;
         case 11: {
            Throwable error = (Throwable) input;
            error.getClass();
            error.printStackTrace();
            return;
         }
         case 12: {
            Throwable error = (Throwable) input;
            error.getClass();
            error.printStackTrace();
            return;
         }
         default: {
            Throwable error = (Throwable) input;
            error.getClass();
            error.printStackTrace();
         }
      }
   }

   @Override
   public Object apply(Object input) {
      switch (this.kind) {
         // Case 1 (the AI dialogs' "Recommend" category) stands in the built TypedDispatcher.
         default:
            // Kinds other than 1 and 10 pass the input through as a byte array.
            return (byte[]) input;
      }
   }

   @Override
   public KotlinType2 getType() {
      throw new IllegalStateException("This method should not be called");
   }

   @Override
   public Boolean get() {
      return Boolean.TRUE;
   }

   @Override
   public Iterable neighbors(Object input) {
      ParameterNode node = (ParameterNode) input;
      Collection overridden = node.overriddenNodes();
      ArrayList result = new ArrayList(CollectionUtils2.sizeOrDefault(overridden, 10));
      Iterator iterator = overridden.iterator();

      ParameterNode current;
      while(iterator.hasNext()) {
         current = (ParameterNode)iterator.next();
         result.add(current.original());
      }

      return (Iterable)result;
   }

   @Override
   public Object transform(FlowContext context) {
      switch (this.kind) {
         case 5:
            // Kind 5 looks up the worker-qualified Executor and wraps it.
            return ExecutorAdapters.wrap((Executor) context.getQualified(new KeySource(WorkerQualifier.class, Executor.class)));

         default: {
            AppContextHolder holder = (AppContextHolder) context.getComponent(AppContextHolder.class);
            // The inner block locks the same class monitor as the outer one; Java monitors are
            // reentrant, so the nested entry does not block.
            synchronized(ClientRegistry.class) {
               ClientKey key = new ClientKey();
               synchronized(ClientRegistry.class) {
                  LazyCache cache = ClientRegistry.cache;
                  // The cache is created lazily under the class lock, so only one instance is ever
                  // published.
                  if (cache == null) {
                     cache = new LazyCache(1);
                     ClientRegistry.cache = cache;
                  }

                  // A new ClientKey is made on every call, and the getOrCreate result stays in
                  // this local and is not returned.
                  ClientEntry entry = (ClientEntry) cache.getOrCreate(key);
               }
            }

            return new ErrorConsumer4(0);
         }
      }
   }

   /**
    * Removing a token keeps its key in the map with a marker value, so a later lookup of the
    * identifier finds the marker rather than no entry.
    */
   public void markTokenRemoved(String identifier) {
      synchronized(this) {
         // A null identifier fails here with NullPointerException, before the map is touched.
         identifier.getClass();
         synchronized(LogState.lock) {
         }

         // Re-entering this object's monitor while already holding it is allowed because Java
         // locks are reentrant.
         synchronized(this) {
            identifier.getClass();
            // Replaces any earlier value for this identifier with the removed marker.
            TokenRegistry.tokens.put(identifier, "ACCESS_TOKEN_REMOVED");
         }
      }
   }

   @Override
   public Object supply() {
      switch (this.kind) {
         case 23: {
            ConfigFlagsSource.INSTANCE.get();
            Long value = (Long) ConfigFlags.longFlag.value();
            // Null-checks the flag so a missing value fails here and not in the caller.
            value.getClass();
            return value;
         }
         case 24: {
            SwitchFlagsSource.INSTANCE.get();
            Boolean flag = (Boolean) SwitchFlags.booleanFlag.value();
            flag.getClass();
            return flag;
         }
         case 25: {
            ConfigFlagsSource.INSTANCE.get();
            Long value = (Long) ConfigFlags.secondLongFlag.value();
            value.getClass();
            return value;
         }
         case 26: {
            TimingFlagsSource.INSTANCE.get();
            Long value = (Long) TimingFlags.longFlag.value();
            value.getClass();
            return value;
         }
         case 27:
            ConfigFlagsSource.INSTANCE.get();
            // The string flag is returned without a null check and may be null.
            return (String) ConfigFlags.stringFlag.value();
         default: {
            ToggleFlagsSource.INSTANCE.get();
            Boolean flag = (Boolean) ToggleFlags.booleanFlag.value();
            flag.getClass();
            return flag;
         }
      }
   }
}
