/*
 * Pairs an error message with the current time in whole seconds and derives a per-second JSON file
 * name from that same reading. toString renders the timestamp and the message as JSON.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorLogEntry {
    public String fileName;
    public Long timestamp;
    public String errorMessage;

    public ErrorLogEntry(String errorMessage) {
        // The clock is read once so that timestamp and fileName agree. For example, 1234567 ms
        // gives timestamp 1234 and fileName error_log_1234.json, so two entries made within the
        // same second share a name.
        long currentTimeMillis = System.currentTimeMillis();
        this.timestamp = Long.valueOf(currentTimeMillis / 1000);
        this.errorMessage = errorMessage;
        StringBuilder sb = new StringBuilder("error_log_");
        sb.append(currentTimeMillis / 1000);
        sb.append(".json");
        String name = sb.toString();
        this.fileName = name;
    }

    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            Long l = this.timestamp;
            if (l != null) {
                jsonObject.put("timestamp", l);
            }
            jsonObject.put("error_message", this.errorMessage);
        } catch (JSONException e) {
            return super.toString();
        }
        return jsonObject.toString();
    }

    /**
     * Leaves every field null.
     */
    public ErrorLogEntry() {
    }
}
