/*
 * Function1 whose behaviour is selected by an integer kind and covers type and descriptor checks.
 * The six constants are shared instances for kinds 0 through 5; the remaining branches are reached
 * only through instances built with other kinds. Each branch casts its argument to the type it
 * expects, so an argument of the wrong type throws ClassCastException. Most branches call
 * getClass() first, which throws NullPointerException on a null argument.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KotlinTypePredicate implements Function1 {

    /**
     * The names run through kinds 0–5 in order, but the results come from the switch: kind 0
     * returns its argument unchanged, and kinds 4 and 5 test a type's declaration.
     */
    public static final KotlinTypePredicate isTypeParameterOwner = new KotlinTypePredicate(0);
    public static final KotlinTypePredicate isClassDescriptor = new KotlinTypePredicate(1);
    public static final KotlinTypePredicate isNotInterface = new KotlinTypePredicate(2);
    public static final KotlinTypePredicate hasTypeParameters = new KotlinTypePredicate(3);
    public static final KotlinTypePredicate isNullableCheck = new KotlinTypePredicate(4);
    public static final KotlinTypePredicate isNotNullableCheck = new KotlinTypePredicate(5);

    public final int kind;

    public KotlinTypePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                // Returns the cast argument rather than a boolean, and a null argument passes
                // through as null.
                TypeParameterOwner param = (TypeParameterOwner) p1;
                return param;
            }
            case 1: {
                ParameterInfo param = (ParameterInfo) p1;
                param.getClass();
                // True exactly when the parameter also implements TypeParameterOwner.
                if (param instanceof TypeParameterOwner) {
                    return true;
                }
                return false;
            }
            case 2: {
                ParameterInfo param = (ParameterInfo) p1;
                param.getClass();
                // Inverted test: interface descriptors give false and everything else gives true.
                if (param instanceof InterfaceDescriptor) {
                    return false;
                }
                return true;
            }
            case 3: {
                ParameterInfo param = (ParameterInfo) p1;
                param.getClass();
                // The cast to TypeParameterOwner is unchecked, so a parameter of another type
                // throws ClassCastException here.
                List params = ((TypeParameterOwner) param).getTypeParameters();
                params.getClass();
                return new IterableWrapper(1, params);
            }
            case 4: {
                TypeHolder tp = (TypeHolder) p1;
                tp.getClass();
                // True only for a type whose constructor declares a type parameter owned by a
                // class declaration. A missing declaration, any other kind of declaration, or a
                // parameter with a different owner gives false.
                TypeNode declaration = tp.getTypeConstructor().getDeclarationDescriptor();
                if (declaration == null) return false;
                if (!(declaration instanceof TypeParameter)) return false;
                TypeParameter typeParam = (TypeParameter) declaration;
                if (!(typeParam.getOwner() instanceof ClassDeclaration)) return false;
                return true;
            }
            case 5: {
                TypeHolder tp = (TypeHolder) p1;
                tp.getClass();
                TypeNode declaration = tp.getTypeConstructor().getDeclarationDescriptor();
                // Unlike kind 4, the owner is not examined here: any class or type-parameter
                // declaration gives true.
                if (declaration == null) return false;
                if (declaration instanceof ClassDeclaration) return true;
                if (declaration instanceof TypeParameter) return true;
                return false;
            }
            case 6: {
                // Rejects a null argument and otherwise always returns null.
                SubstitutionContext sub = (SubstitutionContext) p1;
                sub.getClass();
                return null;
            }
            case 7: {
                ConfigurableBase descriptor = (ConfigurableBase) p1;
                descriptor.getClass();
                return UtilitiesKotlin.getAllSupertypes(descriptor);
            }
            case 8: {
                MappedElement param = (MappedElement) p1;
                param.getClass();
                return EmptyHolder.EMPTY;
            }
            case 9: {
                ConfigurableBase single = (ConfigurableBase) p1;
                // Only a descriptor with exactly one parameter can qualify. It is true when the
                // fully qualified name of that descriptor is a key in JavaPrimitives.NAME_MAP.
                if (single.getParameterCount() == 1) {
                    ParameterInfo param0 = single.getDescriptor();
                    String pkg = JavaPrimitives.PACKAGE;
                    return JavaPrimitives.NAME_MAP.containsKey(DescriptorNames.fqNameOf((ClassSymbol) param0));
                }
                return false;
            }
            case 10: {
                ProviderHolder wrapper = (ProviderHolder) p1;
                // Calls the wrapped provider on each invocation and returns whatever it produces.
                return wrapper.provider.invoke();
            }
            case 11: {
                ConfigurableBase param = (ConfigurableBase) p1;
                return param;
            }
            case 12: {
                ConfigurableBase param = (ConfigurableBase) p1;
                return param;
            }
            case 13: {
                ParamsBuilder param = (ParamsBuilder) p1;
                param.getClass();
                // Builds the key from two parts, registers two default entries under it, and
                // returns Unit.
                String ownerKey = new StringBuilder("java/util/").append("Spliterator").toString();
                ParamEntry[] entries = new ParamEntry[2];
                entries[0] = ParamsDefaults.DEFAULT;
                entries[1] = ParamsDefaults.DEFAULT;
                param.setEntry(ownerKey, entries);
                return Unit.a;
            }
            default: {
                // Any kind above 13 ends up here: the result is true unless the name equals
                // SpecialClassIds.NOTHING. A null name is reported, and the method returns null if
                // reportNull does not throw.
                DeclarationName param = (DeclarationName) p1;
                if (param != null) {
                    return !param.equals(SpecialClassIds.NOTHING);
                }
                Preconditions2.reportNull("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                return null;
            }
        }
    }

    /**
     * Behaves like the one-argument constructor; the second argument is not stored.
     */
    public KotlinTypePredicate(int kind, Object ignored) {
        this.kind = kind;
    }
}
