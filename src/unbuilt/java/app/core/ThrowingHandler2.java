/*
 * A ValueSetter whose set always throws the exception that HashUtil.createException builds from
 * its first argument. When the class loads, the static block builds a three-level chain of
 * SettingsKey nodes: FixedIntWrapper(1) innermost, then wrapped with 2 and with 3.
 */
package app.core;

import static app.core.SharedUtils.build;
import static app.core.SharedUtils.node;
import static app.core.SharedUtils.wrap;

public final class ThrowingHandler2 implements ValueSetter {
    public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

    static {
        build(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)));
    }

    @Override // app.core.ValueSetter
    public void set(Object obj, Object obj2) {
        throw HashUtil.createException(obj);
    }
}
