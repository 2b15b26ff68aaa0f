/*
 * Decodes a JSON object node as a flat sequence of alternating key and value elements.
 * decodeElementIndex walks positions 0 up to twice the key count minus one, and elementName maps
 * each position to its key. currentElement yields the key itself as a string literal at even
 * positions and the looked-up value at odd positions.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MapEntryDecoder extends TreeDecoderBase {
    public int index;
    public final List keys;
    public final int size;
    public final JsonMapNode value;

    public MapEntryDecoder(KotlinEnumInfo json, JsonMapNode node) {
        super(json, node, null, 12);
        this.value = node;
        this.keys = CollectionsKt.k0(node.content.keySet());
        // Each entry takes two positions, so two keys give a size of 4.
        this.size = this.keys.size() * 2;
        // -1 means nothing has been decoded yet, so the first call to decodeElementIndex returns
        // 0.
        this.index = -1;
    }

    @Override
    public final JsonNode currentElement(String str) {
        // Even positions are map keys, odd positions are their values.
        if (this.index % 2 == 0) {
            ElementFactory factory = JsonElements.FACTORY;
            return new StringLiteral(str, true);
        }
        return (JsonNode) MapUtil.getRequired(str, this.value);
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        int i = this.index;
        // With size 4 this returns 0, 1, 2 and 3, then -1 once index reaches 3. An empty object
        // gives size 0, so it returns -1 straight away.
        if (i >= this.size - 1) {
            return -1;
        }
        int i2 = i + 1;
        this.index = i2;
        return i2;
    }

    @Override
    public final JsonMapNode rootObject() {
        return this.value;
    }

    @Override
    public final void endStructure(SerialDescriptor descriptor) {
    }

    @Override
    public final String elementName(SerialDescriptor descriptor, int i) {
        // i / 2 sends positions 2 and 3 both to the second key, so a key and its value share one
        // name.
        return (String) this.keys.get(i / 2);
    }

    @Override
    public final JsonNode currentObject() {
        return this.value;
    }
}
