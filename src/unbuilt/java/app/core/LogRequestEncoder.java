/*
 * Encodes a batched log request by writing its logRequests list under the logRequest field key.
 * The request must be a BatchedLogRequestImpl, or the cast fails.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ValueSetter {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldKey LOG_REQUEST_DESCRIPTOR = FieldKey.of("logRequest");

    @Override
    public final void set(Object obj, Object obj2) throws IOException {
        BatchedLogRequest batchedLogRequest = (BatchedLogRequest) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        ArrayList arrayList = ((BatchedLogRequestImpl) batchedLogRequest).logRequests;
        valueWriter.writeObject(LOG_REQUEST_DESCRIPTOR, arrayList);
    }
}
