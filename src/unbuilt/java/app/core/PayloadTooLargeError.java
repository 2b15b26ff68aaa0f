/*
 * Error response with code PAYLOAD_TOO_LARGE whose payload is parsed from the given JSON, passing
 * on any JSONException.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadTooLargeError extends ErrorResponse {
   public final String payload;

   public PayloadTooLargeError(JSONObject json) throws JSONException {
      super(2, ErrorCode.PAYLOAD_TOO_LARGE);
      this.payload = SqlExecutor.parsePayload(json);
   }
}
