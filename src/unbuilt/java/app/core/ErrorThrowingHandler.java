/*
 * Setter that never stores anything: set always throws the error HashUtil.errorFor builds from its
 * first argument. Loading the class also runs ShieldUtil wiring for SettingsKey.
 */
package app.core;

public final class ErrorThrowingHandler implements ValueSetter {
    public static final ErrorThrowingHandler INSTANCE;
    
    @Override
    public final void set(final Object o, final Object o2) {
        throw HashUtil.errorFor(o);
    }
    static {
        INSTANCE = new ErrorThrowingHandler();
        ShieldUtil.complete(ShieldUtil.attach(SettingsKey.class, ShieldUtil.withIndex(ShieldUtil.attach(SettingsKey.class, new FixedIntWrapper(1)), 2)));
    }
}
