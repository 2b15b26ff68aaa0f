/*
 * Static helpers for colors and configuration. Color work covers scaling and compositing alpha,
 * resolving theme color attributes to ints, and testing whether a color is light via its CIE
 * luminance. The remaining helpers unwrap type descriptors to their class reference and read
 * bounded numeric system properties.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import kotlin.text.StringsKt;

public abstract class ThemeColors {

    public static final StringHolder invalidModuleLogger = new StringHolder("InvalidModuleNotifier");

    /**
     * Scales the color's own alpha by alpha/255; for example, an existing alpha of 128 with alpha
     * 128 gives 128*128/255 = 64 after integer division.
     */
    public static int blendAlpha(int color, int alpha) {
        return ColorHelper.setAlpha(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * Nullable descriptors are unwrapped recursively until a contextual descriptor yields its
     * class reference; any other kind gives null.
     */
    public static final KClassRef findBackingStream(TypeDescriptor descriptor) {
        descriptor.getClass();
        if(descriptor instanceof ContextualTypeDescriptor) {
            return ((ContextualTypeDescriptor) descriptor).kClass;
        }
        if(descriptor instanceof NullableTypeDescriptor) {
            return ThemeColors.findBackingStream(((NullableTypeDescriptor) descriptor).original);
        }
        return null;
    }

    /**
     * A resourceId of 0 means the attribute held the color inline in data; otherwise the color
     * resource is loaded. An unresolved attribute returns defaultColor.
     */
    public static int resolveColorAttr(int attr, int defaultColor, Context context) {
        Object color;
        TypedValue typedValue = AttrResolver.resolve(context, attr);
        if(typedValue == null) {
            color = null;
        }
        else {
            int resourceId = typedValue.resourceId;
            color = resourceId == 0 ? typedValue.data : context.getColor(resourceId);
        }
        if(color != null) {
            return (int)(((Integer)color));
        }
        return defaultColor;
    }

    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        // Same resolution, but an unresolvable attribute throws, with the view's class name
        // included for context.
        TypedValue typedValue = AttrResolver.resolveOrThrow(attr, view.getContext(), view.getClass().getCanonicalName());
        int resourceId = typedValue.resourceId;
        return resourceId == 0 ? typedValue.data : context.getColor(resourceId);
    }

    // Converts the color to CIE XYZ and treats it as light when the luminance (Y) is above half.
    public static boolean isLightColor(int color) {
        // 0 is fully transparent black and is reported as not light without any computation.
        if(color == 0) {
            return false;
        }
        ThreadLocal tempArray = ColorHelper.tempArray;
        // The per-thread buffer is reused so repeated calls do not allocate a new array.
        double[] xyz = (double[])tempArray.get();
        if(xyz == null) {
            xyz = new double[3];
            tempArray.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if(xyz.length != 3) {
            Preconditions2.illegalArgument("outXyz must have a length of 3.");
            return false;
        }
        double redLinear = ((double)red) / 255.0;
        // Standard sRGB linearization: values below 0.04045 are divided by 12.92, and larger
        // values use the 2.4 power curve.
        if(redLinear < 0.04045) {
            redLinear /= 12.92;
        }
        else {
            redLinear = Math.pow((redLinear + 0.055) / 1.055, 2.4);
        }
        double greenLinear = ((double)green) / 255.0;
        if(greenLinear < 0.04045) {
            greenLinear /= 12.92;
        }
        else {
            greenLinear = Math.pow((greenLinear + 0.055) / 1.055, 2.4);
        }
        double blueLinear = ((double)blue) / 255.0;
        if(blueLinear < 0.04045) {
            blueLinear /= 12.92;
        }
        else {
            blueLinear = Math.pow((blueLinear + 0.055) / 1.055, 2.4);
        }
        xyz[0] = (redLinear * 0.4124 + greenLinear * 0.3576 + blueLinear * 0.1805) * 100.0;
        double luminance = (redLinear * 0.2126 + greenLinear * 0.7152 + blueLinear * 0.0722) * 100.0;
        xyz[1] = luminance;
        xyz[2] = (redLinear * 0.0193 + greenLinear * 0.1192 + blueLinear * 0.9505) * 100.0;
        // Alpha is ignored. For example, white gives Y = 100 (light), while gray 128 linearizes to
        // about 0.216, giving Y of about 21.6 (not light).
        return luminance / 100.0 > 0.5;
    }

    /**
     * Scales the foreground's alpha by alphaFraction and rounds it, then composites the result
     * over the background. For example, alpha 255 with 0.5 gives 128.
     */
    public static int blendWithAlpha(int background, float alphaFraction, int foreground) {
        return ColorHelper.composite(ColorHelper.setAlpha(foreground, Math.round(((float)Color.alpha(foreground)) * alphaFraction)), background);
    }

    /**
     * A missing property, or one unreadable because of a SecurityException, returns defaultValue
     * without a range check. A non-numeric value or one outside the inclusive min..max range
     * throws IllegalStateException.
     */
    public static final long getLongProperty(String name, long defaultValue, long min, long max) {
        Object value;
        int processors = SystemProps.processorCount;
        try {
            value = System.getProperty(name);
        }
        catch(SecurityException ignored) {
            value = null;
        }
        if(value == null) {
            return defaultValue;
        }
        Long parsed = StringsKt.toLongOrNull(((String)value));
        if(parsed == null) {
            throw new IllegalStateException(("System property \'" + name + "\' has unrecognized value \'" + value + "\'").toString());
        }
        long result = parsed.longValue();
        if(min > result || result > max) {
            throw new IllegalStateException(("System property \'" + name + "\' should be in range " + min + ".." + max + ", but is \'" + result + "\'").toString());
        }
        return result;
    }

    public static int getIntProperty(String name, int defaultValue, int flags) {
        // The minimum is always 1. The maximum is 0x1FFFFE (2097150) unless flag bit 8 is set,
        // which raises it to Integer.MAX_VALUE, so the cast to int cannot overflow.
        return (int)ThemeColors.getLongProperty(name, ((long)defaultValue), 1L, ((flags & 8) == 0 ? 0x1FFFFE : 0x7FFFFFFF));
    }
}
