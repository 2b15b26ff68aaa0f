/*
 * An immutable holder that pairs a ParserConfig with an AsyncBuilder, both set once in the
 * constructor.
 */
package app.core;

public final class UiStatePair {
    public final ParserConfig mutateOperation;
    public final AsyncBuilder asyncBuilder;

    public UiStatePair(ParserConfig mutateOperation, AsyncBuilder asyncBuilder) {
        this.mutateOperation = mutateOperation;
        this.asyncBuilder = asyncBuilder;
    }
}
