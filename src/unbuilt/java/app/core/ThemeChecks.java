/*
 * Component setup calls obtainValidatedStyledAttributes or its wrapped variant, which first run
 * validateThemeAttributes and checkTextAppearance against the view's XML attributes and default
 * styles, then return the requested attributes. Each check reports a problem through
 * Check.failArgument with a message naming the theme needed. The delegate helpers attach a
 * delegate type to an UnwrappedType, and TypePreparer uses them. The device check only reads
 * Build.DEVICE and Build.MODEL.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.R;

/**
 * Theme attribute checks, type delegate helpers and device name checks.
 */
public abstract class ThemeChecks {
  public static final int ZERO = 0;
  public static final int[] colorPrimaryAttrs = {R.attr.colorPrimary};

  public static final int[] colorPrimaryVariantAttrs = {R.attr.colorPrimaryVariant};

  /**
   * Check that Material components are using a Material Theme, and AppCompat components are using
   * an AppCompat theme
   */
  public static void validateThemeAttributes(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Values are resolved in the usual order: the XML attributes, then the default style
    // attribute, then the default style resource.
    TypedArray materialThemeAttrs =
        context.obtainStyledAttributes(
            attrs, StyleableAttrs.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);

    // Index 1 of THEME_ENFORCEMENT controls the Material check below; when it is absent the
    // default is false and the check is skipped.
    final boolean enforceMaterialTheme =
        materialThemeAttrs.getBoolean(
            1, false);

    // Recycled straight after the single read, because a TypedArray must not be used after
    // recycle.
    materialThemeAttrs.recycle();

    if (enforceMaterialTheme) {
      TypedValue value = new TypedValue();

      // Resolve the isMaterialTheme attr.
      boolean result = context.getTheme().resolveAttribute(R.attr.isMaterialTheme, value, true);

      // It is really not a material theme if it fails to resolve the attr, or it is resolved, but
      // the value is false
      if (!result || (value.type == TypedValue.TYPE_INT_BOOLEAN && value.data == 0)) {
        // A theme that is missing isMaterialTheme, or that sets it false, must still resolve
        // colorPrimaryVariant; otherwise the component is reported as needing
        // Theme.MaterialComponents.
        checkStyleAttributes(
            context, colorPrimaryVariantAttrs, "Theme.MaterialComponents");
      }
    }

    // This runs whether or not Material enforcement is on, so colorPrimary must always resolve
    // from the theme.
    checkStyleAttributes(context, colorPrimaryAttrs, "Theme.AppCompat");
  }

  /**
   * Reports a failure if a text appearance attribute is not declared on a component, unless the
   * check is turned off in the theme enforcement attributes.
   */
  public static void checkTextAppearance(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int[] styleableAttributeRes,
      int defStyleAttr,
      int defStyleRes,
      int... textAppearanceIds) {
    TypedArray attributes =
        context.obtainStyledAttributes(
            attrs, StyleableAttrs.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);

    // If this is passed in as false, don't bother checking
    if (!attributes.getBoolean(2, false)) {
      attributes.recycle();
      return;
    }

    // Assume not set
    boolean textAppearanceSet = false;
    // The entries in textAppearanceIds are indices into the styleableAttributeRes array. For
    // example, with ids {3, 5}, the attributes at index 3 and index 5 must both hold a resource
    // id, and one missing makes the result false.
    if (textAppearanceIds.length != 0) {
      TypedArray textAppearanceAttributes =
          context.obtainStyledAttributes(
              attrs, styleableAttributeRes, defStyleAttr, defStyleRes);
      // Every one of the passed in attributes has to be set for the XML to be valid
      textAppearanceSet = true;
      for (int textAppearanceAttrId : textAppearanceIds) {
        // -1 is the fallback value that marks an attribute with no resource id.
        int value = textAppearanceAttributes.getResourceId(textAppearanceAttrId, -1);
        if (value == -1) {
          textAppearanceSet = false;
          break;
        }
      }
      textAppearanceAttributes.recycle();
    } else {
      // Use the TextAppearance attribute of the theme enforcement attributes
      int textAppearance = attributes.getResourceId(0, -1);
      if (textAppearance != -1) {
        textAppearanceSet = true;
      }
    }
    // Recycling waits until here because the fallback branch still reads index 0 of this array.
    attributes.recycle();
    if (!textAppearanceSet) {
      // Reached when any listed attribute lacks a resource id or, with no ids given, when index 0
      // of the enforcement array has none.
      Check.failArgument(
          "This component requires that you specify a valid TextAppearance attribute. Update your"
              + " app theme to inherit from Theme.MaterialComponents (or a descendant).");
    }
  }

