/*
 * Loads the window layout component, giving null when it cannot be reached. INSTANCE wraps that
 * loader as a Function0.
 */
package app.core;

import androidx.window.extensions.WindowExtensionsProvider;
import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.jvm.functions.Function0;

public final class WindowLayoutComponentProvider extends FunctionBase implements Function0 {
    public static final WindowLayoutComponentProvider INSTANCE = new WindowLayoutComponentProvider(0);

    public static WindowLayoutComponent loadWindowLayoutComponent() {
        ClassLoader classLoader = WindowExtensionsHelper.class.getClassLoader();
        // Any null class loader or failed availability check returns null before the extensions
        // are touched. The checks short-circuit in the order 3, 1, 2, 0.
        if (classLoader == null || !WindowExtensionsHelper.checkAvailability(new ClassPresenceCheck(classLoader, 3)) || !WindowExtensionsHelper.checkAvailability(new ClassPresenceCheck(classLoader, 1)) || !WindowExtensionsHelper.checkAvailability(new ClassPresenceCheck(classLoader, 2)) || !WindowExtensionsHelper.checkAvailability(new ClassPresenceCheck(classLoader, 0))) {
            return null;
        }
        try {
            return WindowExtensionsProvider.getWindowExtensions().getWindowLayoutComponent();
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    @Override
    public final Object invoke() {
        return loadWindowLayoutComponent();
    }

    public WindowLayoutComponentProvider(int i) {
        super(i);
    }
}
