/*
 * Describes a component: the types it provides, its dependencies and exports, its priority, a type
 * code and the factory that creates it. The constructor wraps each set as read-only. The builder
 * methods start a ComponentBuilder, and createComponent builds a component around an existing
 * object.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentInfo {
    public final Set dependencies;
    public final Set exports;
    public final ComponentFactory factory;
    public final String name;
    public final int priority;
    public final Set providedInterfaces;
    public final int type;

    public ComponentInfo(String str, Set set, Set set2, int i, int i2, ComponentFactory factory, Set set3) {
        this.name = str;
        // The read-only wrapper blocks writes through these fields, but changes to the original
        // set still show through it; createComponent passes new HashSet copies.
        this.providedInterfaces = Collections.unmodifiableSet(set);
        this.dependencies = Collections.unmodifiableSet(set2);
        this.priority = i;
        this.type = i2;
        this.factory = factory;
        this.exports = Collections.unmodifiableSet(set3);
    }

    public static ComponentBuilder builder(Class cls) {
        return new ComponentBuilder(cls);
    }

    public static ComponentBuilder builderOf(QualifiedType qualified) {
        return new ComponentBuilder(qualified);
    }

    /**
     * The result provides cls plus every extra interface, each as a QualifiedType, with no
     * dependencies or exports, priority 0 and type 0. For example, cls A with interfaces B and C
     * gives the provided set {A, B, C}.
     */
    public static ComponentInfo createComponent(Object obj, Class cls, Class... clsArr) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(QualifiedType.of(cls));
        for (Class cls2 : clsArr) {
            // A null entry in the interface array is rejected with the message "Null interface"
            // before anything is built.
            Checks.notNull(cls2, "Null interface");
            hashSet.add(QualifiedType.of(cls2));
        }
        ValueFactory valueFactory = new ValueFactory(1, obj);
        return new ComponentInfo(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 0, valueFactory, hashSet3);
    }

    @Override
    public final String toString() {
        // Output has the form Component<[provided types]>{priority, type=code,
        // deps=[dependencies]}.
        return "Component<" + Arrays.toString(this.providedInterfaces.toArray()) + ">{" + this.priority + ", type=" + this.type + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
