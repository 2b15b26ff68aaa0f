/*
 * Groups unrelated static helpers: variance projection of type arguments for substitutions, JVM
 * erasure of class and type-parameter references, settings formatting, saving three credential
 * fields to SharedPreferences, and an ordinal-to-constant lookup. mapTypeArguments feeds each
 * argument and its parameter through projectVariance, while jvmErasure and jvmErasureOfType call
 * each other to follow type-parameter bounds down to a class reference.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class TypeUtilsKt {
   public static boolean enabled;
   public static final NamedMarker NO_DECISION = new NamedMarker(19, "NO_DECISION");

   public static final TypeProjection projectVariance(TypeProjection $this$projectVariance, TypeParameter typeParameter) {
      // A projection passes through untouched when there is no parameter or the projection is
      // invariant.
      if (typeParameter != null && $this$projectVariance.getVariance() != Variance.INVARIANT) {
         // Matching variance yields a new projection over the same type; for a star projection
         // that type is built lazily through the default storage manager instead of right away.
         if (typeParameter.getVariance() == $this$projectVariance.getVariance()) {
            if ($this$projectVariance.isStar()) {
               StorageManager storageManager = StorageManagers.DEFAULT;
               IndexedThunk mapping = new IndexedThunk(14, $this$projectVariance);
               return new TypeProjectionImpl(new DeferredType(storageManager, mapping));
            } else {
               return new TypeProjectionImpl($this$projectVariance.getType());
            }
         } else {
            // Differing variance wraps the projection in a CapturedType over its own constructor,
            // passing false and the default attributes.
            return new TypeProjectionImpl(new CapturedType($this$projectVariance, new CapturedTypeConstructor($this$projectVariance), false, TypeAttributes.DEFAULT));
         }
      } else {
         return $this$projectVariance;
      }
   }

   public static final String formatPrimaryValue() {
      Object[] args = new Object[]{SdkSettings.primaryValue};
      return String.format("", Arrays.copyOf(args, args.length));
   }

   public static final String formatSecondaryValue() {
      Object[] args = new Object[]{SdkSettings.secondaryValue};
      return String.format("", Arrays.copyOf(args, args.length));
   }

   public static final KClassRef jvmErasure(TypeClassifier type) {
      // A class reference is already erased and comes back as is.
      if (type instanceof KClassRef) {
         return (KClassRef)type;
      }
      if (type instanceof TypeParameterRef) {
         LazyValue upperBounds = ((TypeParameterRefImpl)((TypeParameterRef)type)).upperBounds;
         PropertyRef property = TypeParameterRefImpl.PROPERTIES[0];
         // Bounds are computed by upperBounds.invoke(); the getClass() call makes a null result
         // throw NullPointerException.
         Object value = upperBounds.invoke();
         value.getClass();
         List bounds = (List)value;

         // prefer the first bound that is a real class, not an interface or annotation
         TypeRef match = null;
         for (Object element : bounds) {
            TypeRef bound = (TypeRef)element;
            ClassifierDescriptor classifier = ((TypeRefImpl)bound).type.getConstructor().getDescriptor();
            ClassDescriptor descriptor;
            if (classifier instanceof ClassDescriptor) {
               descriptor = (ClassDescriptor)classifier;
            } else {
               descriptor = null;
            }

            if (descriptor != null && descriptor.getKind() != ClassKind.INTERFACE && descriptor.getKind() != ClassKind.ANNOTATION_CLASS) {
               match = bound;
               break;
            }
         }

         // If no bound is a real class, the first bound of any kind is used; with no bounds at all
         // the erasure is Object.
         if (match == null) {
            match = (TypeRef)CollectionsKt.firstOrNull(bounds);
         }

         if (match != null) {
            // Erasing the chosen bound recurses when that bound is itself a type parameter; e.g.
            // with T : U and U : Number, T's only bound U is no class, so U is erased instead and
            // yields Number.
            return jvmErasureOfType(match);
         }
         return ClassRefFactory.INSTANCE.classOf(Object.class);
      }
      // Any other classifier kind is reported to ErrorUtils.fail together with the type.
      ErrorUtils.fail(type, "Cannot calculate JVM erasure for type: ");
      return null;
   }

   public static final KClassRef jvmErasureOfType(TypeRef type) {
      TypeClassifier classifier = type.getClassifier();
      // A type without a classifier cannot be erased and goes to ErrorUtils.fail.
      if (classifier != null) {
         return jvmErasure(classifier);
      }
      ErrorUtils.fail(type, "Cannot calculate JVM erasure for type: ");
      return null;
   }

   public static void saveCloudBridgeCredentials(HashMap map) {
      // Mode 0 opens the preferences file as private to the app.
      SharedPreferences preferences = SdkSettings.getContext()
              .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
      if (preferences != null) {
         Object datasetId = map.get("dataset_id");
         Object endpoint = map.get("endpoint");
         Object accessKey = map.get("access_key");
         // Nothing is written unless all three entries are present; each value is stored through
         // toString(), and apply() updates memory at once and writes to disk in the background.
         if (datasetId != null && endpoint != null && accessKey != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("dataset_id", datasetId.toString());
            editor.putString("endpoint", endpoint.toString());
            editor.putString("access_key", accessKey.toString());
            editor.apply();
            LogBehavior behavior = SdkLogger.behavior;
            // only acquires and releases the SDK lock
            synchronized (SdkSettings.lock) {}
         }
      }
   }

   public static Transformer mapTypeArguments(Transformer $this$mapTypeArguments) {
      $this$mapTypeArguments.getClass();
      if ($this$mapTypeArguments instanceof ParameterSubstitution) {
         // Each argument is zipped with its parameter, projected through projectVariance and
         // collected into a new substitution that keeps the same parameter array.
         ParameterSubstitution substitution = (ParameterSubstitution)$this$mapTypeArguments;
         TypeParameter[] parameters = substitution.parameters;
         ArrayList pairs = ArrayUtils.zip(substitution.arguments, parameters);
         ArrayList projected = new ArrayList<>(CollectionUtils2.sizeOrDefault(pairs, 10));

         for (Pair pair : (ArrayList<Pair>)pairs) {
            projected.add(projectVariance((TypeProjection)pair.getFirst(), (TypeParameter)pair.getSecond()));
         }

         TypeProjection[] arguments = (TypeProjection[])projected.toArray(new TypeProjection[0]);
         return new ParameterSubstitution(parameters, arguments, true);
      }
      // Any other transformer is wrapped rather than rebuilt.
      return new WrappingTransformer($this$mapTypeArguments, 0);
   }

   // maps an ordinal to its 1-based constant, falling back to the first one
   public static int constantForOrdinal(int ordinal) {
      int[] constants = {1, 2, 3, 4, 5, 6};
      for (int index = 0; index < 6; index++) {
         int constant = constants[index];
         // Each constant is its ordinal plus one, so ordinal 2 returns 3; an ordinal such as 7 or
         // -1 matches nothing.
         int constantOrdinal = constant - 1;
         if (constant == 0) {
            throw null;
         }
         if (constantOrdinal == ordinal) {
            return constant;
         }
      }
      return 1;
   }
}
