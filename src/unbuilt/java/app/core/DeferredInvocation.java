/*
 * A no-argument deferred action whose constructor fixes which of two jobs invoke runs. Built with
 * a count, a name and an enum descriptor, it returns an array of enum-entry descriptors. Built
 * with a connection, an id and an error code, it resets that stream, and it closes the connection
 * if the reset throws IOException.
 */
package app.core;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredInvocation implements Function0 {
    public final int call;
    public final int query;
    public final Object subject;
    public final Object argument;

    /**
     * query is the entry count, so it must not exceed descriptor.elementNames.length.
     */
    public DeferredInvocation(int i, String str, EnumTypeDescriptor descriptor) {
        this.call = 0;
        this.query = i;
        this.subject = str;
        this.argument = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.call) {
            case 0:
                {
                    String name = (String) this.subject;
                    GeneratedDescriptor descriptor = (EnumTypeDescriptor) this.argument;
                    TypeDescriptor[] descriptors = new TypeDescriptor[this.query];
                    for (int index = 0; index < this.query; index++) {
                        // Each entry name is the type name, a dot and the element name. For name
                        // "Color", query 2 and elements "RED" and "GREEN", this gives "Color.RED"
                        // and "Color.GREEN"; query 0 gives an empty array.
                        descriptors[index] = DescriptorBuilder.build(name + "." + descriptor.elementNames[index], DescriptorKinds.ENUM_ENTRY, new TypeDescriptor[0]);
                    }
                    return descriptors;
                }
            default:
                {
                    StreamConnection connection = (StreamConnection) this.subject;
                    StreamErrorCode errorCode = (StreamErrorCode) this.argument;
                    try {
                        // keeps the checked IOException catch below valid
                        if (false) {
                            throw (IOException) null;
                        }
                        connection.writer.resetStream(this.query, errorCode);
                    } catch (IOException e) {
                        StreamErrorCode protocolError = StreamErrorCode.PROTOCOL_ERROR;
                        // PROTOCOL_ERROR is passed for both error codes, along with the caught
                        // exception.
                        connection.close(protocolError, protocolError, e);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Here query is passed to resetStream as its first argument.
     */
    public DeferredInvocation(StreamConnection connection, int i, StreamErrorCode errorCode) {
        this.call = 1;
        this.subject = connection;
        this.query = i;
        this.argument = errorCode;
    }
}
