/*
 * Every branch checks the arguments before invoking; kind only changes the receiver and the
 * argument list passed on.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Invokes a method, taking the receiver from the arguments according to {@code kind}. */
public final class MethodInvoker2 extends ReflectiveMember {
  public final int kind;

  public MethodInvoker2(int flags, int kind, Method method, boolean isDefaultCall) {
    super(method, isDefaultCall, flags);
    this.kind = kind;
  }

  @Override
  public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
    switch (kind) {
      case 0:
        {
          // Kind 0: args[0] is the receiver and the rest are the call's arguments, so [obj, 5]
          // invokes on obj with [5], and a one-element array passes no arguments.
          checkArguments(args);
          Object instance = args[0];
          return invokeMethod((args.length <= 1 ? new Object[0] : ArrayCopy.copyOfRange(1, args.length, args)), instance);
        }
      case 1:
        checkArguments(args);
        // Kind 1 checks args[0] with checkInstance, then drops it and invokes with a null receiver
        // and the remaining arguments.
        checkInstance(ArrayAccess.first(args));
        return invokeMethod((args.length <= 1 ? new Object[0] : ArrayCopy.copyOfRange(1, args.length, args)), null);
      // Any other kind passes every argument through with a null receiver.
      default:
        checkArguments(args);
        return invokeMethod(args, null);
    }
  }
}
