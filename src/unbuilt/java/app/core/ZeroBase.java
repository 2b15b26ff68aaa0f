/*
 * Both constructors call FacadeBase with 0, whatever argument is given.
 */
package app.core;

public class ZeroBase extends FacadeBase {
    public ZeroBase() {
        super(0);
    }

    public ZeroBase(int i) {
        super(0);
    }
}
