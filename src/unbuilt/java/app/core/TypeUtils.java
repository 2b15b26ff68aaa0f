/*
 * Static helpers for two separate structures. One is a sparse key-to-value array that marks
 * removed slots with TOMBSTONE and compacts them later. The other is type descriptors: the helpers
 * unwrap a type to its simple form, rebuild simple or flexible types with new arguments and
 * attributes, walk descriptor containers up to the top-level class, and resolve a class id, nested
 * ones included, within a module's package scopes.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public abstract class TypeUtils {
    // Marks removed slots in sparse arrays.
    public static final Object TOMBSTONE = new Object();

    /**
     * When unwrapping yields something other than a KotlinType, this fails through
     * CrashHandlerTask with the type in the message.
     */
    public static final KotlinType getSimpleType(KotlinType2 type) {
        type.getClass();
        UnwrappedType unwrapped = type.unwrap();
        KotlinType simpleType = unwrapped instanceof KotlinType ? (KotlinType) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        }
        CrashHandlerTask.throwIllegalStateWithValue(type, "This is should be simple type: ");
        return null;
    }

    public static final Object valueAt(SparseColorArray sparseColorArray, int key) {
        sparseColorArray.getClass();
        int[] keys = sparseColorArray.keys;
        // Binary search over the first count keys, so those keys must stay sorted ascending. A
        // negative index means the key is absent. A removed slot still holds its key, so TOMBSTONE
        // is filtered out as well, and both cases return null.
        int index = CollectionUtils.binarySearchInts(sparseColorArray.count, key, keys);
        if (index >= 0 && sparseColorArray.values[index] != TOMBSTONE) {
            return sparseColorArray.values[index];
        }
        return null;
    }

    /**
     * Null-tolerant equality: identical references, including two nulls, are equal, and a null
     * first argument never equals a non-null second one.
     */
    public static boolean safeEquals(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        return o1 != null && o1.equals(o2);
    }

    /**
     * Moves every live entry left over the tombstones in one pass and keeps their order. For
     * example, keys [1,2,3] with values [A,TOMBSTONE,B] become keys [1,3] and values [A,B] with
     * count 2. Each vacated value slot is nulled so it no longer holds the object.
     */
    public static final void compact(SparseColorArray sparseColorArray) {
        int i = sparseColorArray.count;
        int[] keys = sparseColorArray.keys;
        Object[] values = sparseColorArray.values;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = values[i3];
            if (obj != TOMBSTONE) {
                if (i3 != i2) {
                    keys[i2] = keys[i3];
                    values[i2] = obj;
                    values[i3] = null;
                }
                i2++;
            }
        }
        // Clears the garbage flag because no tombstones remain within count.
        sparseColorArray.garbage = false;
        sparseColorArray.count = i2;
    }

    /**
     * Walks up the containers until it reaches one that sits directly in a package, and returns it
     * if it is a TypeNode. For example, a member of Inner nested in Outer returns Outer. A package
     * descriptor or a missing container returns null.
     */
    public static final TypeNode findClassDescriptor(ParameterInfo descriptor) {
        ParameterInfo container = descriptor.getContainer();
        if (container == null || (descriptor instanceof PackageDescriptor)) {
            return null;
        }
        if (!(container.getContainer() instanceof PackageDescriptor)) {
            return findClassDescriptor(container);
        }
        if (container instanceof TypeNode) {
            return (TypeNode) container;
        }
        return null;
    }

    /**
     * Returns the same object when nothing changes, and only swaps the attributes when the
     * argument list is empty. Otherwise it rebuilds the type: a FormattedMessage is copied with
     * the new list and a copied args array while keeping its own source, flags, template and
     * enabled values, and other types go through TypeFactory, which keeps the constructor and the
     * nullability.
     */
    public static final KotlinType substitute(KotlinType kotlinType, List list, TypeAttributes attributes) {
        kotlinType.getClass();
        list.getClass();
        attributes.getClass();
        if (list.isEmpty() && attributes == kotlinType.getAttributes()) {
            return kotlinType;
        }
        if (list.isEmpty()) {
            return kotlinType.createWithAttributes(attributes);
        }
        if (kotlinType instanceof FormattedMessage) {
            FormattedMessage message = (FormattedMessage) kotlinType;
            String[] args = message.args;
            return new FormattedMessage(message.source, message.flags, message.template, list, message.enabled, Arrays.copyOf(args, args.length));
        }
        return TypeFactory.simpleType(list, attributes, kotlinType.getTypeConstructor(), kotlinType.isMarkedNullable());
    }

    /**
     * Mask bit value 2 makes the annotations default to the type's own. An empty list, or the
     * type's own argument list, with unchanged annotations returns the type itself. With an empty
     * list but new annotations, substitute only swaps the attributes.
     */
    public static KotlinType2 substituteArguments$default(KotlinType2 type, List list, Annotations annotations, int mask) {
        if ((mask & 2) != 0) {
            annotations = type.getAnnotations();
        }
        type.getClass();
        if ((list.isEmpty() || list == type.getArguments()) && annotations == type.getAnnotations()) {
            return type;
        }
        // A FilteredAnnotations that reports isEmpty becomes EmptyAnnotations.INSTANCE, and any
        // other annotations are merged as they are.
        TypeAttributes attributes = AttributeUtils.withAnnotations(type.getAttributes(), annotations instanceof FilteredAnnotations ? ((FilteredAnnotations) annotations).isEmpty() ? EmptyAnnotations.INSTANCE : annotations : annotations);
        UnwrappedType unwrapped = type.unwrap();
        // A flexible type substitutes both bounds with the same list and attributes. A simple type
        // is substituted directly, and any other unwrapped kind goes to throwNotSupported.
        if (unwrapped instanceof FlexibleType) {
            FlexibleType flexible = (FlexibleType) unwrapped;
            KotlinType lowerBound = substitute(flexible.lowerBound, list, attributes);
            KotlinType upperBound = substitute(flexible.upperBound, list, attributes);
            return TypeFactory.flexibleType(lowerBound, upperBound);
        }
        if (unwrapped instanceof KotlinType) {
            return substitute((KotlinType) unwrapped, list, attributes);
        }
        CrashHandlerTask.throwNotSupported();
        return null;
    }

    /**
     * Mask bit value 1 makes the list default to the type's arguments, and bit value 2 makes the
     * attributes default to the type's own. For example, mask 2 with an empty list returns the
     * type unchanged.
     */
    public static KotlinType substituteWithDefaults$default(KotlinType kotlinType, List list, TypeAttributes attributes, int mask) {
        if ((mask & 1) != 0) {
            list = kotlinType.getArguments();
        }
        if ((mask & 2) != 0) {
            attributes = kotlinType.getAttributes();
        }
        return substitute(kotlinType, list, attributes);
    }

    /**
     * Looks up the short name in the package scope taken from the outer class id, with
     * FROM_BUILTINS as the lookup location. If that finds no class, it resolves the outer class
     * recursively and searches that class's inner-classes scope. The recursion stops at a root
     * relative name, and a root name or no match returns null.
     */
    public static final ClassDescriptor findMappedBuiltinClass(ModuleDescriptor moduleDescriptor, ClassId classId) {
        LookupSource location = LookupSource.FROM_BUILTINS;
        moduleDescriptor.getClass();
        classId.getClass();
        QualifiedName relativeName = classId.relativeName;
        if (!relativeName.isRoot()) {
            ClassId outerClassId = classId.getOuterClassId();
            TypeNode classifier = moduleDescriptor.getPackage(outerClassId).memberScope.getContributedClassifier(relativeName.shortName(), location);
            ClassDescriptor descriptor = classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
            if (descriptor != null) {
                return descriptor;
            }
            ClassDescriptor outerDescriptor = findMappedBuiltinClass(moduleDescriptor, outerClassId);
            MemberScope innerScope;
            TypeNode innerClassifier;
            if (outerDescriptor != null && (innerScope = outerDescriptor.getInnerClassesScope()) != null) {
                innerClassifier = innerScope.getContributedClassifier(relativeName.shortName(), location);
            } else {
                innerClassifier = null;
            }
            if (innerClassifier instanceof ClassDescriptor) {
                return (ClassDescriptor) innerClassifier;
            }
        }
        return null;
    }
}
