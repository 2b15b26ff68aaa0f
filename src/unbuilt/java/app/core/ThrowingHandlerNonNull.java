/*
 * A ValueSetter whose set always throws the exception that HashUtil.createException builds from
 * its first argument. When the class loads, the static block builds a ten-level chain of
 * SettingsKey nodes, starting from FixedIntWrapper(1) and wrapped in turn with 2 up to 10. The
 * second argument of set is never read.
 */
package app.core;

import static app.core.SharedUtils.build;
import static app.core.SharedUtils.node;
import static app.core.SharedUtils.wrap;

public final class ThrowingHandlerNonNull implements ValueSetter {
    public static final ThrowingHandlerNonNull INSTANCE = new ThrowingHandlerNonNull();

    static {
        build(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, wrap(node(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override // app.core.ValueSetter
    public void set(Object obj, Object obj2) {
        throw HashUtil.createException(obj);
    }
}
