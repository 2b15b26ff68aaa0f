// The app screens' and libraries' parts of the R8-merged class BackgroundTask (the Play product
// details query, the pending purchase registration, Firebase transport's event store): they go back
// into BackgroundTask when their callers come in. Its speech-pack download (loadAsync) and unzip
// (run) stand in BackgroundTask.java. Out of the build.
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;

/**
 * Holds three captured values and performs the operation selected by {@code kind}.
 */
public final class BackgroundTask
        implements ValueProvider, GuardedSection, ResultMapper2, IoRunnable, CheckedTask {
    /**
     * Selects the branch in loadAsync, run and apply. Each branch casts first, second and third to
     * its own types, so they must match the kind.
     */
    public final int kind;
    /**
     * First captured value. Its type depends on the branch: the product id list for kind 1, the
     * order id for kind 3, and the event repository for kinds 4, 5 and the default branch of
     * apply. get and transform ignore kind and cast first to their own types.
     */
    public final Object first;
    /**
     * Second captured value. It is the billing manager for kind 1, the purchase token for kind 3,
     * the event query for kinds 4 and 5, and the result map for the default branch of apply.
     */
    public final Object second;
    /**
     * Third captured value. It is the product type for kind 1, the event dispatcher for kind 3,
     * the metadata for kind 4, the output list for kind 5, and the MistakeInfo holder for the
     * default branch of apply.
     */
    public final Object third;

    /**
     * Stores the values exactly as given, with no checks. A kind that does not match the value
     * types only shows up later, as a ClassCastException when the branch casts.
     */
    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Only kind 1 does anything here. Any other kind returns at once without touching the
     * callback.
     */
    @Override
    public void loadAsync(LanguageCallback languageCallback) {
        switch (this.kind) {
            case 1:
                List list = (List) this.first;
                BillingManager billingManager = (BillingManager) this.second;
                // The same product type string is applied to every id in the list, so one task
                // queries products of a single type.
                String productType = (String) this.third;
                // An empty id list completes with an empty list without calling the billing
                // client.
                if (list.isEmpty()) {
                    languageCallback.onSuccess(EmptyCollections.EMPTY_LIST);
                } else {
                    Iterable iterable = (Iterable) list;
                    // The result list is pre-sized from the id list, with 10 passed as the
                    // fallback size.
                    ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Every product id gets the same product type.
                        arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) it.next()).setProductType(productType).build());
                    }
                    // All products go into one request, so one billing call serves the whole list.
                    // For example, three ids give one query carrying three products.
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(arrayList).build();
                    // The result reaches the callback asynchronously through the handler, after
                    // this method has returned.
                    billingManager.billingClient.queryProductDetailsAsync(params, new BillingResponseHandler(billingManager, languageCallback));
                }
                return;
        }
    }

    /**
     * Only kind 3 does anything here. Every other kind returns without touching the database.
     */
    @Override
    public void run() throws IOException {
        switch (this.kind) {
            case 3:
                String orderId = (String) this.first;
                String purchaseToken = (String) this.second;
                EventDispatcher eventDispatcher = (EventDispatcher) this.third;
                // The order id is written into the log line as it is, between square brackets.
                AppLogger2.logger.info("[REG_CHECKOUT_COMPLETE] pending purchase registered for orderId:[" + orderId + "]");
                // The dispatcher's target is cast to the repository, so third must carry a
                // BillingOrderRepository as its target or this line throws ClassCastException.
                BillingOrderRepository billingOrderRepository = (BillingOrderRepository) eventDispatcher.target;
                // The UPDATE sets purchaseToken on the BillingOrder row whose id equals orderId.
                // When no row has that id, SQL changes nothing and raises no error, and the
                // listeners below are still notified.
                ContinuationImpl continuationImpl = billingOrderRepository.database;
                ((ProgramEditor) continuationImpl.driver).acquire(-1176706513, "UPDATE BillingOrder SET purchaseToken = ? WHERE id = ?", new ActionDispatcher(purchaseToken, 6, orderId));
                // Listeners are notified after the update is issued.
                continuationImpl.notifyListeners(new DispatchFunction1(8));
                return;
        }
    }

    /**
     * get ignores kind: first must be the scheduler, second the query and third the metadata. It
     * stores the event in one transaction and then asks the work scheduler to run.
     */
    @Override
    public Object get() {
        EventScheduler eventScheduler = (EventScheduler) this.first;
        EventQuery eventQuery = (EventQuery) this.second;
        EventMetadata eventMetadata = (EventMetadata) this.third;
        EventRepository eventRepository = eventScheduler.source;
        EventCategory category = eventQuery.priority;
        // Level 3 is Log.DEBUG, so the priority text is only built when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("TRuntime.".concat("SQLiteEventStore"), 3)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Storing event with priority=");
            sb.append(category);
        }
        // The overload at the bottom puts the query in second and the metadata in third, which is
        // the layout kind 4 in apply reads. The stored row id, or -1 when the store was full, is
        // not used here.
        Long rowId = (Long) eventRepository.inTransaction(new BackgroundTask(eventRepository, eventMetadata, eventQuery, 4));
        rowId.longValue();
        // Scheduling comes after the transaction has returned. It therefore also happens when the
        // store was full and the event was dropped rather than inserted.
        eventScheduler.workScheduler.schedule(eventQuery, 1, false);
        // Always returns null, whatever the outcome of the store.
        return null;
    }

    /**
     * Dispatches on kind. Kind 4 writes one event, kind 5 reads events into a list, and every
     * other kind builds client metrics. The type of obj must match the branch: a database for kind
     * 4, a cursor for the others.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                // Kind 4 runs inside the transaction started in get. All of its inserts use the
                // database passed in as obj, while the size check goes through the repository's
                // getDatabase.
                EventRepository eventRepository = (EventRepository) this.first;
                EventQuery eventQuery = (EventQuery) this.second;
                EventMetadata eventMetadata = (EventMetadata) this.third;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // Database size is page_size times page_count, e.g. 4096 × 2560 pages = 10,485,760
                // bytes. At or above maxStorageSize the event is recorded as dropped for
                // CACHE_FULL and nothing is inserted.
                long pageCount = eventRepository.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = eventRepository.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                DropReason cacheFull = DropReason.CACHE_FULL;
                RepositoryConfig config = eventRepository.config;
                if (pageSize * pageCount >= config.maxStorageSize) {
                    eventRepository.recordDroppedEvent(1L, cacheFull, eventMetadata.transportName);
                    // The -1 sentinel reaches get through inTransaction and is boxed to Long,
                    // because apply returns Object.
                    return -1L;
                }
                // An existing transport context is reused. Otherwise a new one is inserted with
                // next_request_ms 0.
                Long contextId = EventRepository.getContextId(database, eventQuery);
                long longValue;
                // Whichever path is taken, longValue ends up holding the id that the new event row
                // uses as its context_id.
                if (contextId != null) {
                    longValue = contextId.longValue();
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", eventQuery.backendName);
                    // The priority is stored as the integer from PriorityMapping, not as the enum
                    // name.
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(eventQuery.priority)));
                    contentValues.put("next_request_ms", 0);
                    byte[] extras = eventQuery.extras;
                    if (extras != null) {
                        // Flag 0 is Base64.DEFAULT.
                        contentValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value
                    // is used as the context id.
                    longValue = database.insert("transport_contexts", null, contentValues);
                }
                // Both limits come from the repository's own config, the same one used in the size
                // check above.
                int maxBlobSize = config.maxBlobSize;
                byte[] payloadBytes = eventMetadata.payload.bytes;
                // A payload no longer than maxBlobSize stays in the events row. A longer one
                // leaves an empty payload column and goes to event_payloads.
                boolean inline = payloadBytes.length <= maxBlobSize;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(longValue));
                contentValues2.put("transport_name", eventMetadata.transportName);
                contentValues2.put("timestamp_ms", Long.valueOf(eventMetadata.eventMillis));
                contentValues2.put("uptime_ms", Long.valueOf(eventMetadata.uptimeMillis));
                contentValues2.put("payload_encoding", eventMetadata.payload.encoding.name);
                contentValues2.put("code", eventMetadata.code);
                contentValues2.put("num_attempts", (Integer) 0);
                // The inline flag is stored so that kind 5 knows whether to read the payload
                // column or the event_payloads chunks.
                contentValues2.put("inline", Boolean.valueOf(inline));
                contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
                contentValues2.put("product_id", eventMetadata.productId);
                contentValues2.put("pseudonymous_id", eventMetadata.pseudonymousId);
                contentValues2.put("experiment_ids_clear_blob", eventMetadata.experimentIdsClear);
                contentValues2.put("experiment_ids_encrypted_blob", eventMetadata.experimentIdsEncrypted);
                // The new row id links the payload chunks and metadata rows below to this event.
                long insert = database.insert("events", null, contentValues2);
                if (!inline) {
                    // Payloads larger than one row allows are stored as numbered chunks.
                    int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
                    // With 2,500 bytes and maxBlobSize 1,000 there are 3 chunks, [0,1000),
                    // [1000,2000) and [2000,2500), with sequence numbers 1 to 3.
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        // Math.min clips the last chunk so it never reads past the payload end.
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.length));
                        // Each chunk row carries the event id and a 1-based sequence number. Kind
                        // 5 orders by that number to rebuild the payload.
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(insert));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes one row keyed by the new event id.
                Map<String, String> unmodifiableMap = Collections.unmodifiableMap(eventMetadata.metadata);
                // An empty metadata map adds no rows. Names and values are stored as the map gives
                // them.
                for (Map.Entry<String, String> entry : unmodifiableMap.entrySet()) {
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("event_id", Long.valueOf(insert));
                    contentValues3.put("name", entry.getKey());
                    contentValues3.put("value", entry.getValue());
                    database.insert("event_metadata", null, contentValues3);
                }
                // Returns the row id of the new event.
                return insert;

            // Every kind other than 4 and 5 lands here. It expects obj to be a cursor whose
            // columns 0, 1 and 2 hold the source name, the reason code and the count.
            default:
                EventRepository eventRepository2 = (EventRepository) this.first;
                HashMap hashMap = (HashMap) this.second;
                // mistakeInfo collects the four parts of the result. secondary must already be an
                // ArrayList, because source stats are appended to it rather than replacing it.
                MistakeInfo mistakeInfo = (MistakeInfo) this.third;
                ArrayList sourceStats = (ArrayList) mistakeInfo.secondary;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    String sourceName = cursor.getString(0);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    int reasonCode = cursor.getInt(1);
                    // Codes 0 to 6 map to drop reasons. Any other code is logged and counted as
                    // REASON_UNKNOWN.
                    if (reasonCode == 0) {
                        reason = DropReason.REASON_UNKNOWN;
                    } else if (reasonCode == 1) {
                        reason = DropReason.MESSAGE_TOO_OLD;
                    } else if (reasonCode == 2) {
                        reason = DropReason.CACHE_FULL;
                    } else if (reasonCode == 3) {
                        reason = DropReason.PAYLOAD_TOO_BIG;
                    } else if (reasonCode == 4) {
                        reason = DropReason.MAX_RETRIES_REACHED;
                    } else if (reasonCode == 5) {
                        reason = DropReason.INVALID_PAYLOD;
                    } else if (reasonCode == 6) {
                        reason = DropReason.SERVER_ERROR;
                    } else {
                        Logging.warning("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                    }
                    long count = cursor.getLong(2);
                    // Counts are grouped per source name, keeping cursor order within each source.
                    if (!hashMap.containsKey(sourceName)) {
                        // The first row for a source creates its list, and later rows for the same
                        // source append to it. For example, rows (a, 1, 5), (b, 2, 3), (a, 3, 1)
                        // give a with two counts and b with one.
                        hashMap.put(sourceName, new ArrayList());
                    }
                    List list = (List) hashMap.get(sourceName);
                    list.add(new DroppedEventCount(count, reason));
                }
                // The order of sources in the stats follows the map's iteration order, not the
                // cursor order. Stats already in secondary stay in front.
                for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                    sourceStats.add(new SourceDropStats((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue())));
                }
                // The clock time taken here becomes the end of the time window.
                long now = eventRepository2.clock.getTime();
                SQLiteDatabase metricsDatabase = eventRepository2.getDatabase();
                // The window runs from the stored last upload time up to now, read inside a
                // transaction.
                metricsDatabase.beginTransaction();
                TimeWindow timeWindow;
                try {
                    // LIMIT 1 reads only the first state row, whose stored last upload time
                    // becomes the window start.
                    Cursor rawQuery = metricsDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        timeWindow = new TimeWindow(rawQuery.getLong(0), now);
                    } finally {
                        rawQuery.close();
                    }
                    // The transaction is marked successful only after the read has finished. If it
                    // throws, endTransaction in the finally block ends the transaction without
                    // that mark.
                    metricsDatabase.setTransactionSuccessful();
                } finally {
                    metricsDatabase.endTransaction();
                }
                mistakeInfo.primary = timeWindow;
                long metricsPageCount = eventRepository2.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The size is page_size × page_count, computed the same way as the capacity check
                // in kind 4.
                long databaseSize = eventRepository2.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * metricsPageCount;
                // The limit comes from RepositoryConfig.DEFAULT here, not from the repository's
                // own config used in kind 4.
                long maxStorageSize = RepositoryConfig.DEFAULT.maxStorageSize;
                mistakeInfo.tertiary = new StorageMetrics(new LongPair(databaseSize, maxStorageSize));
                mistakeInfo.quaternary = (String) eventRepository2.nameProvider.get();
                // The result is built from the four parts stored on mistakeInfo, with the source
                // stats wrapped as an unmodifiable list.
                return new ClientMetrics((TimeWindow) mistakeInfo.primary, Collections.unmodifiableList(sourceStats), (StorageMetrics) mistakeInfo.tertiary, (String) mistakeInfo.quaternary);

            case 5:
                EventRepository eventRepository3 = (EventRepository) this.first;
                ArrayList events = (ArrayList) this.third;
                EventQuery eventQuery2 = (EventQuery) this.second;
                // Column layout read below: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9 pseudonymous
                // id, 10 and 11 the clear and encrypted experiment ids.
                Cursor cursor2 = (Cursor) obj;
                while (cursor2.moveToNext()) {
                    long eventId = cursor2.getLong(0);
                    boolean inlinePayload = cursor2.getInt(7) != 0;
                    MetadataBuilder builder = new MetadataBuilder();
                    // Each row gets a fresh builder with an empty metadata map. This branch reads
                    // no event_metadata rows, so the map stays empty.
                    builder.metadata = new HashMap();
                    String eventTransportName = cursor2.getString(1);
                    if (eventTransportName != null) {
                        builder.transportName = eventTransportName;
                        builder.eventMillis = cursor2.getLong(2);
                        builder.uptimeMillis = cursor2.getLong(3);
                        // Reading must mirror the write in kind 4: inline rows carry bytes in
                        // column 5, others are rebuilt from event_payloads ordered by
                        // sequence_num.
                        if (inlinePayload) {
                            String encodingName = cursor2.getString(4);
                            // A NULL encoding column falls back to the repository default.
                            Encoding encoding = encodingName == null ? EventRepository.DEFAULT_ENCODING : new Encoding(encodingName);
                            byte[] blob = cursor2.getBlob(5);
                            builder.payload = new EncodedPayload(encoding, blob);
                        } else {
                            String encodingName = cursor2.getString(4);
                            Encoding encoding = encodingName == null ? EventRepository.DEFAULT_ENCODING : new Encoding(encodingName);
                            // The chunks are ordered by sequence_num so that they join in the
                            // order kind 4 wrote them, 1 to n.
                            Cursor query = eventRepository3.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                            byte[] assembled;
                            try {
                                ArrayList chunks = new ArrayList();
                                int totalLength = 0;
                                while (query.moveToNext()) {
                                    byte[] chunkBlob = query.getBlob(0);
                                    chunks.add(chunkBlob);
                                    totalLength += chunkBlob.length;
                                }
                                // The chunks are collected first to learn the total length, then
                                // copied in order. For example, 1000 + 1000 + 500 gives a
                                // 2,500-byte array, and no chunks give an empty payload.
                                assembled = new byte[totalLength];
                                int position = 0;
                                for (int index = 0; index < chunks.size(); index++) {
                                    byte[] part = (byte[]) chunks.get(index);
                                    System.arraycopy(part, 0, assembled, position, part.length);
                                    position += part.length;
                                }
                            } finally {
                                // The chunk cursor is closed even when reading or copying throws.
                                query.close();
                            }
                            builder.payload = new EncodedPayload(encoding, assembled);
                        }
                        // NULL columns leave the builder field unset.
                        if (!cursor2.isNull(6)) {
                            builder.code = Integer.valueOf(cursor2.getInt(6));
                        }
                        if (!cursor2.isNull(8)) {
                            builder.productId = Integer.valueOf(cursor2.getInt(8));
                        }
                        if (!cursor2.isNull(9)) {
                            builder.pseudonymousId = cursor2.getString(9);
                        }
                        if (!cursor2.isNull(10)) {
                            builder.experimentIdsClear = cursor2.getBlob(10);
                        }
                        if (!cursor2.isNull(11)) {
                            builder.experimentIdsEncrypted = cursor2.getBlob(11);
                        }
                        // Every entry gets the query held in second, not one read from the row, so
                        // all events collected by one task share that query.
                        events.add(new EventEntry(eventId, eventQuery2, builder.build()));
                    } else {
                        // A row without a transport name stops reading any further rows, and
                        // events already added stay in the list.
                        Preconditions2.reportNull("Null transportName");
                        break;
                    }
                }
                // Results go into the list held in third, and the return value is always null.
                return null;
        }
    }

    /**
     * transform ignores kind: first must be the coroutine context, second the start mode and third
     * the suspend block.
     */
    @Override
    public Object transform(Completer completer) {
        CoroutineContext context = (CoroutineContext) this.first;
        CoroutineStartMode startMode = (CoroutineStartMode) this.second;
        SuspendBlock block = (SuspendBlock) this.third;
        CoroutineJob job = (CoroutineJob) context.l(ContextKeys.JOB);
        com.appsflyer.a cancelAction = new com.appsflyer.a(21, job);
        ProgressListener progressListener = completer.future;
        // The action built from the job is attached only when a future exists, and it runs on the
        // thread that completes it.
        if (progressListener != null) {
            // DirectExecutor runs the listener on whatever thread completes the future.
            progressListener.addListener(cancelAction, DirectExecutor.INSTANCE);
        }
        // The block runs in a scope built from the given context with the given start mode.
        return CoroutineUtils2.createCoroutineWithDefaults(CoroutineUtils.scopeOf(context), null, startMode, new ChannelFlowCollector(block, completer, null, 3), 1);
    }

    /**
     * Field order differs from the argument order: the query goes to second and the metadata or
     * list to third. apply kinds 4 and 5 rely on this layout.
     */
    public BackgroundTask(EventRepository eventRepository, Object metadata, EventQuery eventQuery, int kind) {
        this.kind = kind;
        this.first = eventRepository;
        this.third = metadata;
        this.second = eventQuery;
    }
}
