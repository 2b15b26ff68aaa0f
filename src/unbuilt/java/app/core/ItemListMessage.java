/*
 * Message holding a list of ItemMessage entries stored as field 1, in the protocol-buffer style.
 * The parsing constructor reads tags until the input ends. It collects items, keeps skipped fields
 * as raw unknown bytes, and freezes the list even when parsing fails. writeTo, getSerializedSize
 * and isInitialized walk the same list. Size and initialization results are cached on first use.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends MessageBase {

    public static final MessageParser PARSER = new MessageParser(11);
    public static final ItemListMessage DEFAULT_INSTANCE;
    /**
     * -1 means not yet checked, 0 means some item is not initialized, and 1 means all items are.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed; once set, it is never reset.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Raw bytes of fields the parser did not recognize; writeTo writes them back after the items.
     */
    public final ListItem unknownFields;
    public List items;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        // The shared default instance has an empty, immutable item list.
        itemListMessage.items = Collections.EMPTY_LIST;
    }

    public ItemListMessage() {
        this.unknownFields = ListItem.EMPTY;
    }

    public ItemListMessage(ItemListBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    public ItemListMessage(CodedInput input, ExtensionLookup extensionRegistry) {
        try {
            this.items = Collections.EMPTY_LIST;
            ByteSequenceOutput unknownOutput = new ByteSequenceOutput();
            CodedOutput unknownFieldOutput = CodedOutput.newInstance(unknownOutput, 1);
            boolean done = false;
            boolean mutable = false;
            while (!done) {
                try {
                    try {
                        // A tag of 0 falls through to done, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2
                            // = 10.
                            if (tag == 10) {
                                // A new list is created only when the first item arrives, so
                                // messages with no items keep the shared empty list.
                                if (!mutable) {
                                    this.items = new ArrayList<>();
                                    mutable = true;
                                }
                                this.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
                                continue;
                            }
                            // Unknown fields are copied into unknownFieldOutput, and a false
                            // return from skipField ends parsing.
                            if (input.skipField(tag, unknownFieldOutput)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidMessageException exception) {
                        // Every parse error carries this partly built message as
                        // unfinishedMessage.
                        exception.unfinishedMessage = this;
                        throw exception;
                    } catch (IOException exception2) {
                        InvalidMessageException invalidMessageException = new InvalidMessageException(exception2.getMessage());
                        invalidMessageException.unfinishedMessage = this;
                        throw invalidMessageException;
                    }
                } catch (Throwable failure) {
                    // Even on failure, the list is frozen and the unknown bytes are captured
                    // before rethrowing, so unfinishedMessage is left in a consistent state.
                    if (mutable) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        unknownFieldOutput.flush();
                    } catch (IOException e) {
                    } finally {
                        this.unknownFields = unknownOutput.toByteSequence();
                    }
                    throw failure;
                }
            }
            if (mutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                unknownFieldOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownOutput.toByteSequence();
            }
        } catch (Throwable undeclared) {
            // Any Throwable is rethrown unchanged through sneakyRethrow, without being wrapped.
            throw sneakyRethrow(undeclared);
        }
    }

    @Override
    public final BuilderBase newBuilderForType() {
        ItemListBuilder builder = new ItemListBuilder(0);
        // A builder from newBuilderForType starts with an empty item list and nothing merged.
        builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final BuilderBase toBuilder() {
        ItemListBuilder builder = new ItemListBuilder(0);
        builder.items = Collections.EMPTY_LIST;
        // Starts from an empty builder and merges this message's content into it.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computes and caches the size before anything is written; the return value itself is not
        // needed here.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            // Each item is written as field 1, in list order.
            output.writeMessage(1, (BaseMessage) this.items.get(i));
        }
        output.writeRaw(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.items.size(); i++) {
            size2 += CodedOutput.computeMessageSize(1, (BaseMessage) this.items.get(i));
        }
        // The total is the encoded size of each item plus the unknown-field bytes, so two items of
        // 5 encoded bytes each with no unknown fields give 10.
        int serializedSize = this.unknownFields.size() + size2;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // The message is initialized only if every item is; the first item that is not stops the
        // scan, and either result is cached.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((ItemMessage) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
