/*
 * Builds a WindowInsetsHolder on top of the platform WindowInsets.Builder. The builder starts
 * empty or from an existing holder's platform insets. Each setter converts its InsetsValue with
 * toPlatform and forwards it to the matching builder call. build applies pending insets, wraps the
 * platform result, and records pendingInsets on the new holder as its overridden insets.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsBuilderCompat extends WindowInsetsBuilderBase {
    public final android.view.WindowInsets.Builder builder;

    public WindowInsetsBuilderCompat() {
        this.builder = new android.view.WindowInsets.Builder();
    }

    public WindowInsetsBuilderCompat(WindowInsetsHolder windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets insets = windowInsetsCompat.toWindowInsets();
        // A holder with no platform insets falls back to an empty builder.
        if (insets != null) {
            this.builder = new android.view.WindowInsets.Builder(insets);
        } else {
            this.builder = new android.view.WindowInsets.Builder();
        }
    }

    @Override
    public WindowInsetsHolder build() {
        applyPendingInsets();
        WindowInsetsHolder result = WindowInsetsHolder.fromWindowInsets(null, this.builder.build());
        result.impl.setOverriddenInsets(this.pendingInsets);
        return result;
    }

    @Override
    public void setMandatoryGestureInsets(InsetsValue insetsValue) {
        this.builder.setMandatorySystemGestureInsets(insetsValue.toPlatform());
    }

    @Override
    public void setSystemGestureInsets(InsetsValue insetsValue) {
        this.builder.setSystemGestureInsets(insetsValue.toPlatform());
    }

    @Override
    public void setSystemWindowInsets(InsetsValue insetsValue) {
        this.builder.setSystemWindowInsets(insetsValue.toPlatform());
    }

    @Override
    public void setTappableElementInsets(InsetsValue insetsValue) {
        this.builder.setTappableElementInsets(insetsValue.toPlatform());
    }
}
