/*
 * Creates views for layout inflation. The factory methods return Compat widget subclasses, the
 * button and check box with a default style attribute. createView instantiates any View class by
 * name through its (Context, AttributeSet) constructor. Looked-up constructors are cached by name
 * in a static map shared by all instances.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.R;

import java.lang.reflect.Constructor;

public class ViewCreator {
   public static final Class[] CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};
   public static final int[] ON_CLICK_ATTRS = new int[]{android.R.attr.onClick};
   public static final String[] WIDGET_PACKAGES = new String[]{"android.widget.", "android.view.", "android.webkit."};
   public static final ObjectMap constructorCache = new ObjectMap(0);
   /**
    * createView passes this array unchanged to newInstance, so its two slots must hold the context
    * and attributes beforehand.
    */
   public final Object[] constructorArgs = new Object[2];

   public CompatTextView createTextView(Context context, AttributeSet attrs) {
      return new CompatTextView(context, attrs);
   }

   public CompatButton createButton(Context context, AttributeSet attrs) {
      return new CompatButton(context, attrs, R.attr.buttonStyle);
   }

   public CompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
      return new CompatCheckBox(context, attrs, R.attr.checkboxStyle);
   }

   public CompatEditText createEditText(Context context, AttributeSet attrs) {
      return new CompatEditText(context, attrs);
   }

   public CompatImageView createImageView(Context context, AttributeSet attrs) {
      return new CompatImageView(context, attrs);
   }

   public final View createView(Context context, String name, String prefix) {
      ObjectMap cache = constructorCache;
      // The cache is keyed by name alone, so the prefix used on the first lookup fixes the class
      // for later calls with that name. For example, name Button with prefix android.widget.
      // caches android.widget.Button.
      Constructor constructor = (Constructor)cache.get(name);
      try {
         if (constructor == null) {
            constructor = Class.forName(prefix != null ? prefix.concat(name) : name, false, context.getClassLoader()).asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
            cache.put(name, constructor);
         }
         constructor.setAccessible(true);
         return (View)constructor.newInstance(this.constructorArgs);
      } catch (Exception e) {
         return null;
      }
   }
}