  /**
   * Obtains the given attributes from the context's theme and reports a failure naming parentTheme
   * for the first one that has no value; the array is recycled on both the failing and the passing
   * path.
   */
  public static void checkStyleAttributes(
      @NonNull Context context, @NonNull int[] styleAttributes, @NonNull String parentTheme) {
    TypedArray attributes = context.obtainStyledAttributes(styleAttributes);

    for (int i = 0; i < styleAttributes.length; i++) {
      // All of the passed in style attributes are non-null attrs (they should be defined)
      if (!attributes.hasValue(i)) {
        attributes.recycle();
        Check.failArgument(
            "The style on this component requires your app theme to be "
                + parentTheme
                + " (or a descendant).");
        // If failArgument returns instead of throwing, this return stops the loop from reading the
        // recycled array.
        return;
      }
    }

    attributes.recycle();
  }

  /**
   * Gets the delegate's first descriptor through unwrapDelegate, then attaches it to type through
   * withDelegateType.
   */
  public static final UnwrappedType withDelegate(UnwrappedType type, KotlinType2 delegate) {
    return withDelegateType(type, unwrapDelegate(delegate));
  }

  /**
   * A TypeDescriptorHolder yields its first descriptor; any other input, null included, yields
   * null.
   */
  public static final KotlinType2 unwrapDelegate(KotlinType2 delegate) {
    if (delegate instanceof TypeDescriptorHolder) {
      return ((TypeDescriptorHolder) delegate).getFirstDescriptor();
    } else {
      return null;
    }
  }

  /**
   * Recurses through nested TypeDescriptorHolders, taking each one's second descriptor, until it
   * reaches a type that is not a holder.
   */
  public static final UnwrappedType withDelegateType(UnwrappedType type, KotlinType2 delegate) {
    if (type instanceof TypeDescriptorHolder) {
      return withDelegateType(((TypeDescriptorHolder) type).getSecondDescriptor(), delegate);
    } else {
      // A null delegate, or one equal to the type, returns the type unchanged; otherwise a
      // KotlinType or a FlexibleType is wrapped together with the delegate.
      if (delegate != null && !delegate.equals(type)) {
        if (type instanceof KotlinType) {
          return new EnhancedTypeWrapper((KotlinType) type, delegate);
        }

        if (type instanceof FlexibleType) {
          return new EnhancedFlexibleTypeWrapper((FlexibleType) type, delegate);
        }

        // Any other kind of type goes to throwNotSupported, and null is returned if that call
        // comes back.
        CrashHandlerTask.throwNotSupported();
        type = null;
      }
      return type;
    }
  }

