/*
 * Two groups of static helpers. The first is reflection wrappers that return null instead of
 * throwing: a missing class or method counts as an ordinary miss, while any other throwable goes
 * to CrashReporter.reportCrash. The second is type-tree helpers. simplifyType and
 * simplifyIntersection call each other to rewrite intersection types member by member.
 * combineTypes pairs a static type with a runtime type, and createSubstitutedType wraps a
 * MistakeInfo with its annotations. resolveName picks a display name based on whether an item is
 * enabled.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

public abstract class ReflectionUtils {

    public static final ReflectionState state = new ReflectionState();

    public static final Class classForName(String str) {
        // Once ReflectionUtils appears in retainedObjects, each of the four reflection helpers
        // returns null immediately without touching reflection.
        if (CrashReporter.retainedObjects.contains(ReflectionUtils.class)) {
            return null;
        }
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException unused) {
        } catch (Throwable th) {
            // A missing class is an expected miss and is not reported. Only other failures reach
            // the crash reporter.
            CrashReporter.reportCrash(ReflectionUtils.class, th);
        }
        return null;
    }

    public static final Method getDeclaredMethodSafe(Class cls, String str, Class... clsArr) {
        if (!CrashReporter.retainedObjects.contains(ReflectionUtils.class)) {
            try {
                // getDeclaredMethod sees only methods declared on cls itself, including non-public
                // ones, and does not search superclasses.
                return cls.getDeclaredMethod(str, (Class[]) Arrays.copyOf(clsArr, clsArr.length));
            } catch (NoSuchMethodException unused) {
                return null;
            } catch (Throwable th) {
                CrashReporter.reportCrash(ReflectionUtils.class, th);
                return null;
            }
        }
        return null;
    }

    public static final Method getMethodSafe(Class cls, String str, Class... clsArr) {
        if (!CrashReporter.retainedObjects.contains(ReflectionUtils.class)) {
            try {
                // getMethod, unlike the declared variant, finds only public methods but also
                // searches superclasses and interfaces.
                return cls.getMethod(str, (Class[]) Arrays.copyOf(clsArr, clsArr.length));
            } catch (NoSuchMethodException unused) {
                return null;
            } catch (Throwable th) {
                CrashReporter.reportCrash(ReflectionUtils.class, th);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the display's name only when the item is not enabled for it, and null when it is.
     */
    public static String resolveName(ItemDisplay itemDisplay, ItemKey itemKey) {
        if (!itemDisplay.isEnabled(itemKey)) {
            return itemDisplay.getName();
        }
        return null;
    }

    public static final Object invokeSafe(Class cls, Method method, Object obj, Object... objArr) {
        if (!CrashReporter.retainedObjects.contains(ReflectionUtils.class)) {
            try {
                cls.getClass();
                method.getClass();
                // A null target passes through uncast, as a static method needs. A non-null target
                // that is not an instance of cls throws a ClassCastException, which the outer
                // catch reports.
                Object cast = obj != null ? cls.cast(obj) : obj;
                try {
                    // Access failures and exceptions thrown by the invoked method are not sent to
                    // the crash reporter. A caller cannot tell them apart from a method that
                    // returned null.
                    return method.invoke(cast, Arrays.copyOf(objArr, objArr.length));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A failing call yields null.
                }
                return null;
            } catch (Throwable th) {
                CrashReporter.reportCrash(ReflectionUtils.class, th);
                return null;
            }
        }
        return null;
    }

    /**
     * Tries wrapNotNull first, then intersection simplification, and finally the type with
     * nullability set to false. The first non-null result wins.
     */
    public static final TypeNode simplifyType(TypeNode typeNode, boolean z) {
        typeNode.getClass();
        NotNullTypeNode wrapped = ErrorConsumer2.wrapNotNull(typeNode, z);
        if (wrapped != null) {
            return wrapped;
        }
        SimpleTypeNode simplified = simplifyIntersection(typeNode);
        if (simplified != null) {
            return simplified;
        }
        return typeNode.withNullability(false);
    }

    /**
     * Returns null unless the head is an intersection and at least one member needed simplifying.
     * Otherwise it rebuilds the intersection from the simplified members.
     */
    public static final SimpleTypeNode simplifyIntersection(TypeNode typeNode) {
        TypeHead head = typeNode.getHead();
        TypeIntersection intersection;
        if (head instanceof TypeIntersection) {
            intersection = (TypeIntersection) head;
        } else {
            intersection = null;
        }
        if (intersection != null) {
            Iterable types = intersection.types;
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(types, 10));
            boolean changed = false;
            for (TypeRef type : (Iterable<TypeRef>) types) {
                if (TypeChecks.needsSimplifying(type)) {
                    // Recursing through simplifyType lets members that are themselves
                    // intersections be simplified all the way down.
                    type = simplifyType(type.unwrap(), false);
                    changed = true;
                }
                arrayList.add(type);
            }
            TypeIntersection simplifiedIntersection;
            if (!changed) {
                simplifiedIntersection = null;
            } else {
                TypeRef originalType = intersection.originalType;
                if (originalType != null) {
                    if (TypeChecks.needsSimplifying(originalType)) {
                        originalType = simplifyType(originalType.unwrap(), false);
                    }
                } else {
                    originalType = null;
                }
                arrayList.isEmpty();
                // The set drops members that became equal after simplification and keeps
                // first-seen order. Two members that simplify to the same type leave one entry.
                LinkedHashSet linkedHashSet = new LinkedHashSet(arrayList);
                linkedHashSet.hashCode();
                simplifiedIntersection = new TypeIntersection(linkedHashSet);
                // The rebuilt intersection keeps the original type, itself simplified when needed.
                simplifiedIntersection.originalType = originalType;
            }
            if (simplifiedIntersection != null) {
                return simplifiedIntersection.createType();
            }
        }
        return null;
    }

    public static final SubstitutedType createSubstitutedType(MistakeInfo mistakeInfo, AnnotationSource annotationSource) {
        mistakeInfo.getClass();
        annotationSource.getClass();
        return new SubstitutedType(mistakeInfo, annotationSource, false);
    }

    /**
     * Special static types are returned unchanged. Otherwise both types are kept together in a
     * CombinedType.
     */
    public static final SimpleTypeNode combineTypes(SimpleTypeNode staticType, SimpleTypeNode runtimeType) {
        staticType.getClass();
        runtimeType.getClass();
        if (TypeFlags.isSpecial(staticType)) {
            return staticType;
        }
        return new CombinedType(staticType, runtimeType);
    }
}
