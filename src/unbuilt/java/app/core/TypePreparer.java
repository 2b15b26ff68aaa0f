/*
 * Prepares Kotlin types for subtyping. prepareType2 unwraps the marker, runs a simple type, or
 * both bounds of a flexible type, through prepareSimpleType, and then reattaches any delegate
 * through ThemeChecks.withDelegateType after preparing that delegate the same way.
 * prepareSimpleType turns a captured type into a CapturedSimpleType and caches the new constructor
 * on the original. It also makes every member of a nullable intersection not-null. Any other
 * simple type passes through unchanged.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class TypePreparer {
  public static final TypePreparer INSTANCE = new TypePreparer();

  public static KotlinType prepareSimpleType(
      KotlinType type) {
    FunctionDescriptor constructor = type.getConstructor();
    UnwrappedType alternative = null;
    IntersectionTypeConstructor newConstructor = null;
    if (constructor instanceof CapturedTypeConstructor) {
      CapturedTypeConstructor capturedTypeConstructor = (CapturedTypeConstructor) constructor;
      TypeProjection projection = capturedTypeConstructor.projection;
      // Only an IN projection supplies a lower bound; any other variance leaves lowerType null.
      TypeProjection inProjection =
          projection.getVariance() == TypeVariance2.IN_VARIANCE ? projection : null;
      KotlinType2 projectionType;
      UnwrappedType lowerType;
      if (inProjection != null && (projectionType = inProjection.getType()) != null) {
        lowerType = projectionType.unwrap();
      } else {
        lowerType = null;
      }
      // The constructor is built once for each CapturedTypeConstructor and stored back on it, so
      // later calls reuse it and its unwrapped supertype list.
      CapturedConstructor cachedConstructor = capturedTypeConstructor.cachedConstructor;
      if (cachedConstructor == null) {
        Iterable supertypes = (Iterable) capturedTypeConstructor.getSupertypes();
        ArrayList unwrappedSupertypes =
            new ArrayList<>(CollectionUtils2.sizeOrDefault(supertypes, 10));
        for (KotlinType2 supertype : (Iterable<KotlinType2>) supertypes) {
          unwrappedSupertypes.add(supertype.unwrap());
        }
        cachedConstructor =
            new CapturedConstructor(projection, new ConstantSupplier(unwrappedSupertypes, 1), null, 8);
        capturedTypeConstructor.cachedConstructor = cachedConstructor;
      }
      // The captured type keeps the original type's attributes and nullability.
      return new CapturedSimpleType(
          TypeInferenceKind.FOR_SUBTYPING, cachedConstructor, lowerType, type.getAttributes(), type.isMarkedNullable(), 32);
    }
    // Only nullable intersections are rewritten here; a non-nullable intersection falls through to
    // the final return unchanged.
    if (constructor instanceof IntersectionTypeConstructor && type.isMarkedNullable()) {
      IntersectionTypeConstructor intersection = (IntersectionTypeConstructor) constructor;
      Iterable intersectedTypes = intersection.intersectedTypes;
      ArrayList notNullTypes = new ArrayList<>(CollectionUtils2.sizeOrDefault(intersectedTypes, 10));
      boolean changed = false;
      // changed turns true as soon as the intersection has at least one member, whether or not
      // makeNotNull altered it.
      for (KotlinType2 item : (Iterable<KotlinType2>) intersectedTypes) {
        UnwrappedType notNullType = NullabilityUtils.makeNotNull(item);
        notNullTypes.add(notNullType);
        changed = true;
      }
      if (changed) {
        KotlinType2 originalType = intersection.originalType;
        if (originalType != null) {
          alternative = NullabilityUtils.makeNotNull(originalType);
        }
        notNullTypes.isEmpty();
        // The LinkedHashSet drops members that became equal once nullability was removed and keeps
        // the first-seen order.
        LinkedHashSet typeSet = new LinkedHashSet<>(notNullTypes);
        typeSet.hashCode();
        newConstructor = new IntersectionTypeConstructor(typeSet);
        newConstructor.originalType = alternative;
      }
      // An intersection with no members keeps its own constructor; either way the returned type
      // comes from createType rather than from the input.
      type = (newConstructor != null ? newConstructor : intersection).createType();
    }

    return type;
  }


  public final UnwrappedType prepareType2(PreferenceStore typeMarker) {
    // A marker that is not a KotlinType2 goes to Check.failArgument instead.
    if (typeMarker instanceof KotlinType2) {
      UnwrappedType unwrapped = ((KotlinType2) typeMarker).unwrap();
      UnwrappedType prepared;
      if (unwrapped instanceof KotlinType) {
        prepared = prepareSimpleType((KotlinType) unwrapped);
      } else {
        if (!(unwrapped instanceof FlexibleType)) {
          CrashHandlerTask.throwNotSupported();
          return null;
        }
        FlexibleType flexibleType = (FlexibleType) unwrapped;
        KotlinType inner = flexibleType.inner;
        KotlinType outer = flexibleType.outer;
        KotlinType preparedOuter = prepareSimpleType(outer);
        KotlinType preparedInner = prepareSimpleType(inner);
        // Compares by identity: when neither bound was replaced, the unwrapped flexible type is
        // reused rather than rebuilt.
        prepared = preparedOuter == outer && preparedInner == inner
            ? unwrapped
            : KotlinTypeFactory.flexibleType(preparedOuter, preparedInner);
      }

      // Wraps this object's prepareType as a callable, so the delegate below is prepared the same
      // way as the type.
      UiEventHandler prepareTypeReference =
          new UiEventHandler(1, this, TypePreparer.class, "prepareType", "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;", 0, 20);
      // The delegate is taken from the unwrapped type rather than the prepared one, and a null
      // delegate leaves the prepared type as it is.
      KotlinType2 delegate = ThemeChecks.unwrapDelegate(unwrapped);
      return ThemeChecks.withDelegateType(
          prepared, delegate != null ? (KotlinType2) prepareTypeReference.invoke(delegate) : null);
    }

    Check.failArgument("Failed requirement.");
    return null;
  }



}
