/*
 * Builder that gathers fields for a NestedMessage. mergeFrom parses from a reader or takes another
 * message, mergeFromMessage folds a message's present fields into this builder, and buildPartial
 * and build copy everything into a new NestedMessage. Presence is tracked in bitField0: bit 0x1
 * marks items as a private mutable list, and bits 0x2 to 0x2000 mark the thirteen single fields in
 * declaration order. The built message uses the same layout shifted right by one bit, so each
 * message mask tested in mergeFromMessage is half the builder mask it sets.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder5 extends ExtendableBuilderBase {
    /**
     * When bit 0x1 is set, items is an ArrayList this builder made and may add to. When it is
     * clear, items may be shared with a message or be unmodifiable, and must be copied before any
     * change.
     */
    public int bitField0;
    public List items;
    public boolean enabled;

    public int size;

    /**
     * Nested message fields start as NestedMessage.DEFAULT_INSTANCE, not null, and
     * mergeFromMessage treats that instance as holding nothing to merge into.
     */
    public NestedMessage header;

    public int position;

    public int priority;


    public int offset;


    public int length;


    public int flags;


    public NestedMessage subMessage;


    public int mode;


    public NestedMessage subTypeMessage;


    public int index;


    public int limit;

    public static MessageBuilder5 newBuilder() {
        MessageBuilder5 builder = new MessageBuilder5();
        // Starts with the shared empty list and bit 0x1 clear, so the first merge of items either
        // adopts the incoming list or copies before adding.
        builder.items = Collections.EMPTY_LIST;
        NestedMessage defaultInstance = NestedMessage.DEFAULT_INSTANCE;
        builder.header = defaultInstance;
        builder.subMessage = defaultInstance;
        builder.subTypeMessage = defaultInstance;
        return builder;
    }

    @Override
    public final Object clone() {
        // Builds a message and merges it into a fresh builder. buildPartial also freezes this
        // builder's items, so later item merges here copy first.
        return newBuilder().mergeFromMessage(buildPartial());
    }

    @Override
    public final ProtoMessage build() {
        NestedMessage result = buildPartial();
        // isInitialized decides whether the result is complete; if not,
        // MessageNotInitializedException is thrown, whereas buildPartial returns the message
        // regardless.
        if (!result.isInitialized()) {
            throw new MessageNotInitializedException();
        }
        return result;
    }

    @Override
    public final BuilderBase mergeFrom(CodedReader input, ExtensionLookup extensionRegistry) throws InvalidMessageException {
        NestedMessage target = null;
        NestedMessage parsed;
        try {
            NestedMessage.PARSER.getClass();
            parsed = new NestedMessage(input, extensionRegistry);
        } catch (InvalidMessageException e) {
            // The partly read message is kept and merged in the finally block before the exception
            // propagates, so fields read before the failure still reach this builder.
            target = (NestedMessage) e.unfinishedMessage;
            throw e;
        } finally {
            if (target != null) {
                mergeFromMessage(target);
            }
        }
        // Reached only when parsing succeeded; in that case target stayed null, so the finally
        // block merged nothing.
        mergeFromMessage(parsed);
        return this;
    }


    @Override
    public final BuilderBase mergeFrom(MessageBase message) {
        // Only NestedMessage arguments work; any other MessageBase fails the cast.
        mergeFromMessage((NestedMessage) message);
        return this;
    }


    public final NestedMessage buildPartial() {
        NestedMessage result = new NestedMessage(this);

        // i collects the message's presence bits. It starts at 1 and drops to 0 unless enabled is
        // present; for example, builder bits 0x0A (enabled and header) give message bits 0x1 | 0x4
        // = 5.
        int i = 1;
        // Snapshot taken before bit 0x1 is cleared below; the presence bits read from it do not
        // depend on that bit.
        int bitField = this.bitField0;

        if ((bitField & 0x00000001) == 0x00000001) {
            // Wrapping the list and clearing bit 0x1 hands it to the message read-only. The
            // builder keeps the same view and will copy it before adding more.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 = (this.bitField0 & ~0x00000001);
        }
        result.items = this.items;

        if ((bitField & 0x00000002) != 0x00000002) {
            i = 0;
        }
        // Every value is copied whether present or not; only i records which were set, so absent
        // fields carry their builder defaults.
        result.enabled = this.enabled;

        if ((bitField & 0x00000004) == 0x00000004) {
            i |= 2;
        }
        result.size = this.size;

        if ((bitField & 0x00000008) == 0x00000008) {
            i |= 4;
        }
        result.header = this.header;

        if ((bitField & 0x00000010) == 0x00000010) {
            i |= 8;
        }
        result.position = this.position;

        if ((bitField & 0x00000020) == 0x00000020) {
            i |= 16;
        }
        result.priority = this.priority;

        if ((bitField & 0x00000040) == 0x00000040) {
            i |= 32;
        }
        result.offset = this.offset;

        if ((bitField & 0x00000080) == 0x00000080) {
            i |= 64;
        }
        result.length = this.length;

        if ((bitField & 0x00000100) == 0x00000100) {
            i |= 128;
        }
        result.flags = this.flags;

        if ((bitField & 0x00000200) == 0x00000200) {
            i |= 256;
        }
        result.subMessage = this.subMessage;

        if ((bitField & 0x00000400) == 0x00000400) {
            i |= 512;
        }
        result.mode = this.mode;

        if ((bitField & 0x00000800) == 0x00000800) {
            i |= 1024;
        }
        result.subTypeMessage = this.subTypeMessage;

        if ((bitField & 0x00001000) == 0x00001000) {
            i |= 2048;
        }
        result.index = this.index;

        if ((bitField & 0x00002000) == 0x00002000) {
            i |= 4096;
        }
        result.limit = this.limit;

        result.bitField0 = i;
        return result;
    }


    public final MessageBuilder5 mergeFromMessage(NestedMessage message) {
        // Returns at once for the default instance, so nothing is merged, including extensions and
        // unknown fields.
        if (message == NestedMessage.DEFAULT_INSTANCE) return this;
        if (!message.items.isEmpty()) {
            // An empty builder list adopts the message's list by reference, so bit 0x1 is cleared
            // to force a copy before any later addAll.
            if (this.items.isEmpty()) {
                this.items = message.items;
                this.bitField0 = (this.bitField0 & ~0x00000001);
            } else {

                // Otherwise the list is copied once into an owned ArrayList and the message's
                // items are appended, so [a] merged with [b, c] gives [a, b, c].
                if ((this.bitField0 & 0x00000001) != 0x00000001) {
                    this.items = new ArrayList<>(this.items);
                    this.bitField0 |= 0x00000001;
                }
                this.items.addAll(message.items);
            }

        }
        // A scalar present in the message overwrites this builder's value and sets the builder bit
        // one position higher; for example, message bit 0x1 for enabled sets builder bit 0x2.
        if ((message.bitField0 & 0x00000001) == 0x00000001) {
            boolean enabled = message.enabled;
            this.bitField0 |= 0x00000002;
            this.enabled = enabled;

        }
        if ((message.bitField0 & 0x00000002) == 0x00000002) {
            int size = message.size;
            this.bitField0 |= 0x00000004;
            this.size = size;
        }
        if ((message.bitField0 & 0x00000004) == 0x00000004) {
            NestedMessage header = message.header;
            // A present nested message replaces ours when we have none or only the default
            // instance. Otherwise it is merged through a builder seeded with our current value.
            if ((this.bitField0 & 0x00000008) != 0x00000008 || this.header == NestedMessage.DEFAULT_INSTANCE) {
                this.header = header;
            } else {
                this.header = NestedMessage.newBuilder(this.header).mergeFromMessage(header).buildPartial();
            }
            this.bitField0 |= 0x00000008;


        }
        if ((message.bitField0 & 0x00000008) == 0x00000008) {
            int position = message.position;
            this.bitField0 |= 0x00000010;
            this.position = position;
        }


        // Presence of priority is read through hasPriority rather than a mask; it maps to builder
        // bit 0x20.
        if (message.hasPriority()) {
            int priority = message.priority;
            this.bitField0 |= 0x00000020;
            this.priority = priority;
        }


        if ((message.bitField0 & 0x00000020) == 0x00000020) {
            int offset = message.offset;
            this.bitField0 |= 0x00000040;
            this.offset = offset;
        }


        if ((message.bitField0 & 0x00000040) == 0x00000040) {
            int length = message.length;
            this.bitField0 |= 0x00000080;
            this.length = length;
        }


        if ((message.bitField0 & 0x00000080) == 0x00000080) {
            int flags = message.flags;
            this.bitField0 |= 0x00000100;
            this.flags = flags;
        }


        if ((message.bitField0 & 0x00000100) == 0x00000100) {
            NestedMessage subMessage = message.subMessage;
            if ((this.bitField0 & 0x00000200) != 0x00000200 || this.subMessage == NestedMessage.DEFAULT_INSTANCE) {
                this.subMessage = subMessage;
            } else {
                this.subMessage = NestedMessage.newBuilder(this.subMessage).mergeFromMessage(subMessage).buildPartial();
            }
            this.bitField0 |= 0x00000200;

        }


        if ((message.bitField0 & 0x00000200) == 0x00000200) {
            int mode = message.mode;
            this.bitField0 |= 0x00000400;
            this.mode = mode;
        }


        if ((message.bitField0 & 0x00000400) == 0x00000400) {
            NestedMessage subTypeMessage = message.subTypeMessage;
            if ((this.bitField0 & 0x00000800) != 0x00000800 || this.subTypeMessage == NestedMessage.DEFAULT_INSTANCE) {
                this.subTypeMessage = subTypeMessage;
            } else {
                this.subTypeMessage = NestedMessage.newBuilder(this.subTypeMessage).mergeFromMessage(subTypeMessage).buildPartial();
            }
            this.bitField0 |= 0x00000800;
        }


        if ((message.bitField0 & 0x00000800) == 0x00000800) {
            int index = message.index;
            this.bitField0 |= 0x00001000;
            this.index = index;
        }


        if ((message.bitField0 & 0x00001000) == 0x00001000) {
            int limit = message.limit;
            this.bitField0 |= 0x00002000;
            this.limit = limit;
        }


        // Extensions and unknown fields are merged last, with the message's unknown fields
        // concatenated after this builder's own.
        mergeExtensionFields(message);
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
        return this;
    }
}
