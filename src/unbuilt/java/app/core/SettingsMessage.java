/*
 * A protocol-buffer-style message with a name, a text, a kind, an enabled flag, a double value and
 * a list of items. Parsing, building and default behavior are reached through dynamicMethod by a
 * numeric code. A shared default instance is created and registered in the static initializer, and
 * a parser is created lazily, at most once. The has methods read presence bits instead of
 * comparing values with defaults.
 */
package app.core;

import java.util.List;

public final class SettingsMessage extends StateHolderOwner
{
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    // Presence bits of the optional fields.
    private int presenceBits;
    private int kind;
    private boolean enabled;
    private ProtoList items;
    private String name;
    private String text;
    private double value;
    
    static {
        registerDefault(SettingsMessage.class, DEFAULT_INSTANCE = new SettingsMessage());
    }
    
    public SettingsMessage() {
        this.items = ProtoLists.EMPTY;
        this.name = "";
        this.text = "";
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // The incoming code is first mapped through the ordinals table at index n minus 1, and the
        // switch then runs on the mapped value.
        final int n2 = ProtoMethodIndex.ordinals[n - 1];
        switch (n2) {
            default: {
                // The default branch has no return, so after this call it falls through to case 7
                // and returns null.
                com.appsflyer.internal.n.b();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte)1;
            }
            case 5: {
                MessageParser parser;
                // This is double-checked locking on the volatile PARSER field. Only a thread
                // holding the class lock can create a DefaultParser, and only while the field is
                // still null, so at most one parser is ever created.
                if ((parser = SettingsMessage.PARSER) == null) {
                    synchronized (SettingsMessage.class) {
                        if ((parser = SettingsMessage.PARSER) == null) {
                            parser = SettingsMessage.PARSER = new DefaultParser();
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return SettingsMessage.DEFAULT_INSTANCE;
            }
            case 3: {
                return new RawMessageInfo(SettingsMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", KindVerifier.INSTANCE, "", SettingsMessage.class, "", "", "", "" });
            }
            case 2: {
                return new SettingsMessageBuilder(SettingsMessage.DEFAULT_INSTANCE);
            }
            case 1: {
                return new SettingsMessage();
            }
        }
    }
    
    public final double getValue() {
        return this.value;
    }
    
    public final int getKind() {
        final int kind = MapCollectionUtil.resolveKind(this.kind);
        // If resolveKind returns 0, the getter reports 1 instead, so getKind never returns 0.
        return kind == 0 ? 1 : kind;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final String getText() {
        return this.text;
    }
    
    public final List getItems() {
        return this.items;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final boolean hasEnabled() {
        // Presence is tracked apart from the value. An enabled field that was set to false still
        // reports as present, while a field that was never set reports absent.
        return (this.presenceBits & 8) != 0;
    }
    
    public final boolean hasValue() {
        return (this.presenceBits & 0x10) != 0;
    }
    
    public final boolean hasText() {
        return (this.presenceBits & 4) != 0;
    }
}
