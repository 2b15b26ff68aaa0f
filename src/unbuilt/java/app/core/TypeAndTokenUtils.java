/*
 * Collects static helpers: a character-to-token lookup, a text description for each token byte, a
 * first-child accessor for view groups, and a recursive resolver. The resolver walks a type
 * through type-parameter upper bounds and inline-class underlying types while keeping its
 * nullability. One visited set is shared across the resolver's recursive calls, so a constructor
 * reached twice yields null instead of looping. The class also holds a static dispatcher and
 * declares an abstract apply for subclasses.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

public abstract class TypeAndTokenUtils {

    public static Dispatcher dispatcher;

    public static final byte charToByte(char c) {
        // Characters below '~' index into TokenTable.charTokens, so that table needs at least 126
        // entries; '~' and anything above it map to 0.
        if (c < '~') {
            return TokenTable.charTokens[c];
        }
        return (byte) 0;
    }

    public static final PreferenceStore resolveType(PreferenceStore type, HashSet visited) {
        ErrorConsumer4 typeSystem = ErrorConsumer4.INSTANCE;
        FunctionDescriptor constructor = typeSystem.typeConstructor(type);
        // add returns false for a constructor already seen, which ends the recursion with null.
        if (visited.add(constructor)) {
            TypeParameter typeParameter = TypeChecks.typeParameterOf(constructor);
            // A type parameter resolves to its upper bound, resolved in turn, and a null result
            // from that bound falls through to return null.
            if (typeParameter != null) {
                KotlinType2 upperBound = TypeParameters.upperBound(typeParameter);
                PreferenceStore expanded = resolveType(upperBound, visited);
                if (expanded != null) {
                    boolean boundIsInlineOrMarked = true;
                    if (!TypeChecks.isInlineClass(typeSystem.typeConstructor(upperBound)) && !((upperBound instanceof SimpleType) && TypeChecks.hasNullableMark((SimpleType) upperBound))) {
                        boundIsInlineOrMarked = false;
                    }
                    // When the resolved bound and the original type both carry nullability, and
                    // the bound is an inline class or marked, the unresolved upper bound is made
                    // nullable and returned.
                    if (((expanded instanceof SimpleType) && TypeChecks.hasNullableMark((SimpleType) expanded) && TypeChecks.isNullable(type) && boundIsInlineOrMarked)) {
                        return typeSystem.makeNullable(upperBound);
                    } else {
                        // Otherwise the resolved type is returned as it is, made nullable only
                        // when the original type is nullable and the result is not.
                        if (TypeChecks.isNullable(expanded) || !TypeChecks.isNullableType(type)) {
                            return expanded;
                        } else {
                            return typeSystem.makeNullable(expanded);
                        }
                    }
                }
            } else {
                // An inline class resolves through its underlying type; an input that is not a
                // KotlinType2 reports a failure naming the type and its class, and then counts as
                // having no underlying type.
                if (TypeChecks.isInlineClass(constructor)) {
                    type.getClass();
                    UnderlyingType underlying;
                    if (type instanceof KotlinType2)
                        underlying = ValueClassUtilsKt.underlyingType((KotlinType2) type);
                    else {
                        StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ");
                        Class typeClass = type.getClass();
                        Preconditions2.fail(Preconditions.appendClassName(ReflectionFactoryHolder.factory, typeClass, builder));
                        underlying = null;
                    }
                    if (underlying == null)
                        return null;
                    PreferenceStore result = resolveType(underlying, visited);
                    if (result == null)
                        return null;
                    // A non-nullable original returns the resolved underlying type. A nullable one
                    // returns that type made nullable, unless it is already nullable or marked, in
                    // which case the original type is returned.
                    if (!TypeChecks.isNullable(type))
                        return result;
                    if (!TypeChecks.isNullable(result) && (!(result instanceof SimpleType) || !TypeChecks.hasNullableMark((SimpleType) result)))
                        type = typeSystem.makeNullable(result);
                }
                // Any other constructor returns the input type unchanged.
                return type;
            }
        }
        return null;
    }

    public static final View firstChild(ViewGroup viewGroup) {
        View view = viewGroup.getChildAt(0);
        if (view != null) {
            return view;
        }
        // An empty group, for example, fails with "Index: 0, Size: 0".
        throw new IndexOutOfBoundsException("Index: 0, Size: " + viewGroup.getChildCount());
    }

    /**
     * Turns a token byte into readable text for messages; 3 and every byte not listed here are
     * described as "valid token".
     */
    public static final String describeToken(byte b) {
        if (b == 1) {
            return "quotation mark '\"'";
        } else if (b == 2) {
            return "string escape sequence '\\'";
        } else if (b == 4) {
            return "comma ','";
        } else if (b == 5) {
            return "colon ':'";
        } else if (b == 6) {
            return "start of the object '{'";
        } else if (b == 7) {
            return "end of the object '}'";
        } else if (b == 8) {
            return "start of the array '['";
        } else if (b == 9) {
            return "end of the array ']'";
        } else if (b == (byte) 10) {
            return "end of the input";
        } else if (b == 127) {
            return "invalid token";
        } else {
            return "valid token";
        }
    }

    public abstract void apply(Receiver receiver, Object obj);

}
