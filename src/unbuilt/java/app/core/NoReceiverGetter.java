/*
 * Builds a FunctionReference2 that is bound to jb0.NO_RECEIVER unless a receiver is given. get
 * evaluates the reference by calling call on the object that c() returns.
 */
package app.core;

public final class NoReceiverGetter extends FunctionReference2 {

    public NoReceiverGetter(Class ownerClass, String name, String signature) {
        super(jb0.NO_RECEIVER, ownerClass, name, signature, 0);
    }

    @Override
    public final Object get() {
        return c().call();
    }

    public NoReceiverGetter(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
