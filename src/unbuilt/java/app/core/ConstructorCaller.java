/*
 * Wraps a reflective Constructor so it can be called with a stored receiver placed before the
 * caller's arguments. The kind passed in decides which generic parameter types reach the base
 * class. call must then build an argument array of the matching shape: kind 0 adds a trailing
 * null, and other kinds do not.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public final class ConstructorCaller extends ReflectionCallerBase implements ReflectionCaller {
    public final int kind;
    public final Object receiver;

    /**
     * A constructor with four parameter types and a kind other than 1 keeps only the middle two.
     * With two or fewer types the kept list is empty, which avoids an inverted copy range.
     */
    public ConstructorCaller(Constructor<?> constructor, Object receiver, int kind) {
        // Kind 1 keeps all parameter types; otherwise the first and last are dropped.
        super(constructor, constructor.getDeclaringClass(), null, kind == 1 ? constructor.getGenericParameterTypes() : constructor.getGenericParameterTypes().length <= 2 ? new Type[0] : (Type[]) ArrayCopy.copyRange(1, constructor.getGenericParameterTypes().length - 1, constructor.getGenericParameterTypes()));
        this.receiver = receiver;
        this.kind = kind;
        return;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        switch (this.kind) {
            case 0: {
                // The check sees only the caller's arguments, before the receiver and any trailing
                // null are added.
                checkArguments(args);
                ArgumentCollector argumentCollector = new ArgumentCollector(3);
                argumentCollector.add(this.receiver);
                argumentCollector.addAll(args);
                // The trailing null fills the last constructor parameter, which kinds other than 1
                // leave out of the declared types.
                argumentCollector.add(null);
                return ((Constructor) this.member).newInstance(argumentCollector.values.toArray(new Object[argumentCollector.values.size()]));
            }
            default: {
                checkArguments(args);
                ArgumentCollector argumentCollector = new ArgumentCollector(2);
                argumentCollector.add(this.receiver);
                argumentCollector.addAll(args);
                // This branch appends nothing after the caller's arguments, so the array is one
                // element longer than args.
                return ((Constructor) this.member).newInstance(argumentCollector.values.toArray(new Object[argumentCollector.values.size()]));
            }
        }
    }
}
