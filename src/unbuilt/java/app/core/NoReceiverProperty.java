/*
 * Property reference created with jb0.NO_RECEIVER; get passes its receiver to call on the result
 * of c().
 */
package app.core;

public class NoReceiverProperty extends wa3 {

    public NoReceiverProperty(Class<?> owner, String name, String signature, int flags) {
        super(jb0.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        return c().call(receiver);
    }
}
