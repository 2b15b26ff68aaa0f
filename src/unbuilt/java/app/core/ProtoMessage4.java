/*
 * Message type with an optional int level, whose presence is tracked in bit 0 of bitField, and a
 * repeated list of longs. Static mutators edit an instance directly, items start as a shared empty
 * list that is copied before the first add, and dispatch answers numbered requests for a new
 * instance, a builder, schema info, the default instance and a parser.
 */
package app.core;

import java.util.List;

public final class ProtoMessage4 extends StateHolderOwner {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private int level;
    /**
     * Starts as LongArrayList.EMPTY, shared by every instance, so it must never be written to in
     * place.
     */
    private ProtoList items = LongArrayList.EMPTY;

    public static void setLevel(final ProtoMessage4 protoMessage4, final int level) {
        // Setting bit 0 makes hasLevel true even when level is 0.
        protoMessage4.bitField |= 0x1;
        protoMessage4.level = level;
    }

    public static void addAllItems(final ProtoMessage4 protoMessage4, final List list) {
        ProtoList mutableCopy = protoMessage4.items;
        // An immutable list is replaced by a mutable copy before adding, so the shared empty list
        // stays untouched.
        if (!((ProtoArrayList) mutableCopy).mutable) {
            mutableCopy = StateHolderOwner.makeMutableCopy(mutableCopy);
            protoMessage4.items = mutableCopy;
        }
        ProtoHelper.addAll(list, mutableCopy);
    }

    public static ProtoMessage4Builder newBuilder() {
        return (ProtoMessage4Builder)ProtoMessage4.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(final int n) {
        // n is one-based: values[n - 1] maps it to a case label, so an n of 0 throws
        // ArrayIndexOutOfBoundsException.
        switch (MethodSwitchMap.values[n - 1]) {
            default: {
                com.appsflyer.internal.n.b();
                return null;
            }
            case 2: {
                return new ProtoMessage4Builder(ProtoMessage4.DEFAULT_INSTANCE);
            }
            case 6: {
                return (byte)1;
            }
            case 4: {
                return ProtoMessage4.DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser parser2;
                // PARSER is volatile and checked again inside the class lock, so concurrent
                // callers create at most one parser.
                final MessageParser parser = parser2 = ProtoMessage4.PARSER;
                if (parser == null) {
                    final Class<ProtoMessage4> clazz = ProtoMessage4.class;
                    synchronized (clazz) {
                        final MessageParser parser3 = ProtoMessage4.PARSER;
                        if (parser3 == null) {
                            final DefaultInstanceBasedParser parser4 = new DefaultInstanceBasedParser();
                            parser2 = parser4;
                            ProtoMessage4.PARSER = parser4;
                        }
                        else {
                            parser2 = parser3;
                        }
                    }
                }
                return parser2;
            }
            case 3: {
                return new ProtoSchemaInfo(ProtoMessage4.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 1: {
                return new ProtoMessage4();
            }
            case 7: {
                break;
            }
        }
        return null;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final long getItem(final int n) {
        return ((LongArrayList)this.items).getLong(n);
    }

    public final int getLevel() {
        return this.level;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final boolean hasLevel() {
        return (this.bitField & 0x1) != 0x0;
    }

    static {
        // The default instance is created and registered when the class loads, before newBuilder
        // or dispatch can use it.
        StateHolderOwner.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE = new ProtoMessage4());
    }
}
