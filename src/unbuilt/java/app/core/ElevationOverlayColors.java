/*
 * Reads theme values once at construction: whether elevation overlays are enabled, the overlay,
 * accent and surface colors, and the display density. A missing attribute falls back to false or
 * color 0, so a theme without them yields overlays disabled and transparent colors.
 * ELEVATION_OFFSET is Math.round(5.1), which is 5.
 */
package app.core;

import android.content.Context;

import com.appsflyer.R;

public final class ElevationOverlayColors {
   public static final int ELEVATION_OFFSET = (int)Math.round(5.1);
   public final int accentColor;
   public final int elevationColor;
   public final boolean enabled;
   public final float density;
   public final int surfaceColor;

   public ElevationOverlayColors(Context context) {
      boolean overlayEnabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      int overlayColor = ThemeColors.resolveColorAttr(R.attr.elevationOverlayColor, 0, context);
      int overlayAccentColor = ThemeColors.resolveColorAttr(R.attr.elevationOverlayAccentColor, 0, context);
      int colorSurface = ThemeColors.resolveColorAttr(R.attr.colorSurface, 0, context);
      float displayDensity = context.getResources().getDisplayMetrics().density;
      this.enabled = overlayEnabled;
      this.elevationColor = overlayColor;
      this.accentColor = overlayAccentColor;
      this.surfaceColor = colorSurface;
      this.density = displayDensity;
   }
}
