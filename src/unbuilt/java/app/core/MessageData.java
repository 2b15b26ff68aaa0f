/*
 * A message type that holds scalar fields, string fields, nested messages and several repeated
 * lists, with a single default instance built and registered when the class loads. Presence of
 * optional fields is tracked as bits in bitField, and the has methods test those bits. All
 * repeated lists start as one shared empty list, which is replaced by a mutable copy before the
 * first write. The dispatch method answers numbered runtime requests for a new instance, a
 * builder, schema info, the default instance, the parser and the initialization status.
 */
package app.core;

import java.util.List;

public final class MessageData extends StateHolderOwner {
    /**
     * Created in the static block below; newBuilder and the dispatch cases that return it both
     * depend on it.
     */
    private static final MessageData defaultInstance;
    /**
     * Volatile so that the double-checked lazy creation in dispatch publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser parser;
    /**
     * Presence flags as the has methods read them: 1 for timestamp, 2 for label, 0x80 for header
     * and 0x200 for meta.
     */
    private int bitField;
    private boolean enabled;
    private SettingsMessage settings;
    private HeaderMessage header;
    private MetaMessage meta;
    private FooterMessage footer;
    private String label;
    private String title;
    private String note;
    private long timestamp;
    private String subtitle;
    private int count;
    private MessageFieldList entries;
    private MessageFieldList items;
    private OptionsMessage options;
    private MessageFieldList records;
    private MessageFieldList references;
    private MessageFieldList details;

    static {
        defaultInstance = new MessageData();
        StateHolderOwner.registerDefaultInstance(MessageData.class, defaultInstance);
    }

    /**
     * Every list field starts as the same ProtoUtils.EMPTY_LIST instance, and strings start empty
     * rather than null, so their getters never return null.
     */
    public MessageData() {
        this.label = "";
        this.entries = ProtoUtils.EMPTY_LIST;
        this.records = this.entries;
        this.references = this.entries;
        this.title = "";
        this.items = this.entries;
        this.details = this.items;
        this.note = "";
        this.subtitle = "";
    }

    /**
     * Copy-on-write: if the current list is not mutable, as the shared empty list is not, it is
     * first swapped for a mutable copy, so the shared instance is never changed.
     */
    public static void setRecord(MessageData messageData, int n, RecordMessage record) {
        MessageFieldList list;
        MessageFieldList messageFieldList = list = messageData.records;
        if (!((ProtoListBase)messageFieldList).isMutable) {
            list = StateHolderOwner.mutableCopy(messageFieldList);
            messageData.records = list;
        }
        list.set(n, record);
    }

    /**
     * Swaps in the shared empty list rather than emptying the existing list in place.
     */
    public static void clearReferences(MessageData messageData) {
        messageData.references = ProtoUtils.EMPTY_LIST;
    }

    public static GeneratedBuilder newBuilder() {
        return (GeneratedBuilder)defaultInstance.newBuilderForType();
    }

    public static MessageData getDefaultInstance() {
        return defaultInstance;
    }

    public final int getRecordsCount() {
        return this.records.size();
    }

    public final RecordMessage getRecord(int n) {
        return (RecordMessage)this.records.get(n);
    }

    public final String getNote() {
        return this.note;
    }

    public final List getReferencesList() {
        return this.references;
    }

    public final MessageFieldList getDetailsList() {
        return this.details;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final MessageFieldList getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final MessageFieldList getEntriesList() {
        return this.entries;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasHeader() {
        return (this.bitField & 0x80) != 0;
    }

    public final boolean hasLabel() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasMeta() {
        return (this.bitField & 0x200) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 1) != 0;
    }

    @Override
    public final Object dispatch(int itemsCount) {
        Object object = null;
        switch (DispatchSwitch.caseIndex[itemsCount - 1]) {
            // Any index not matched below calls an external helper and yields null.
            default: {
                com.appsflyer.internal.n.b();
                return null;
            }
            case 7: {
                return object;
            }
            case 6: {
                return (byte)1;
            }
            // Double-checked locking: the read outside the lock skips locking once a parser
            // exists, and the second read inside the lock stops two threads from each creating
            // one.
            case 5: {
                object = parser;
                if (object != null) return object;
                Class<MessageData> clazz = MessageData.class;
                synchronized (clazz) {
                    object = parser;
                    if (object != null) return object;
                    object = new DefaultParser();
                    parser = (MessageParser)object;
                    return object;
                }
            }
            case 4: {
                return defaultInstance;
            }
            // Builds the schema description from the default instance and an array that includes
            // the element class of each repeated message field.
            case 3: {
                Object[] objectArray = new Object[]{"", "", "", "", "", (Object)EntryMessage.class, "", (Object)RecordMessage.class, "", (Object)ReferenceMessage.class, "", "", "", (Object)ItemMessage.class, "", (Object)DetailMessage.class, "", "", "", "", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", objectArray);
            }
            case 2: {
                return new GeneratedBuilder(defaultInstance);
            }
            // Case 1 falls through to the return below and yields a fresh empty instance.
            case 1: 
        }
        return new MessageData();
    }

    /**
     * An unset header yields the shared default HeaderMessage instead of null, and hasHeader tells
     * the two cases apart.
     */
    public final HeaderMessage getHeader() {
        HeaderMessage headerMessage;
        HeaderMessage result = headerMessage = this.header;
        if (headerMessage == null) {
            result = HeaderMessage.getDefaultInstance();
        }
        return result;
    }

    /**
     * Follows the same null-to-default rule as getHeader, with hasMeta reporting presence.
     */
    public final MetaMessage getMeta() {
        MetaMessage metaMessage = this.meta;
        return metaMessage == null ? MetaMessage.getDefaultInstance() : metaMessage;
    }

    public final String getLabel() {
        return this.label;
    }
}