  /**
   * Returns true when Build.DEVICE or Build.MODEL exactly equals any listed name, with case
   * counted. A null DEVICE or MODEL skips only the groups that test that field, so the other field
   * can still match.
   */
  public static boolean isProblematicSamsungDevice() {
    String deviceName = Build.DEVICE;
    String modelName = Build.MODEL;

    // Matches a fixed set of Samsung device codenames and model names.
    if (deviceName != null &&
        (deviceName.equals("")
      || deviceName.equals("")
      || deviceName.equals("")
      || deviceName.equals("")
      || deviceName.equals("trelte")
      || deviceName.equals("treltektt")
      || deviceName.equals("treltelgt")
      || deviceName.equals("trelteskt")
      || deviceName.equals("trhplte")
      || deviceName.equals("trlte")
      || deviceName.equals("trlteatt")
      || deviceName.equals("trltecan")
      || deviceName.equals("trltechn")
      || deviceName.equals("")
      || deviceName.equals("trltespr")
      || deviceName.equals("trltetmo")
      || deviceName.equals("trlteusc")
      || deviceName.equals("")
        )
     ||
        (modelName != null &&
        (modelName.equals("SAMSUNG-SM-N910A")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
      || modelName.equals("")
        ))
     ||
        (deviceName != null &&
       (deviceName.equals("noblelte")
     || deviceName.equals("noblelteacg")
     || deviceName.equals("noblelteatt")
     || deviceName.equals("nobleltebmc")
     || deviceName.equals("nobleltechn")
     || deviceName.equals("nobleltecmcc")
     || deviceName.equals("nobleltehk")
     || deviceName.equals("nobleltektt")
     || deviceName.equals("nobleltelgt")
     || deviceName.equals("nobleltelra")
     || deviceName.equals("noblelteskt")
     || deviceName.equals("nobleltespr")
     || deviceName.equals("nobleltetmo")
     || deviceName.equals("noblelteusc")
     || deviceName.equals("")
        ))
     ||
        (modelName != null &&
       (modelName.equals("SAMSUNG-SM-N920A")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
        ))
     ||
        (deviceName != null &&
      (deviceName.equals("")
    || deviceName.equals("")
    || deviceName.equals("gracelte")
    || deviceName.equals("graceltektt")
    || deviceName.equals("graceltelgt")
    || deviceName.equals("gracelteskt")
    || deviceName.equals("graceqlteacg")
    || deviceName.equals("graceqlteatt")
    || deviceName.equals("graceqltebmc")
    || deviceName.equals("graceqltechn")
    || deviceName.equals("graceqltedcm")
    || deviceName.equals("graceqltelra")
    || deviceName.equals("graceqltespr")
    || deviceName.equals("")
    || deviceName.equals("graceqltetmo")
    || deviceName.equals("graceqlteue")
    || deviceName.equals("graceqlteusc")
    || deviceName.equals("")
      ))
     ||
        (modelName != null &&
       (modelName.equals("SAMSUNG-SM-N930A")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
        ))
     ||
        (deviceName != null &&
       (deviceName.equals("")
     || deviceName.equals("")
     || deviceName.equals("greatlte")
     || deviceName.equals("greatlteks")
     || deviceName.equals("greatqlte")
     || deviceName.equals("greatqltechn")
     || deviceName.equals("")
     || deviceName.equals("greatqltecs")
     || deviceName.equals("greatqlteue")
        ))
     ||
        (modelName != null &&
       (modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
     || modelName.equals("")
        ))
    ) {
      return true;
    }

    return false;
  }

  /**
   * Runs both theme checks before reading any values, so a misconfigured theme is reported first.
   * The returned TypedArray belongs to the caller, who must recycle it.
   */
  @NonNull
  public static TypedArray obtainValidatedStyledAttributes(
      @NonNull Context context,
      @Nullable AttributeSet set,
      @NonNull int[] attrs,
      int defStyleAttr,
      int defStyleRes,
      int... textAppearanceResIds) {
    validateThemeAttributes(context, set, defStyleAttr, defStyleRes);
    checkTextAppearance(
        context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIds);
    return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Same checks as obtainValidatedStyledAttributes, but the result comes back inside a
   * TypedArrayWrapper together with the context.
   */
  @NonNull
  public static TypedArrayWrapper obtainValidatedStyledAttributesWrapped(
      @NonNull Context context,
      @Nullable AttributeSet set,
      @NonNull int[] attrs,
      int defStyleAttr,
      int defStyleRes,
      int... textAppearanceResIds) {
    validateThemeAttributes(context, set, defStyleAttr, defStyleRes);
    checkTextAppearance(
            context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIds);
    return new TypedArrayWrapper(
            context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
  }
}
