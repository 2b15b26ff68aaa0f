/*
 * Reflective callable that invokes a Java method, splitting the argument array into a receiver and
 * the method's own arguments.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class MethodInvoker extends ReflectiveCallable {
    public MethodInvoker(Method method, List parameterTypes) {
        super(method, parameterTypes);
    }

    // The first argument is the receiver; the rest are passed to the method.
    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        // Arguments are validated before args[0] is read, so the receiver exists when it is taken.
        this.checkArguments(args);
        Object receiver = args[0];
        // With only the receiver, the method gets no arguments; for example [obj, a, b] becomes
        // invoke(obj, a, b).
        if(args.length <= 1) {
            args = new Object[0];
        }
        else {
            args = ArrayUtils.copyOfRange(1, args.length, args);
        }
        args.getClass();
        // The trimmed argument array is copied once more before being passed to Method.invoke.
        return this.method.invoke(receiver, Arrays.copyOf(args, args.length));
    }
}
