/*
 * Wraps platform WindowInsets for the compat layer. getInsets and isVisible both convert the
 * compat type mask to platform types before querying the wrapped insets. CONSUMED is built once
 * from WindowInsets.CONSUMED. applyToView does nothing for this class.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedWindowInsets extends WindowInsetsImpl {
    public static final WindowInsetsCompatValue CONSUMED = WindowInsetsCompatValue.toCompat(null, WindowInsets.CONSUMED);

    public ConsumedWindowInsets(WindowInsetsCompatValue windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override // app.core.WindowInsetsImpl
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.of(this.platformInsets.getInsets(InsetsTypeMapper.toPlatformType(typeMask)));
    }

    @Override // app.core.WindowInsetsImpl
    public boolean isVisible(int typeMask) {
        return this.platformInsets.isVisible(InsetsTypeMapper.toPlatformType(typeMask));
    }

    @Override // app.core.WindowInsetsImpl
    public final void applyToView(View view) {
    }
}
