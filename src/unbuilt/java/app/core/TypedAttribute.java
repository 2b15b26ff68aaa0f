/*
 * Holds one custom attribute value in the field that its type selects, and parses such attributes
 * from an XML resource into a name-to-attribute map. parseAttributes reads the styled attributes
 * of the parser's current element, keeps the last name and the last value-bearing index it saw,
 * and stores one TypedAttribute only when both are present. setValue passes the type through
 * Preconditions.ordinalOf and casts the value to the field for that case. The copy constructor
 * reuses another attribute's type for a new value.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class TypedAttribute {
    public boolean boolValue;
    public float floatValue;
    public boolean isReference;
    public int referenceValue;
    public String stringValue;
    public int type;
    public int intValue;

    /**
     * A value whose class does not match the case's cast throws ClassCastException, and unboxing a
     * null Integer, Float or Boolean throws NullPointerException. An ordinal outside 0 to 7 stores
     * nothing.
     */
    public final void setValue(Object value) {
        switch (Preconditions.ordinalOf(this.type)) {
            case 0:
            case 7:
                this.intValue = (Integer) value;
                break;
            case 1:
                this.floatValue = (Float) value;
                break;
            case 2:
            case 3:
                this.referenceValue = (Integer) value;
                break;
            case 4:
                this.stringValue = (String) value;
                break;
            case 5:
                this.boolValue = (Boolean) value;
                break;
            case 6:
                this.floatValue = (Float) value;
                break;
        }
    }

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap map) {
        // Xml.asAttributeSet reads the attributes of the element the parser is positioned on, so
        // it must already be on that element.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableAttrs2.CUSTOM_ATTRIBUTE);
        int indexCount = typedArray.getIndexCount();
        String name = null;
        int attributeType = 0;
        boolean z = false;
        Object value = null;
        // Indices arrive in the TypedArray's own order, and later ones overwrite the earlier name
        // or value, so an element yields at most one attribute.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 0) {
                String string = typedArray.getString(index);
                if (string != null && string.length() > 0) {
                    // Capitalizes only the first letter, so alpha becomes Alpha. A null or empty
                    // string is kept as it is, and a null name means nothing is stored.
                    char first = Character.toUpperCase(string.charAt(0));
                    String rest = string.substring(1);
                    rest.getClass();
                    name = first + rest;
                } else {
                    name = string;
                }
            } else if (index == 10) {
                name = typedArray.getString(index);
                z = true;
            } else if (index == 1) {
                value = Boolean.valueOf(typedArray.getBoolean(index, false));
                attributeType = 6;
            } else if (index == 3) {
                value = Integer.valueOf(typedArray.getColor(index, 0));
                attributeType = 3;
            } else if (index == 2) {
                value = Integer.valueOf(typedArray.getColor(index, 0));
                attributeType = 4;
            } else if (index == 7) {
                value = Float.valueOf(TypedValue.applyDimension(1, typedArray.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                attributeType = 7;
            } else if (index == 4) {
                value = Float.valueOf(typedArray.getDimension(index, 0.0f));
                attributeType = 7;
            } else if (index == 5) {
                value = Float.valueOf(typedArray.getFloat(index, Float.NaN));
                attributeType = 2;
            } else if (index == 6) {
                value = Integer.valueOf(typedArray.getInteger(index, -1));
                attributeType = 1;
            } else if (index == 9) {
                value = typedArray.getString(index);
                attributeType = 5;
            } else if (index == 8) {
                // Falls back to a plain int when the value is not a resource id, so -1 means
                // neither a resource id nor an int was found.
                int resourceId = typedArray.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = typedArray.getInt(index, -1);
                }
                value = Integer.valueOf(resourceId);
                attributeType = 8;
            }
        }
        // An element with no name or no recognized value adds nothing. A name already in the map
        // has its earlier entry replaced.
        if (name != null && value != null) {
            TypedAttribute typedAttribute = new TypedAttribute();
            typedAttribute.type = attributeType;
            typedAttribute.isReference = z;
            typedAttribute.setValue(value);
            map.put(name, typedAttribute);
        }
        typedArray.recycle();
    }

    /**
     * Copies only the type. setValue then stores the new value in the field that type selects, and
     * every other field keeps its default.
     */
    public TypedAttribute(TypedAttribute typedAttribute, Object obj) {
        this.isReference = false;
        typedAttribute.getClass();
        this.type = typedAttribute.type;
        setValue(obj);
    }

    public TypedAttribute() {
    }
}
