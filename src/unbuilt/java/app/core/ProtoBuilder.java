/*
 * Builder shared by two message types and chosen by kind: 0 builds PrimaryPairMessage, and any
 * other value builds SecondaryPairMessage. It keeps two int values plus presence bits. build
 * copies them into a message and rejects one that isn't initialized. Merging copies only the
 * fields whose bits are set in the source. Parsing merges whatever was read, even when parsing
 * fails. clone copies through a built message into a fresh builder of the same kind.
 */
package app.core;

public final class ProtoBuilder extends LiteMessageBuilder implements BuilderContract {

    // Bit 1 marks valueOne as set, bit 2 marks valueTwo as set.
    public int bitField;
    public int valueOne;
    public int valueTwo;
    public final int kind;

    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0:
                ProtoBuilder result0 = new ProtoBuilder(0);
                // The snapshot is merged into an empty builder, so only fields marked present
                // carry over. For example, bitField 1, valueOne 5 and valueTwo 7 clone to valueOne
                // 5, valueTwo 0 and bitField 1.
                result0.mergePrimary(buildPrimary());
                return result0;
            default:
                ProtoBuilder result1 = new ProtoBuilder(1);
                result1.mergeSecondary(buildSecondary());
                return result1;
        }
    }

    @Override
    public final LiteMessage build() {
        switch (this.kind) {
            case 0:
                PrimaryPairMessage result0 = buildPrimary();
                // The message class decides isInitialized; an uninitialized result is never
                // returned.
                if (!result0.isInitialized()) {
                    throw new MessageNotInitializedException();
                }
                return result0;
            default:
                SecondaryPairMessage result1 = buildSecondary();
                if (!result1.isInitialized()) {
                    throw new MessageNotInitializedException();
                }
                return result1;
        }
    }

    @Override
    public final LiteMessageBuilder mergeFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
        int i = this.kind;
        PrimaryPairMessage parsedMessage0 = null;
        SecondaryPairMessage parsedMessage1 = null;
        switch (i) {
            case 0:
                try {
                    try {
                        // On success, the finally block merges the parsed message before this is
                        // returned.
                        parsedMessage0 = new PrimaryPairMessage(input);
                        return this;
                    } catch (InvalidMessageException e) {
                        // A parse error still carries the partly read message, and the finally
                        // block merges it before the exception leaves, so fields read before the
                        // error are kept.
                        parsedMessage0 = (PrimaryPairMessage) e.unfinishedMessage;
                        throw e;
                    }
                } finally {
                    if (parsedMessage0 != null) {
                        mergePrimary(parsedMessage0);
                    }
                }
            default:
                try {
                    try {
                        parsedMessage1 = new SecondaryPairMessage(input);
                        return this;
                    } catch (InvalidMessageException e2) {
                        parsedMessage1 = (SecondaryPairMessage) e2.unfinishedMessage;
                        throw e2;
                    }
                } finally {
                    if (parsedMessage1 != null) {
                        mergeSecondary(parsedMessage1);
                    }
                }
        }
    }

    @Override
    public final LiteMessageBuilder mergeFrom(GeneratedLiteMessage other) {
        switch (this.kind) {
            case 0:
                // A message of the wrong type for this kind fails the cast with
                // ClassCastException.
                mergePrimary((PrimaryPairMessage) other);
                return this;
            default:
                mergeSecondary((SecondaryPairMessage) other);
                return this;
        }
    }

    public ProtoBuilder(int i) {
        this.kind = i;
    }

    public PrimaryPairMessage buildPrimary() {
        int to_bitField = 0;
        int from_bitField = this.bitField;
        // Values are copied whatever the bits say, but only set bits carry over. For example,
        // bitField 2 with valueOne 5 gives a message holding 5 with bit 1 clear.
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        PrimaryPairMessage result = new PrimaryPairMessage(this);
        result.valueOne = this.valueOne;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.valueTwo = this.valueTwo;
        result.bitField = to_bitField;
        return result;
    }

    public SecondaryPairMessage buildSecondary() {
        int to_bitField = 0;
        int from_bitField = this.bitField;
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        SecondaryPairMessage result = new SecondaryPairMessage(this);
        result.valueOne = this.valueOne;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.valueTwo = this.valueTwo;
        result.bitField = to_bitField;
        return result;
    }

    public void mergePrimary(PrimaryPairMessage other) {
        // Merging the default instance changes nothing and also skips the unknown-field
        // concatenation.
        if (other == PrimaryPairMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Only fields marked present in other overwrite this builder. For example, other.bitField
        // 1 replaces valueOne and leaves valueTwo and its bit alone.
        if ((other.bitField & 1) == 1) {
            int i = other.valueOne;
            this.bitField |= 1;
            this.valueOne = i;
        }
        if ((other.bitField & 2) == 2) {
            int i2 = other.valueTwo;
            this.bitField |= 2;
            this.valueTwo = i2;
        }
        unknownFields = unknownFields.concat(other.unknownFields);
    }

    public void mergeSecondary(SecondaryPairMessage other) {
        if (other == SecondaryPairMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField & 1) == 1) {
            int i = other.valueOne;
            this.bitField |= 1;
            this.valueOne = i;
        }
        if ((other.bitField & 2) == 2) {
            int i2 = other.valueTwo;
            this.bitField |= 2;
            this.valueTwo = i2;
        }
        unknownFields = unknownFields.concat(other.unknownFields);
    }
}
