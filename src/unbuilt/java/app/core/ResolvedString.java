/*
 * String value whose text is computed once from the key in the constructor and returned unchanged
 * by getString.
 */
package app.core;

public final class ResolvedString extends StringValue {
    public final StringPairKey source;
    public final String value;

    public ResolvedString(StringPairKey stringPairKey) {
        this.source = stringPairKey;
        this.value = stringPairKey.compositeValue();
    }

    @Override
    public final String getString() {
        return this.value;
    }
}
