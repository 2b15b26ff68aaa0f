/*
 * Builds a message from an immutable default by writing into a working copy: mergeFrom and
 * mergeFromBytes change it, while build and clone freeze it and hand it out. Every write here
 * first calls ensureInstanceMutable, which replaces a frozen working message with a fresh copy, so
 * messages handed out are not changed later by this builder. Schemas from SchemaRegistry do the
 * merging, parsing and required-field checks.
 */
package app.core;

import java.io.IOException;

public abstract class MessageBuilder2 implements Cloneable {
    public final StateHolderOwner defaultInstance;
    public StateHolderOwner messageInstance;

    public MessageBuilder2(StateHolderOwner e) {
        this.defaultInstance = e;
        if (e.isMutable()) {
            // Construction always ends in an exception here: if fail returns, throw null raises
            // NullPointerException.
            Preconditions2.fail("Default instance must be immutable.");
            throw null;
        }
        this.messageInstance = (StateHolderOwner) e.dynamicMethod(4);
    }

    public final MessageBuilder2 mergeFrom(StateHolderOwner e) {
        // An argument equal to the default returns at once, without copying a frozen working
        // message.
        if (this.defaultInstance.equals(e)) {
            return this;
        }
        ensureInstanceMutable();
        StateHolderOwner current = this.messageInstance;
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.getClass();
        registry.schemaFor(current.getClass()).mergeFrom(current, e);
        return this;
    }

    public final StateHolderOwner build() {
        boolean mutable = this.messageInstance.isMutable();
        StateHolderOwner e2 = this.messageInstance;
        // Freezing is in place, so the builder's next write copies first.
        if (mutable) {
            e2.makeImmutable();
            e2 = this.messageInstance;
        }
        boolean z = true;
        // dynamicMethod(1) decides the check: 1 passes, 0 fails, and any other value asks the
        // class's schema.
        byte byteValue = (Byte) e2.dynamicMethod(1);
        if (byteValue != 1) {
            if (byteValue == 0) {
                z = false;
            } else {
                SchemaRegistry registry = SchemaRegistry.INSTANCE;
                registry.getClass();
                z = registry.schemaFor(e2.getClass()).isInitialized(e2);
                e2.dynamicMethod(2);
            }
        }
        if (!z) {
            throw new MissingFieldsError("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        }
        return e2;
    }

    @Override
    public final Object clone() {
        // The clone shares the frozen working message; each builder copies it before its next
        // write.
        MessageBuilder2 e = (MessageBuilder2) this.defaultInstance.dynamicMethod(5);
        boolean mutable = this.messageInstance.isMutable();
        StateHolderOwner e2 = this.messageInstance;
        if (mutable) {
            e2.makeImmutable();
            e2 = this.messageInstance;
        }
        e.messageInstance = e2;
        return e;
    }

    public final void ensureInstanceMutable() {
        // Copy-on-write: a frozen working message is merged into a new instance from the default,
        // which then replaces it.
        if (!this.messageInstance.isMutable()) {
            StateHolderOwner e = (StateHolderOwner) this.defaultInstance.dynamicMethod(4);
            StateHolderOwner e2 = this.messageInstance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.getClass();
            registry.schemaFor(e.getClass()).mergeFrom(e, e2);
            this.messageInstance = e;
        }
    }

    public final void mergeFromBytes(byte[] bytes, int length, ExtensionRegistry extensionRegistry) throws ParseError {
        ensureInstanceMutable();
        try {
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            StateHolderOwner current = this.messageInstance;
            registry.getClass();
            MessageSchema schema = registry.schemaFor(current.getClass());
            StateHolderOwner target = this.messageInstance;
            ReadOptions options = new ReadOptions();
            extensionRegistry.getClass();
            schema.readFrom(target, bytes, 0, length, options);
            return;
        } catch (ParseError error) {
            throw error;
        } catch (IndexOutOfBoundsException exception) {
            throw ParseError.truncatedMessage();
        } catch (IOException exception) {
            Failures.unexpected("Reading from byte array should not throw IOException.", exception);
            return;
        }
    }
}
