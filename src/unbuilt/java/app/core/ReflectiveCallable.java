/*
 * Wraps a reflected Method as a callable, keeping its parameter list and return class. It reports
 * no member and no varargs. validateArgs checks that a call passes exactly as many arguments as
 * there are parameters.
 */
package app.core;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public abstract class ReflectiveCallable implements GenericSignature {
    public final Method method;
    public final List parameters;
    public final Class returnClass;

    public ReflectiveCallable(Method method, List list) {
        this.method = method;
        this.parameters = list;
        Class returnType = method.getReturnType();
        // getClass() forces a NullPointerException if the method reports a null return type.
        returnType.getClass();
        this.returnClass = returnType;
    }

    @Override
    public final List getArguments() {
        return this.parameters;
    }

    @Override
    public final Member getMember() {
        return null;
    }

    @Override
    public final Type getReturnType() {
        return this.returnClass;
    }

    @Override
    public final boolean isVarArgs() {
        return false;
    }

    public final void validateArgs(Object[] args) {
        args.getClass();
        List list = this.parameters;
        // Only the count is compared, not the types. With 2 parameters and 3 arguments, the error
        // reads "Callable expects 2 arguments, but 3 were provided."
        if (list.size() != args.length) {
            Preconditions2.argumentError(("Callable expects " + list.size() + " arguments, but " + args.length + " were provided."));
        }
    }
}
