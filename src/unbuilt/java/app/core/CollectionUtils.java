/*
 * Static helpers of four kinds: binary searches over the sorted prefix of an int or long array;
 * lookups that map a descriptor to a special or built-in name through shared name tables; a
 * coroutine call that installs a thread context around one invocation; and a check that walks a
 * class's superclass chain for a supertype built on a member's owning class. The descriptor
 * helpers build on each other, since getMappedName and findSpecialOrFallback both start from
 * findSpecialType. The state kept here is the shared empty arrays and two volatile fields.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class CollectionUtils
{
    /**
     * Shared zero-length arrays; having no elements they cannot be changed, so callers may hand
     * them out in place of a new empty array.
     */
    public static final  int[]    EMPTY_INTS   = new int[0];
    public static final  long[]   EMPTY_LONGS  = new long[0];
    public static final  Object[] EMPTY_OBJECTS = new Object[0];
    
    /**
     * Volatile, so a value stored by one thread is seen by reads on other threads without locking.
     */
    public static volatile MultiModeDelegate multiModeDelegate;
    public static volatile DateConverter     dateConverter;
    
    /**
     * Searches the first n elements of array, which must be sorted ascending, for key n2, and
     * returns the match index or ~insertionPoint, so every miss is negative. Example: array
     * {1,3,5}, n 3, key 4; mid 1 holds 3, so j becomes 2; mid 2 holds 5, so i becomes 1; the loop
     * ends and returns ~2, which is -3, and ~(-3) gives back 2. With n 0 the result is -1; with
     * duplicates any matching index may come back.
     */
    public static final int binarySearchInts(final int n, final int n2, final int[] array)
    {
        // Fails with NullPointerException on a null array, even when n is 0 and the loop would
        // never read it.
        array.getClass();
        int i = n - 1;
        int j = 0;
        while (j <= i)
        {
            // The unsigned shift halves the sum correctly even when j + i overflows int.
            final int n3 = j + i >>> 1;
            final int n4 = array[n3];
            if (n4 < n2)
            {
                j = n3 + 1;
            }
            else
            {
                // Neither less nor greater, so this element equals the key.
                if (n4 <= n2)
                {
                    return n3;
                }
                i = n3 - 1;
            }
        }
        return ~j;
    }
    
    /**
     * Returns the mapped name for a built-in entry, or null. findSpecialType picks the special
     * descriptor, and its abbreviation is unwrapped. Properties are then looked up in
     * NAMES_BY_FQ_NAME by the fully qualified name of the MAPPED-transformed descriptor, and
     * functions in NAMES_BY_SIGNATURE by their computed signature. Any null along the way, or a
     * descriptor of neither kind, ends in null.
     */
    public static final String getMappedName(final MemberEntry entry)
    {
        entry.getClass();
        final ConfigurableBase special = SubjectState.isBuiltIn(entry) ? findSpecialType(entry) : null;
        if (special == null)
        {
            return null;
        }
        final ConfigurableBase unwrapAbbreviation = DescriptorUtilsKt.unwrapAbbreviation(special);
        if (unwrapAbbreviation == null)
        {
            return null;
        }
        if (unwrapAbbreviation instanceof PropertyEntry)
        {
            SubjectState.isBuiltIn(unwrapAbbreviation);
            final ConfigurableBase transformSupertypes = DescriptorUtilsKt.transformSupertypes(DescriptorUtilsKt.unwrapAbbreviation(unwrapAbbreviation), OverridePredicates.MAPPED);
            if (transformSupertypes != null)
            {
                final KeyCodec mapped = (KeyCodec) SpecialProperties.NAMES_BY_FQ_NAME.get(DescriptorUtilsKt.getFqName(transformSupertypes));
                if (mapped != null)
                {
                    return mapped.asString();
                }
            }
        }
        else if (unwrapAbbreviation instanceof FunctionEntry)
        {
            // Reading the field makes sure the holder class is initialized
            final int state = SpecialFunctionNames.state;
            final FunctionEntry function = (FunctionEntry)unwrapAbbreviation;
            final LinkedHashMap namesBySignature = SpecialFunctions.NAMES_BY_SIGNATURE;
            final String signature = ViewClickHelper.computeSignature(function);
            final KeyCodec mapped;
            // A function with no computable signature skips the table lookup and yields null.
            if (signature == null)
            {
                mapped = null;
            }
            else
            {
                mapped = (KeyCodec) namesBySignature.get(signature);
            }
            if (mapped != null)
            {
                return mapped.asString();
            }
        }
        return null;
    }
    
    /**
     * Only descriptors whose name is in one of the two short-name sets qualify; the property set
     * is checked against the unwrapped descriptor's name. Properties and property accessors are
     * then transformed with the PROPERTY predicate and functions with FUNCTION; anything else
     * returns null.
     */
    public static final ConfigurableBase findSpecialType(ConfigurableBase descriptor)
    {
        descriptor.getClass();
        if (SpecialFunctions.SHORT_NAMES.contains(descriptor.getName()) || SpecialProperties.SHORT_NAMES.contains(DescriptorUtilsKt.unwrapAbbreviation(descriptor).getName()))
        {
            if (!(descriptor instanceof PropertyEntry) && !(descriptor instanceof PropertyAccessorEntry))
            {
                if (descriptor instanceof FunctionEntry)
                {
                    descriptor = DescriptorUtilsKt.transformSupertypes(descriptor, SpecialPredicates.FUNCTION);
                    return descriptor;
                }
                return null;
            }
            descriptor = DescriptorUtilsKt.transformSupertypes(descriptor, SpecialPredicates.PROPERTY);
            return descriptor;
        }
        return null;
    }
    
    /**
     * Same search as binarySearchInts but for longs, with parameters in the order array, length,
     * key; it returns the index or ~insertionPoint.
     */
    public static final int binarySearchLongs(final long[] array, final int n, final long n2)
    {
        array.getClass();
        int i = n - 1;
        int j = 0;
        while (j <= i)
        {
            final int n3 = j + i >>> 1;
            final long n4 = array[n3];
            if (n4 < n2)
            {
                j = n3 + 1;
            }
            else
            {
                if (n4 <= n2)
                {
                    return n3;
                }
                i = n3 - 1;
            }
        }
        return ~j;
    }
    
    /**
     * Tries findSpecialType first; when that gives null, only names in BUILTIN_NAMES go on to the
     * BUILTIN transform, and all others return null.
     */
    public static final ConfigurableBase findSpecialOrFallback(final ConfigurableBase configurableBase)
    {
        configurableBase.getClass();
        final ConfigurableBase special = findSpecialType(configurableBase);
        if (special != null)
        {
            return special;
        }
        // Reading the field makes sure the holder class is initialized
        final int state = BuiltinFunctionNames.state;
        final KeyCodec name = configurableBase.getName();
        // Fails at once if the descriptor has no name, before the set lookup.
        name.getClass();
        if (!SpecialFunctions.BUILTIN_NAMES.contains(name))
        {
            return null;
        }
        return DescriptorUtilsKt.transformSupertypes(configurableBase, SpecialPredicates.BUILTIN);
    }
    
    /**
     * Runs function2 with value and a ContextContinuation that wraps continuation, with
     * contextElement installed for context on this thread during the call. The saved thread state
     * is restored in finally, so the context is put back even when the call throws. The result,
     * which may be the COROUTINE_SUSPENDED marker, is returned unchanged.
     */
    public static final Object withContextAndSuspend(final CoroutineContext context, final Object value, final Object contextElement,
                                                final Function2      function2, final Continuation continuation)
    {
        final Object threadState = QueueUtils.updateThreadContext(context, contextElement);
        Object result;
        ContextContinuation frame;
        try
        {
            frame = new ContextContinuation(context, continuation);
            // The arity check runs inside try, so a failure here still restores the thread
            // context.
            TypeCasts.checkArity(2, function2);
            result = function2.invoke(value, frame);
        }
        finally
        {
            QueueUtils.restoreThreadContext(context, threadState);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            continuation.getClass();
        }
        return result;
    }
    
    /**
     * Walks up the superclass chain of classDescriptor, skipping SpecialClass instances, and stops
     * at the first parent that has a supertype built on the type constructor of member's
     * containing class. It returns true only if that parent is not built-in, and false if no
     * parent matches before the chain ends. A parent whose default type is null raises
     * IllegalArgumentException.
     */
    public static final boolean checkSupertypes(final ClassDescriptor classDescriptor, final ConfigurableBase member)
    {
        classDescriptor.getClass();
        member.getClass();
        
        final ParameterInfo container = member.getContainingDeclaration();
        container.getClass();
        // The containing declaration must be a ClassDescriptor; any other kind fails this cast
        // with ClassCastException.
        final KotlinType2 ownerType = ((ClassDescriptor)container).getDefaultType();
        ownerType.getClass();
        for (ClassDescriptor parent = DescriptorUtils.getSuperClass(classDescriptor); parent != null; parent = DescriptorUtils.getSuperClass(parent))
        {
            if (parent instanceof SpecialClass)
            {
                continue;
            }
            
            final KotlinType kotlinType = parent.getDefaultType();
            if (kotlinType != null)
            {
                // Breadth-first search up the supertypes for the owner's type constructor
                final ArrayDeque deque = new ArrayDeque<>();
                SimpleType found = null;
                // Each node keeps its parent, so a match can be traced back along the path to the
                // starting type; the root has no parent.
                deque.add(new SupertypeNode(kotlinType, null));
                final FunctionDescriptor target = ownerType.getConstructor();
                while (!deque.isEmpty())
                {
                    final SupertypeNode node = (SupertypeNode) deque.poll();
                    KotlinType2 type = node.type;
                    final FunctionDescriptor constructor = type.getConstructor();
                    // A null constructor on either side ends the search through IOPool.fail
                    // followed by throw null.
                    if (constructor == null)
                    {
                        IOPool.fail(3);
                        throw null;
                    }
                    if (target == null)
                    {
                        IOPool.fail(4);
                        throw null;
                    }
                    // On no match, every direct supertype is queued with this node as its parent;
                    // the queue is first in, first out, so a match reached in fewer steps is found
                    // first.
                    if (!constructor.equals(target))
                    {
                        for (KotlinType2 supertype : (Collection<KotlinType2>) constructor.getSupertypes())
                        {
                            deque.add(new SupertypeNode(Objects.requireNonNull(supertype), node));
                        }
                        continue;
                    }
                    // Walk back down the path, substituting each step's type arguments
                    boolean nullable = type.isMarkedNullable();
                    for (SupertypeNode current = node.parent; current != null; current = current.parent)
                    {
                        final KotlinType2 currentType = current.type;
                        final Iterable arguments = (Iterable) currentType.getArguments();
                        final SubstitutionBuilder builder = TypeExponents.DEFAULT;
                        boolean hasProjection = false;
                        // An empty collection skips the scan; other iterables are scanned for any
                        // argument whose variance is not INVARIANT.
                        if (!(arguments instanceof Collection) || !((Collection) arguments).isEmpty())
                        {
                            final Iterator iterator = arguments.iterator();
                            while (iterator.hasNext())
                            {
                                if (((TypeArgument) iterator.next()).getVariance() != TypeVariance2.INVARIANT)
                                {
                                    hasProjection = true;
                                    break;
                                }
                            }
                        }
                        // Projected arguments need the substituted type to be approximated; with
                        // only invariant arguments the plain substitution is kept.
                        if (hasProjection)
                        {
                            final Substitution substitution = TypeUtilsKt.mapTypeArguments(builder.buildFunctionCall(currentType.getConstructor(), currentType.getArguments()));
                            type = (KotlinType2) Approximations.approximate(new Substitutor(substitution).substitute(type, TypeVariance2.INVARIANT)).result;
                        }
                        else
                        {
                            final Substitution substitution = builder.buildFunctionCall(currentType.getConstructor(), currentType.getArguments());
                            type = new Substitutor(substitution).substitute(type, TypeVariance2.INVARIANT);
                        }
                        // The result is nullable if the matched type or any type on the path is
                        // marked nullable.
                        nullable = nullable || currentType.isMarkedNullable();
                    }
                    final FunctionDescriptor substituted = type.getConstructor();
                    if (substituted == null)
                    {
                        IOPool.fail(3);
                        throw null;
                    }
                    // Substitution must leave the type constructor unchanged; a mismatch raises an
                    // AssertionError that shows both rendered constructors.
                    if (!substituted.equals(target))
                    {
                        throw new AssertionError("Type constructors should be equals!\nsubstitutedSuperType: "
                                + ComponentLocator.render(substituted) + ", \n\nsupertype: " + ComponentLocator.render(target) + " \n" + substituted.equals(target));
                    }
                    found = TypeUtils.withNullability(type, nullable);
                    break;
                }
                // The first parent with a match decides the result; without one, the walk moves on
                // to the next superclass.
                if (found != null)
                {
                    return !SubjectState.isBuiltIn(parent);
                }
                continue;
            }
            final Object[] args = new Object[3];
            // Both switches are on the constant 0, so they always take their default branches and
            // the message names parameter 'subtype' of findCorrespondingSupertype.
            switch (0)
            {
                case 1:
                case 3:
                case 18:
                case 20:
                    args[0] = "supertype";
                    break;
                case 4:
                    args[0] = "typeCheckingProcedureCallbacks";
                    break;
                case 5:
                case 8:
                case 23:
                    args[0] = "parameter";
                    break;
                case 6:
                case 9:
                    args[0] = "argument";
                    break;
                case 7:
                case 10:
                    args[0] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
                    break;
                case 11:
                    args[0] = "type1";
                    break;
                case 12:
                    args[0] = "type2";
                    break;
                case 13:
                    args[0] = "typeParameter";
                    break;
                case 14:
                    args[0] = "typeArgument";
                    break;
                case 15:
                    args[0] = "typeParameterVariance";
                    break;
                case 16:
                    args[0] = "typeArgumentVariance";
                    break;
                case 21:
                    args[0] = "subtypeArgumentProjection";
                    break;
                case 22:
                    args[0] = "supertypeArgumentProjection";
                    break;
                default:
                    args[0] = "subtype";
                    break;
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
            switch (0)
            {
                case 5:
                case 6:
                    args[2] = "getOutType";
                    break;
                case 7:
                case 10:
                    break;
                case 8:
                case 9:
                    args[2] = "getInType";
                    break;
                case 11:
                case 12:
                    args[2] = "equalTypes";
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                    args[2] = "getEffectiveProjectionKind";
                    break;
                case 17:
                case 18:
                    args[2] = "isSubtypeOf";
                    break;
                case 19:
                case 20:
                    args[2] = "checkSubtypeForTheSameConstructor";
                    break;
                case 21:
                case 22:
                case 23:
                    args[2] = "capture";
                    break;
                default:
                    args[2] = "findCorrespondingSupertype";
                    break;
            }
            final String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
            throw new IllegalArgumentException(message);
        }
        // Reached only when the superclass chain runs out without any parent matching.
        return false;
    }
    
}
