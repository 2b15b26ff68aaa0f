/*
 * Adapts a reflective Constructor to the ReflectMember and GenericType views: getMember hands back
 * the constructor itself, and getTypeParameters wraps each declared type variable.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public final class ReflectConstructor extends ReflectMember implements GenericType {
    public final Constructor constructor;

    public ReflectConstructor(Constructor constructor2) {
        this.constructor = constructor2;
    }

    @Override
    public final ArrayList getTypeParameters() {
        TypeVariable[] typeParameters = this.constructor.getTypeParameters();
        // The list is presized to the array length and keeps declaration order; a non-generic
        // constructor yields an empty list.
        ArrayList list = new ArrayList(typeParameters.length);
        for (TypeVariable it : typeParameters) {
            list.add(new ReflectTypeVariable(it));
        }
        return list;
    }

    @Override
    public final Member getMember() {
        return this.constructor;
    }
}
