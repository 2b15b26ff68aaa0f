/*
 * One builder class serves two message types, chosen by kind: ProtoRequest for 0 and ProtoItem
 * otherwise. Each method switches on kind. Two shared fields carry the message content: sizeValue
 * holds the id, and valueHolder holds either a ProtoRecord sub-message or an ItemCallback. bits
 * records which of the two fields have been set. buildRequest and buildItem copy this state into a
 * new message. The merge methods copy in only the fields the incoming message marks as present.
 * mergeFrom parses from a stream, and if parsing fails it still merges whatever had been read
 * before it rethrows the error.
 */
package app.core;

public final class Builder extends AbstractBuilder implements MessageBuilder {
    // 0 builds a ProtoRequest, any other value a ProtoItem
    public final int kind;
    /**
     * Bit 1 means sizeValue is set and bit 2 means valueHolder is set; the build methods copy
     * these bits into the message's bitField0.
     */
    public int bits;
    public int sizeValue;
    /**
     * Holds a ProtoRecord when kind is 0 and an ItemCallback otherwise; the build and merge code
     * casts to match.
     */
    public Object valueHolder;

    public Builder(int kind) {
        this.kind = kind;
    }

    /**
     * Copies by building the current message and merging it into a fresh builder of the same kind.
     */
    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0:
                Builder builder = new Builder(0);
                // Seeding with the default instance keeps the copy's valueHolder non-null even
                // when the source never set a sub-message.
                builder.valueHolder = ProtoRecord.DEFAULT_INSTANCE;
                builder.mergeRequest(buildRequest());
                return builder;
            default:
                Builder itemBuilder = new Builder(1);
                itemBuilder.valueHolder = ListItem.DEFAULT_CALLBACK;
                itemBuilder.mergeItem(buildItem());
                return itemBuilder;
        }
    }

    /**
     * Unlike buildRequest and buildItem, this checks isInitialized and throws
     * IncompleteMessageException when a required part is missing.
     */
    @Override
    public final BuiltMessage build() {
        switch (this.kind) {
            case 0:
                ProtoRequest request = buildRequest();
                if (request.isInitialized()) {
                    return request;
                }
                throw new IncompleteMessageException();
            default:
                ProtoItem item = buildItem();
                if (item.isInitialized()) {
                    return item;
                }
                throw new IncompleteMessageException();
        }
    }

    /**
     * Parses one message of the builder's kind from the stream and merges it into the current
     * state.
     */
    @Override
    public final AbstractBuilder mergeFrom(CodedInput codedInput, ExtensionLookup extensionLookup) throws InvalidProtocolException {
        switch (this.kind) {
            case 0:
                ProtoRequest partialRequest = null;
                ProtoRequest request;
                try {
                    try {
                        request = new ProtoRequest(codedInput, extensionLookup);
                    } catch (InvalidProtocolException e) {
                        // partialMessage carries the fields read before the error; it is saved
                        // here and then rethrown to the outer handler.
                        partialRequest = (ProtoRequest) e.partialMessage;
                        throw e;
                    }
                } catch (Throwable t) {
                    // keep whatever was parsed before the failure
                    if (partialRequest != null) {
                        mergeRequest(partialRequest);
                    }
                    // Rethrows after merging, so the builder keeps the partial data while the
                    // caller still sees the failure.
                    throw t;
                }
                mergeRequest(request);
                return this;
            default:
                ProtoItem partialItem = null;
                ProtoItem item;
                try {
                    try {
                        item = new ProtoItem(codedInput);
                    } catch (InvalidProtocolException e) {
                        partialItem = (ProtoItem) e.partialMessage;
                        throw e;
                    }
                } catch (Throwable t) {
                    // keep whatever was parsed before the failure
                    if (partialItem != null) {
                        mergeItem(partialItem);
                    }
                    throw t;
                }
                mergeItem(item);
                return this;
        }
    }

    @Override
    public final AbstractBuilder mergeFrom(MessageBase message) {
        switch (this.kind) {
            case 0:
                mergeRequest((ProtoRequest) message);
                return this;
            default:
                mergeItem((ProtoItem) message);
                return this;
        }
    }

    public final ProtoRequest buildRequest() {
        ProtoRequest protoRequest = new ProtoRequest(this);
        int i = this.bits;
        // Copies bit 1 of bits into bit 1 of bitField0, and bit 2 below; e.g. bits 3 gives
        // bitField0 3, bits 2 gives 2, and any higher bits are dropped.
        int i2 = (i & 1) != 1 ? 0 : 1;
        // The id is copied even when bit 1 is clear; bitField0 is what marks it as present.
        protoRequest.id = this.sizeValue;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        protoRequest.subMessage = (ProtoRecord) this.valueHolder;
        protoRequest.bitField0 = i2;
        return protoRequest;
    }

    public final ProtoItem buildItem() {
        ProtoItem protoItem = new ProtoItem(this);
        int i = this.bits;
        int i2 = (i & 1) != 1 ? 0 : 1;
        protoItem.id = this.sizeValue;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        protoItem.callback = (ItemCallback) this.valueHolder;
        protoItem.bitField0 = i2;
        return protoItem;
    }

    public final void mergeRequest(ProtoRequest protoRequest) {
        // The comparison is by identity, so merging the shared default instance changes nothing.
        if (protoRequest != ProtoRequest.DEFAULT_INSTANCE) {
            if ((protoRequest.bitField0 & 1) == 1) {
                int i = protoRequest.id;
                this.bits |= 1;
                this.sizeValue = i;
            }
            if ((protoRequest.bitField0 & 2) == 2) {
                ProtoRecord protoRecord = protoRequest.subMessage;
                // If there is no sub-message yet, or only the default one, the incoming one is
                // taken as it is; otherwise the two are combined field by field through
                // ProtoMerger, the current one first and the incoming one second.
                if ((this.bits & 2) != 2 || this.valueHolder == ProtoRecord.DEFAULT_INSTANCE) {
                    this.valueHolder = protoRecord;
                } else {
                    ProtoMerger merger = ProtoMerger.create();
                    merger.merge((ProtoRecord) this.valueHolder);
                    merger.merge(protoRecord);
                    this.valueHolder = merger.build();
                }
                this.bits |= 2;
            }
            // Unknown fields are appended, with the existing ones first and the incoming ones
            // after them.
            this.unknownFields = this.unknownFields.concat(protoRequest.unknownFields);
        }
    }

    public final void mergeItem(ProtoItem protoItem) {
        if (protoItem != ProtoItem.DEFAULT_INSTANCE) {
            if ((protoItem.bitField0 & 1) == 1) {
                int i = protoItem.id;
                this.bits |= 1;
                this.sizeValue = i;
            }
            if ((protoItem.bitField0 & 2) == 2) {
                // getClass() serves as a null check: a null callback throws NullPointerException
                // before bits or valueHolder change.
                protoItem.callback.getClass();
                this.bits |= 2;
                // The callback is replaced outright, whereas mergeRequest merges a sub-message it
                // already holds.
                this.valueHolder = protoItem.callback;
            }
            this.unknownFields = this.unknownFields.concat(protoItem.unknownFields);
        }
    }
}
