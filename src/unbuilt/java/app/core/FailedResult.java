/*
 * Result in FAILED status whose error message SqlExecutor extracts from the given JSON at
 * construction.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class FailedResult extends BaseResult {
    public final String errorMessage;

    public FailedResult(JSONObject jsonObject) throws JSONException {
        super(2, ResultStatus.FAILED);
        this.errorMessage = SqlExecutor.errorMessage(jsonObject);
    }
}
