/*
 * Shared constants created once when the interface initializes: mutable points, a path, a color
 * filter, boxed Float values, an empty Integer array, the default typeface, a 1×1 ALPHA_8 bitmap
 * and a fixed text string.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DynamicTextDefaults {
    /**
     * Each PointF here is one shared mutable object, so a write by any caller is seen by every
     * other user.
     */
    PointF FIRST_POINT = new PointF();
    PointF SECOND_POINT = new PointF();
    Float KEY_15 = 15.0F;
    Float KEY_16 = 16.0F;
    Float KEY_17 = 17.0F;
    PointF THIRD_POINT = new PointF();
    PointF FOURTH_POINT = new PointF();
    Float KEY_0 = 0.0F;
    PointF FIFTH_POINT = new PointF();
    ScaleFactor SCALE = new ScaleFactor();
    Float KEY_1 = 1.0F;
    /**
     * Aliases copy an earlier field's reference and hold the same Float object, so each must stay
     * below the field it names.
     */
    Float KEY_0_ALIAS = DynamicTextDefaults.KEY_0;
    Float KEY_0_SECOND_ALIAS = DynamicTextDefaults.KEY_0_ALIAS;
    Float KEY_2 = 2.0F;
    Float KEY_3 = 3.0F;
    Float KEY_4 = 4.0F;
    Float KEY_5 = 5.0F;
    Float KEY_6 = 6.0F;
    Float KEY_7 = 7.0F;
    Float KEY_8 = 8.0F;
    Float KEY_9 = 9.0F;
    Float KEY_10 = 10.0F;
    Float KEY_11 = 11.0F;
    Float KEY_12 = 12.0F;
    Float KEY_12_1 = 12.1F;
    Float KEY_13 = 13.0F;
    Float KEY_14 = 14.0F;
    Float KEY_15_ALIAS = DynamicTextDefaults.KEY_15;
    Float KEY_16_ALIAS = DynamicTextDefaults.KEY_16;
    Float KEY_17_ALIAS = DynamicTextDefaults.KEY_17;
    Float KEY_18 = 18.0F;
    ColorFilter COLOR_FILTER = new ColorFilter();
    Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];
    Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    String TEXT = textValue();

    static String textValue() {
        return "dynamic_text";
    }

    Path PATH = new Path();
}
