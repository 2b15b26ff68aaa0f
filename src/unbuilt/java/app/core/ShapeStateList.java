/*
 * Parses a selector XML resource of shape-appearance items into pairs of state spec and shape
 * through ShapeStateListBuilder, then freezes the builder into this immutable list. fromAttributes
 * opens the resource and calls parseItems. It returns null when the attribute does not point to an
 * xml resource or no states were recorded. resolveShape gives the default shape with any
 * per-corner default sizes applied. hasCustomCorners reports whether the shape or any corner
 * varies with state.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.appsflyer.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class ShapeStateList {
    /**
     * Number of state entries recorded; hasCustomCorners treats more than one as variation.
     */
    public final int stateCount;
    public final ShapeModel defaultShape;
    public final int[][] stateSpecs;
    public final ShapeModel[] stateShapes;

    public final CornerStateList topLeftCorner;
    public final CornerStateList topRightCorner;
    public final CornerStateList bottomRightCorner;
    public final CornerStateList bottomLeftCorner;

    public ShapeStateList(ShapeStateListBuilder builder) {
        stateCount = builder.stateCount;
        defaultShape = (ShapeModel) builder.defaultShape;
        stateSpecs = (int[][]) builder.stateSpecs;
        stateShapes = (ShapeModel[]) builder.stateShapes;
        topLeftCorner = (CornerStateList) builder.topLeftCorner;
        topRightCorner = (CornerStateList) builder.topRightCorner;
        bottomRightCorner = (CornerStateList) builder.bottomRightCorner;
        bottomLeftCorner = (CornerStateList) builder.bottomLeftCorner;
    }

    /**
     * Reads until END_DOCUMENT (1) or the END_TAG (3) that closes the selector. Only START_TAG (2)
     * elements named "item" at the selector's direct child depth, innerDepth, are turned into
     * entries.
     */
    public static void parseItems(ShapeStateListBuilder builder, Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        int innerDepth = parser.getDepth() + 1;

        while (true) {
            int type = parser.next();
            if (type != 1) {
                int depth = parser.getDepth();
                // An end tag shallower than the item depth is the selector's own closing tag, so
                // parsing stops there.
                if (depth < innerDepth && type == 3) {
                    break;
                } else if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                    // Without a theme, attributes are resolved from resources alone, so theme
                    // attribute references are not resolved.
                    TypedArray obtainAttributes = (theme == null ? context.getResources().obtainAttributes(attrs, StyleableAttrs.SHAPE_APPEARANCE) : theme.obtainStyledAttributes(attrs, StyleableAttrs.SHAPE_APPEARANCE, 0, 0));
                    // The first two entries of the styled array supply the two resource IDs the
                    // shape is built from; 0 is used when either is absent.
                    ShapeModel shape = ShapeModel.builder(obtainAttributes.getResourceId(0, 0), obtainAttributes.getResourceId(1, 0), context).build();
                    obtainAttributes.recycle();
                    int attributeCount = attrs.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int count = 0;
                    // Every attribute except shapeAppearance and shapeAppearanceOverlay becomes a
                    // state. For example, state_pressed="true" and state_enabled="false" give
                    // [pressed, -enabled], and trimStateSet cuts the array to count entries.
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attrs.getAttributeNameResource(index);
                        if (attributeNameResource != R.attr.shapeAppearance && attributeNameResource != R.attr.shapeAppearanceOverlay) {
                            int nextCount = count + 1;
                            // A false boolean value marks a negated state
                            if (!attrs.getAttributeBooleanValue(index, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSpec[count] = attributeNameResource;
                            count = nextCount;
                        }
                    }
                    // One state spec and shape pair is added per item, in document order.
                    builder.addStateShape(StateSet.trimStateSet(stateSpec, count), shape);
                }
            } else {
                return;
            }
        }
    }

    public static ShapeStateList fromAttributes(Context context, TypedArray typedArray, int attributeId) {
        int resourceId = typedArray.getResourceId(attributeId, 0);
        // Returns null when the attribute is unset (0) or refers to a resource whose type is not
        // xml.
        if (resourceId == 0 || !Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        }
        ShapeStateListBuilder builder = new ShapeStateListBuilder(1);
        builder.clear();
        try {
            XmlResourceParser xml = context.getResources().getXml(resourceId);
            try {
                AttributeSet attrs = Xml.asAttributeSet(xml);
                while (true) {
                    int next = xml.next();
                    // Skips text and other events up to the first start tag. A document without
                    // any start tag throws, and that exception is absorbed by the catch below.
                    if (next == 2 || next == 1) {
                        if (next != 2) {
                            throw new XmlPullParserException("No start tag found");
                        } else if (xml.getName().equals("selector")) {
                            parseItems(builder, context, xml, attrs, context.getTheme());
                        }
                        break;
                    }
                }
            } finally {
                if (xml != null) {
                    xml.close();
                }
            }
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            // Parse, IO and missing-resource errors are absorbed here rather than propagated, and
            // the builder is cleared before the stateCount check below.
            builder.clear();
        }
        // Returns null when no state was recorded, so callers never get an empty list.
        return builder.stateCount != 0 ? new ShapeStateList(builder) : null;
    }

    /**
     * When no corner lists exist, defaultShape is returned as is. Otherwise, a copy is built in
     * which only the corners that have a list take that list's default size.
     */
    public final ShapeModel resolveShape() {
        if (topLeftCorner == null && topRightCorner == null && bottomRightCorner == null && bottomLeftCorner == null) {
            return defaultShape;
        }
        ShapeModelBuilder builder = defaultShape.toBuilder();
        if (topLeftCorner != null) {
            builder.topLeftCornerSize = topLeftCorner.defaultCornerSize;
        }
        if (topRightCorner != null) {
            builder.topRightCornerSize = topRightCorner.defaultCornerSize;
        }
        if (bottomRightCorner != null) {
            builder.bottomRightCornerSize = bottomRightCorner.defaultCornerSize;
        }
        if (bottomLeftCorner != null) {
            builder.bottomLeftCornerSize = bottomLeftCorner.defaultCornerSize;
        }
        return builder.build();
    }

    /**
     * For example, a single state with no corner lists gives false, while a single state plus a
     * top-left corner list with two states gives true.
     */
    public final boolean hasCustomCorners() {
        return this.stateCount > 1
                || (this.topLeftCorner != null && this.topLeftCorner.stateCount > 1)
                || (this.topRightCorner != null && this.topRightCorner.stateCount > 1)
                || (this.bottomRightCorner != null && this.bottomRightCorner.stateCount > 1)
                || (this.bottomLeftCorner != null && this.bottomLeftCorner.stateCount > 1);
    }
}
