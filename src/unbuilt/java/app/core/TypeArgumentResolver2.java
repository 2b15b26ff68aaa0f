/*
 * Deferred computation, run through invoke, with its mode chosen by kind. Kinds 0 and 1 resolve a
 * proto container for the resolver context's parameter and ask the configured loader for a list
 * (passed through CollectionsKt.k0) or a single value. Both fall back to
 * EmptyCollections.INSTANCE. Every other kind resolves one type argument of a reflected Java type.
 * That is an array's component type, or the indexed argument of a parameterized type, with
 * wildcards narrowed to a bound.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class TypeArgumentResolver2 implements Function0 {
    public final int kind;
    public final Object source;
    public final Object argument;
    public final int index;

    /**
     * Builds the reflection mode. arguments lazily supplies the actual type arguments and is read
     * only when the type is parameterized.
     */
    public TypeArgumentResolver2(ReflectedType reflectedType, int index, LazyValue arguments) {
        this.kind = 2;
        this.source = reflectedType;
        this.index = index;
        this.argument = arguments;
    }

    /**
     * kind is stored as given. The values 0 and 1 select the loader paths, and any other value
     * takes the reflection branch.
     */
    public TypeArgumentResolver2(MemberResolver resolver, ProtoMessage proto, int index, int kind) {
        this.kind = kind;
        this.source = resolver;
        this.argument = proto;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        int index = this.index;
        Object source = this.source;
        Object result = null;
        switch (kind) {
            case 0:
                MemberResolver resolver = (MemberResolver) source;
                ProtoMessage proto = (ProtoMessage) argument;
                TaskContext taskContext = resolver.context;
                ProtoContainer container = resolver.resolveContainer((ParameterInfo) taskContext.parameter);
                // Without a container the loader is never called, and the empty fallback is
                // returned.
                if (container != null) {
                    result = CollectionsKt.k0((Iterable) ((ParserConfig) taskContext.config).loader.loadList(container, proto, index));
                }
                // The empty fallback covers both a missing container and a null loader result.
                return result == null ? EmptyCollections.INSTANCE : result;
            case 1:
                MemberResolver resolver2 = (MemberResolver) source;
                ProtoMessage proto2 = (ProtoMessage) argument;
                TaskContext taskContext2 = resolver2.context;
                ProtoContainer container2 = resolver2.resolveContainer((ParameterInfo) taskContext2.parameter);
                if (container2 != null) {
                    result = ((ParserConfig) taskContext2.config).loader.loadValue(container2, proto2, index);
                }
                return result == null ? EmptyCollections.INSTANCE : result;
            default:
                ReflectedType reflectedType = (ReflectedType) source;
                LazyValue arguments = (LazyValue) argument;
                TypeProvider provider = reflectedType.javaTypeProvider;
                // A missing provider leaves type null, which matches no branch below and ends at
                // the non-generic error path.
                Type type = provider != null ? (Type) provider.invoke() : null;
                if (type instanceof Class) {
                    Class cls = (Class) type;
                    // index is not checked for a plain class. An array gives its component type,
                    // and any other class gives Object. Example: String[] gives String, and List
                    // gives Object.
                    Object componentType = cls.isArray() ? cls.getComponentType() : Object.class;
                    return componentType;
                }
                if (type instanceof GenericArrayType) {
                    // A generic array has exactly one argument, its component type, so only index
                    // 0 is accepted. For example, T[] at index 0 returns T.
                    if (index == 0) {
                        Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
                        return genericComponentType;
                    }
                    CrashHandlerTask.throwWithPrefix(reflectedType, "Array type has been queried for a non-0th argument: ");
                } else {
                    if (type instanceof ParameterizedType) {
                        // index must fall within the argument list, or List.get throws
                        // IndexOutOfBoundsException.
                        Object typeArgument = (Type) ((List) arguments.getValue()).get(index);
                        if (typeArgument instanceof WildcardType) {
                            // a wildcard resolves to its lower bound, else to its first upper bound
                            WildcardType wildcardType = (WildcardType) typeArgument;
                            Type[] lowerBounds = wildcardType.getLowerBounds();
                            // Examples: ? super Integer yields Integer, ? extends Number yields
                            // Number, and a bare ? yields Object, its implicit upper bound.
                            Type type2 = (Type) ArrayUtils.firstOrNull(lowerBounds);
                            if (type2 == null) {
                                Type[] upperBounds = wildcardType.getUpperBounds();
                                type2 = (Type) ArrayUtils.first(upperBounds);
                            }
                            return type2;
                        }
                        // A non-wildcard argument is returned as is. For example, Map<String, V>
                        // at index 0 gives String.
                        return typeArgument;
                    }
                    CrashHandlerTask.throwWithPrefix(reflectedType, "Non-generic type has been queried for arguments: ");
                }
                return null;
        }
    }
}
