/*
 * Calls a value-class constructor reflectively through its static constructor-impl and box-impl
 * methods, which the constructor looks up on the container. For each declared parameter the
 * constructor records the methods that unbox an argument, or null, and derives from them the flat
 * list of Java parameter types. call relies on that same per-parameter order when it expands
 * arguments.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ClassSignature implements GenericSignature {
    /**
     * Flattened form of constructorParams, returned by getParameterTypes.
     */
    public final ArrayList constructorParamsView;
    public final Method constructorMethod;
    public final Method boxMethod;
    /**
     * One entry per parameter, in order: the unbox methods that turn the argument into its
     * underlying values, or null when the argument is passed as is.
     */
    public final ArrayList unboxMethods;
    /**
     * One list of Java types per parameter: the return types of its unbox methods, or the Java
     * class of the parameter's class descriptor when it has none.
     */
    public final ArrayList constructorParams;

    public ClassSignature(IdentifierNode identifierNode, RequestContext container, String descriptor, List list) {
        identifierNode.getClass();
        container.getClass();
        descriptor.getClass();
        list.getClass();
        // getClass() on the lookup result throws NullPointerException if no constructor-impl was
        // returned.
        Method constructor = container.findMethodBySignature("constructor-impl", descriptor);
        constructor.getClass();
        this.constructorMethod = constructor;
        // box-impl is looked up with a descriptor made of StringsKt.K(descriptor, "") followed by
        // the container class's own JVM descriptor, which puts the container class in the return
        // position.
        String boxDescriptor = StringsKt.K(descriptor, "") + ClassReflectionUtils.getDescriptor(container.getJClass());
        boxMethod = container.findMethodBySignature("box-impl", boxDescriptor);
        Iterable list2 = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            KotlinType2 type = ((TypeMember) it.next()).getType();
            type.getClass();
            KotlinType simpleType = TypeUtils.getSimpleType(type);
            // Unbox methods come from the type when available; otherwise, if the type maps to a
            // value class, its unbox method for identifierNode is used, and a null entry marks a
            // plain parameter.
            List methods = ValueClassUtils.getUnboxMethods(simpleType);
            if (methods == null) {
                Class<?> valueClass = ValueClassUtils.toValueClass(simpleType);
                if (valueClass != null) {
                    methods = kotlin.collections.a.c(ValueClassUtils.getUnboxMethod(valueClass, identifierNode));
                } else {
                    methods = null;
                }
            }
            arrayList.add(methods);
        }
        this.unboxMethods = arrayList;
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list2, 10));
        int i = 0;
        for (Object obj : list2) {
            int nextIndex = i + 1;
            // i only goes negative after int overflow, which this guard turns into an
            // index-overflow error before unboxMethods is read.
            if (i < 0) {
                CollectionOverflow.throwIndexOverflow();
                throw null;
            }
            TypeNode typeNode = ((TypeMember) obj).getType().getConstructor().getDeclarationDescriptor();
            typeNode.getClass();
            ClassDescriptor classDescriptor = (ClassDescriptor) typeNode;
            List list3 = (List) this.unboxMethods.get(i);
            // For example, a parameter whose unbox list holds one method returning int contributes
            // [int], and a plain String parameter contributes [String]; flattening [[int],
            // [String]] gives the view [int, String].
            if (list3 != null) {
                Iterable list4 = (Iterable) list3;
                ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list4, 10));
                Iterator it2 = list4.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(((Method) it2.next()).getReturnType());
                }
                arrayList2.add(arrayList3);
                i = nextIndex;
            } else {
                Class javaClass = TypeMapper.toJavaClass(classDescriptor);
                javaClass.getClass();
                arrayList2.add(kotlin.collections.a.c(javaClass));
                i = nextIndex;
            }
        }
        this.constructorParams = arrayList2;
        this.constructorParamsView = CollectionUtils2.flatten(arrayList2);
    }

    @Override // app.core.GenericSignature
    public List getParameterTypes() {
        return this.constructorParamsView;
    }

    @Override // app.core.GenericSignature
    public Member getMember() {
        return null;
    }

    @Override // app.core.GenericSignature
    public boolean isVarargs() {
        return false;
    }

    // Unboxes each argument into its underlying values, runs the constructor check and boxes the result.
    @Override // app.core.GenericSignature
    public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        Iterable iterable = this.unboxMethods;
        iterable.getClass();
        int length = args.length;
        // Arguments are paired with unbox lists by position and pairing stops at the shorter of
        // the two, so extra arguments are dropped.
        ArrayList arrayList = new ArrayList<>(Math.min(CollectionUtils2.collectionSizeOrDefault(iterable, 10), length));
        Iterator it = iterable.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            if (i >= length) {
                break;
            }
            Object arg = args[i];
            arrayList.add(new Pair(arg, next));
            i++;
        }
        ArrayList flatArgs = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Pair pair = (Pair) it2.next();
            Object obj = pair.d;
            List<Method> list = (List) pair.e;
            List values;
            // For example, with args [v, "x"] and unbox lists [[m], null], v is replaced by
            // m.invoke(v) and "x" is kept, giving [m.invoke(v), "x"].
            if (list != null) {
                Iterable iterable2 = (Iterable) list;
                ArrayList arrayList2 = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable2, 10));
                values = arrayList2;
                Iterator it3 = iterable2.iterator();
                while (it3.hasNext()) {
                    arrayList2.add(((Method) it3.next()).invoke(obj, null));
                }
            } else {
                values = kotlin.collections.a.c(obj);
            }
            MutableCollectionUtils.addAll(flatArgs, (Iterable) values);
        }
        Object[] array = flatArgs.toArray(new Object[0]);
        // Each reflective call gets its own copy of the flattened array, so changes
        // constructor-impl makes to its array are not seen by box-impl.
        Object[] copyOf = Arrays.copyOf(array, array.length);
        this.constructorMethod.invoke(null, copyOf);
        Object[] copyOf2 = Arrays.copyOf(array, array.length);
        return this.boxMethod.invoke(null, copyOf2);
    }

    /**
     * The declared return type is box-impl's, which is the container class given the descriptor
     * used to find it.
     */
    @Override // app.core.GenericSignature
    public Type getReturnType() {
        Class<?> returnType = this.boxMethod.getReturnType();
        returnType.getClass();
        return returnType;
    }
}
