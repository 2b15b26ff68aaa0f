/*
 * Sends one named analytics event. sendEvent narrows the query to the payload's category and
 * builds metadata from app and device info, the event name and the transformed payload bytes. It
 * then hands a task to the configured executor. The fields are fixed at construction and shared by
 * every send.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class AnalyticsEventSender implements EventSink {

    public final EventQuery context;
    public final String eventName;
    public final RequestBuilder requestBuilder;
    public final Transformer transformer;
    public final SenderConfig config;

    public AnalyticsEventSender(final EventQuery context,
                                final String eventName,
                                final RequestBuilder requestBuilder,
                                final Transformer transformer,
                                final SenderConfig config) {
        this.context = context;
        this.eventName = eventName;
        this.requestBuilder = requestBuilder;
        this.transformer = transformer;
        this.config = config;
    }

    public final void sendEvent(EventPayload payload, ErrorCallback errorCallback) {
        // A null transformer fails through Checks.fail, and nothing is queued.
        if (transformer != null) {
            final ExecutorHolder executorHolder = config.executorHolder;
            final EventCategory category = payload.category;
            final EventQuery query = context.withCategory(category);
            MetadataBuilder metadataBuilder = new MetadataBuilder();
            metadataBuilder.extras = new HashMap<>();
            metadataBuilder.appInfo = config.appInfo.read();
            metadataBuilder.deviceInfo = config.deviceInfo.read();
            metadataBuilder.name = eventName;
            // The transformer must return a byte array, which is wrapped together with the request
            // builder into the request.
            byte[] encoded = (byte[]) transformer.apply(payload.data);
            metadataBuilder.request = new EncodedRequest(requestBuilder, encoded);
            metadataBuilder.userId = null;
            EventMetadata metadata = metadataBuilder.build();
            // The task receives the executor holder, the narrowed query, the error callback and
            // the metadata, and runs on the holder's executor.
            Runnable r = new com.appsflyer.internal.r(executorHolder, query, errorCallback, metadata, 1);
            Executor executor = executorHolder.executor;
            executor.execute(r);
        } else {
            Checks.fail("Null transformer");
            return;
        }
    }
}
