/*
 * Declares data operations: listing items, fetching a page by key, building requests, saving an
 * item with a code, loading a cache, parsing a JSON response and getting an item's key.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;

public interface DataRepository {
    List getItems();
    Object fetchPage(Object key, ContinuationState continuation) throws IOException;
    RequestHandle createRequest(RequestConfig config, RequestHeaders headers, LaunchScope scope, RequestOptions options);
    Unit saveItem(DataItem item, String code);
    Object loadCache(ContinuationFrame continuation);
    Object parseResponse(JsonPayload payload, ContinuationFrame continuation) throws JSONException;
    String getKey(DataItem item);
}
