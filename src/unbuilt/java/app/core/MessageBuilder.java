/*
 * Builds an ItemListMessage from two lists, items and tags, and shares those lists with built
 * messages until it has to change them. Bit 1 of bitField0 marks items as a private mutable copy,
 * and bit 2 does the same for tags. mergeFromMessage copies a list and sets its bit before
 * appending. buildPartial wraps a marked list as unmodifiable and clears the bit, so later merges
 * copy the list again instead of altering a built message. Both lists must be non-null before any
 * merge, which clone ensures by starting them as empty lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends MessageBuilderBase implements MessageView {
    public int bitField0;
    public List items;
    public List tags;

    public final void mergeFromMessage(ItemListMessage message) {
        if (message == ItemListMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!message.items.isEmpty()) {
            if (this.items.isEmpty()) {
                // An empty list here is replaced by the incoming list as it is, and the bit stays
                // clear, so a later append copies that list first rather than modifying the other
                // message's list.
                this.items = message.items;
                // -2 has every bit set except bit 1, so this clears only the items marker.
                this.bitField0 &= -2;
            } else {
                if ((this.bitField0 & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 1;
                }
                this.items.addAll(message.items);
            }
        }
        if (!message.tags.isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = message.tags;
                // -3 has every bit set except bit 2, so this clears only the tags marker.
                this.bitField0 &= -3;
            } else {
                if ((this.bitField0 & 2) != 2) {
                    this.tags = new ArrayList(this.tags);
                    this.bitField0 |= 2;
                }
                this.tags.addAll(message.tags);
            }
        }
        // Unknown fields from each merged message are concatenated onto the builder's own.
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    @Override
    public final Object clone() {
        MessageBuilder messageBuilder = new MessageBuilder();
        messageBuilder.tags = Collections.EMPTY_LIST;
        messageBuilder.items = Collections.EMPTY_LIST;
        // After this call the new builder and this one share the same unmodifiable lists with both
        // bits clear, so whichever builder appends next copies the list first.
        messageBuilder.mergeFromMessage(buildPartial());
        return messageBuilder;
    }

    @Override
    public final MessageBuilderBase mergeFrom(CodedInput input, ExtensionLookup extensionLookup) throws InvalidMessageException {
        ItemListMessage unfinishedMessage = null;
        ItemListMessage parsedMessage;
        try {
            try {
                parsedMessage = new ItemListMessage(input, extensionLookup);
            } catch (InvalidMessageException e) {
                // The exception carries the partly parsed message, which the outer handler merges
                // before rethrowing.
                unfinishedMessage = (ItemListMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // Keep what was read before the failure.
            if (unfinishedMessage != null) {
                mergeFromMessage(unfinishedMessage);
            }
            throw th;
        }
        mergeFromMessage(parsedMessage);
        return this;
    }

    @Override
    public final MessageBase build() {
        ItemListMessage buildPartial = buildPartial();
        // build returns the message only when isInitialized reports true; otherwise it throws
        // UninitializedException, whereas buildPartial skips that check.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedException();
    }

    @Override
    public final MessageBuilderBase mergeFrom(GeneratedMessageBase message) {
        mergeFromMessage((ItemListMessage) message);
        return this;
    }

    public final ItemListMessage buildPartial() {
        ItemListMessage message = new ItemListMessage(this);
        // For example, after two non-empty items lists are merged, bit 1 is set; here the list is
        // wrapped and the bit cleared, so a third merge copies it into a new ArrayList before
        // appending.
        if ((this.bitField0 & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -2;
        }
        message.items = this.items;
        if ((this.bitField0 & 2) == 2) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.bitField0 &= -3;
        }
        message.tags = this.tags;
        return message;
    }
}
