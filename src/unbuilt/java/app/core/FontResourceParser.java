/*
 * Parses a font-family XML resource into either a set of font files or a font provider request.
 * parseFontFamily moves to the first start tag and reads the family attributes. If any of three of
 * them is absent, it collects each font child into a FontFilesFamilyEntry; otherwise it skips the
 * children and builds a ProviderFontFamilyEntry whose byte arrays come from
 * loadDecodedStringArrays. skipSubtree passes over elements that are not read, and every
 * TypedArray is recycled after its values are read.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class FontResourceParser {

    public static final int NONE = 0;

    /**
     * Passes a fixed message to Preconditions2.fail when the value is null; a non-null value
     * returns at once.
     */
    public static void checkProvidedNotNull(Object o) {
        if (o != null) {
            return;
        }
        Preconditions2.fail("Cannot return null from a non-@Nullable @Provides method");
    }

    public static FontFamilyEntry parseFontFamily(XmlResourceParser xmlResourceParser,
                                                  Resources resources) throws IOException, XmlPullParserException {
        int next;
        // Event 2 is XmlPullParser.START_TAG and event 1 is END_DOCUMENT, so the loop stops at the
        // first tag or at the end of the document; reaching the end throws.
        do {
            next = xmlResourceParser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        // require throws unless the current event is a font-family start tag.
        xmlResourceParser.require(2, null, "font-family");
        if (xmlResourceParser.getName().equals("font-family")) {
            TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser),
                    AttributeIds.attributes8);
            String string = obtainAttributes.getString(0);
            String string2 = obtainAttributes.getString(5);
            String string3 = obtainAttributes.getString(6);
            String string4 = obtainAttributes.getString(2);
            // Index 1 is read as a resource id, with 0 when it is absent, and is passed later to
            // loadDecodedStringArrays. Indexes 3 and 4 default to 1 and 500.
            int n = obtainAttributes.getResourceId(1, 0);
            int integer = obtainAttributes.getInteger(3, 1);
            int integer2 = obtainAttributes.getInteger(4, 500);
            String string5 = obtainAttributes.getString(7);
            obtainAttributes.recycle();
            // If any of the strings at indexes 0, 5 and 6 is null, the family is read from its
            // font children instead of from a provider.
            if (string == null || string2 == null || string3 == null) {
                ArrayList<FontFileEntry> list = new ArrayList<>();
                // Event 3 is END_TAG, so this loop runs until the font-family element closes, and
                // events that are not start tags are passed over.
                while (xmlResourceParser.next() != 3) {
                    if (xmlResourceParser.getEventType() != 2) {
                        continue;
                    }
                    if (xmlResourceParser.getName().equals("font")) {
                        final TypedArray obtainAttributes2 = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser),
                                AttributeIds.attributes10);
                        // Each font attribute is read from a first index when that index has a
                        // value, and from a fallback index otherwise. For example, weight comes
                        // from 8, else from 1, and defaults to 400; italic is true only when the
                        // chosen value is 1.
                        final int n2 = obtainAttributes2.hasValue(8) ? 8 : 1;
                        final int weight = obtainAttributes2.getInt(n2, 400);
                        final int n3 = obtainAttributes2.hasValue(6) ? 6 : 2;
                        final boolean italic = 1 == obtainAttributes2.getInt(n3, 0);
                        final int n4 = obtainAttributes2.hasValue(9) ? 9 : 3;
                        final int n5 = obtainAttributes2.hasValue(7) ? 7 : 4;
                        final String string6 = obtainAttributes2.getString(n5);
                        final int index = obtainAttributes2.getInt(n4, 0);
                        final int n6 = obtainAttributes2.hasValue(5) ? 5 : 0;
                        final int resourceId = obtainAttributes2.getResourceId(n6, 0);
                        obtainAttributes2.getString(n6);
                        obtainAttributes2.recycle();
                        while (xmlResourceParser.next() != 3) {
                            skipSubtree(xmlResourceParser);
                        }
                        list.add(new FontFileEntry(weight, italic, string6, index, resourceId));
                    } else {
                        skipSubtree(xmlResourceParser);
                    }
                }
                // A family with no font children yields null instead of an empty entry.
                if (list.isEmpty()) {
                    return null;
                }
                return new FontFilesFamilyEntry(list.toArray(new FontFileEntry[0]));
            }
            while (xmlResourceParser.next() != 3) {
                skipSubtree(xmlResourceParser);
            }
            final List<List<byte[]>> loadDecodedStringArrays = loadDecodedStringArrays(resources, n);
            FontProviderRequest fallbackRequest = null;
            // A second request is built only when the index 2 string is present; it differs from
            // the main request only in using that string in place of the index 6 string.
            if (string4 != null) {
                fallbackRequest = new FontProviderRequest(string, string2, string4, loadDecodedStringArrays);
            }
            return new ProviderFontFamilyEntry(new FontProviderRequest(string, string2, string3, loadDecodedStringArrays),
                    fallbackRequest, integer, integer2, string5);
        }
        skipSubtree(xmlResourceParser);
        return null;
    }

    /**
     * Builds a list of byte-array lists from string-array resources. An id of 0 or an empty typed
     * array gives an empty list.
     */
    public static List<List<byte[]>> loadDecodedStringArrays(final Resources resources, final int n) {
        if (n == 0) {
            return Collections.emptyList();
        }
        final TypedArray obtainTypedArray = resources.obtainTypedArray(n);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            final ArrayList<List<byte[]>> list = new ArrayList<List<byte[]>>();
            // Type 1 is TypedValue.TYPE_REFERENCE. In that case each entry names its own string
            // array and yields one inner list, and entries with id 0 are skipped; otherwise n
            // itself is read as a single string array.
            if (obtainTypedArray.getType(0) == 1) {
                for (int i = 0; i < obtainTypedArray.length(); ++i) {
                    final int resourceId = obtainTypedArray.getResourceId(i, 0);
                    if (resourceId != 0) {
                        final String[] stringArray = resources.getStringArray(resourceId);
                        final ArrayList<byte[]> list2 = new ArrayList<byte[]>();
                        for (int length = stringArray.length, j = 0; j < length; ++j) {
                            // Base64 flags 0 select the default decoding; malformed input makes
                            // decode throw IllegalArgumentException.
                            list2.add(Base64.decode(stringArray[j], 0));
                        }
                        list.add(list2);
                    }
                }
            } else {
                final String[] stringArray2 = resources.getStringArray(n);
                final ArrayList<byte[]> list3 = new ArrayList<byte[]>();
                for (int length2 = stringArray2.length, k = 0; k < length2; ++k) {
                    list3.add(Base64.decode(stringArray2[k], 0));
                }
                list.add(list3);
            }
            return list;
        } finally {
            // The typed array is recycled on every exit, including the early empty return and any
            // exception.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Tracks depth, starting at 1 for the tag the parser is on: start tags add one, end tags
     * subtract one, and other events change nothing. For <a><b/></a> the depth goes 2, 1, 0, and
     * the call returns right after </a>.
     */
    public static void skipSubtree(final XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int n = 1;
        while (n > 0) {
            final int next = xmlPullParser.next();
            if (next == 2) {
                ++n;
            } else {
                if (next != 3) {
                    continue;
                }
                --n;
            }
        }
    }

    public abstract boolean isDraggable();

    public abstract void setHidden(boolean md);

    public abstract void setExpanded(boolean md);
}
