/*
 * Static helpers for Android resource and view code: a cached device-feature check, resolving a
 * themed color attribute from XML into a ComplexColor, obtaining attributes with or without a
 * theme, testing whether an attribute appears in the Android XML namespace, and finding toolbar
 * children by their text. resolveThemedValue calls hasAndroidAttribute to learn whether the
 * attribute was written at all before reading it from the TypedArray.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public abstract class AndroidUtils {
   public static final int FLAG_NONE = 0;
   public static final SizedCache resolveAttribute = new SizedCache(24);
   public static Boolean watchChecked;
   public static Boolean cnGoogleChecked;
   public static Boolean otherFeatureChecked;
   public static Boolean extraFeatureChecked;

   /**
    * Feature answers are cached in static Boolean fields, so later calls reuse the first lookup;
    * the result is true only when the "cn.google" feature is present and the API level is 30 or
    * higher.
    */
   public static boolean isWatchWithCn(Context context) {
      PackageManager pm = context.getPackageManager();
      if (watchChecked == null) {
         watchChecked = pm.hasSystemFeature("android.hardware.type.watch");
      }

      if (cnGoogleChecked == null) {
         cnGoogleChecked = context.getPackageManager().hasSystemFeature("cn.google");
      }

      if (cnGoogleChecked && Build.VERSION.SDK_INT >= 30) {
         return true;
      } else {
         return false;
      }
   }

   public static ComplexColor resolveThemedValue(TypedArray array, XmlPullParser parser, Resources.Theme theme, String attrName, int attrId) {
      if (hasAndroidAttribute(parser, attrName)) {
         TypedValue value = new TypedValue();
         // Types 28 to 31 form the TypedValue color-integer range, where data holds the color
         // value itself.
         array.getValue(attrId, value);
         // color literals are used directly
         if (value.type >= 28 && value.type <= 31) {
            return new ComplexColor(null, null, value.data, 5);
         }

         Resources resources = array.getResources();
         int resId = array.getResourceId(attrId, 0);

         ComplexColor inflated;
         // A resource reference is inflated against the theme; any exception is swallowed and,
         // like a null result, falls through to the default.
         try {
            inflated = ComplexColor.inflate(resources, resId, theme);
         } catch (Exception e) {
            inflated = null;
         }

         if (inflated != null) {
            return inflated;
         }
      }

      // Reached when the attribute is absent from the XML or inflation gave nothing, yielding a
      // ComplexColor whose color data is 0.
      return new ComplexColor(null, null, 0, 5);
   }

   public static TypedArray obtainThemedAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
      // Without a theme, values come straight from the Resources; with one, theme styling applies,
      // with no default style attribute or resource (both 0).
      return theme == null ? res.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
   }

   public static boolean hasAndroidAttribute(XmlPullParser parser, String attrName) {
      return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
   }

   public static ArrayList findMatchingTextViews(MaterialToolbar toolbar, CharSequence matchText) {
      ArrayList<TextView> result = new ArrayList<>();

      // Only direct children are scanned, not nested views; TextUtils.equals treats two null texts
      // as equal, and an empty list means nothing matched.
      for(int i = 0; i < toolbar.getChildCount(); ++i) {
         View child = toolbar.getChildAt(i);
         if (child instanceof TextView) {
            CharSequence text = ((TextView)child).getText();
            if (TextUtils.equals(text, matchText)) {
               result.add((TextView)child);
            }
         }
      }

      return result;
   }
}
