/*
 * BaseStateHolder subclass; both constructors pass 0 to super, so any int argument has no effect.
 */
package app.core;

public class DefaultStateHolder extends BaseStateHolder {
    public DefaultStateHolder(int i) {
        super(0);
    }

    public DefaultStateHolder() {
        super(0);
    }
}
