/*
 * Static pass-throughs that forward TextView auto-size configuration and font variation settings
 * to the given view unchanged.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewApi {
    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    /**
     * minTextSize, maxTextSize and stepGranularity are all read in the given unit.
     */
    public static void setAutoSizeTextTypeUniform(TextView textView, int minTextSize, int maxTextSize, int stepGranularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, stepGranularity, unit);
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    /**
     * Returns the view's own boolean result for the settings string.
     */
    public static boolean setFontVariationSettings(TextView textView, String fontVariationSettings) {
        return textView.setFontVariationSettings(fontVariationSettings);
    }
}
