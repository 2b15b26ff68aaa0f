/*
 * Callable with two modes that share a HeartbeatCollector, and each mode holds that collector's
 * monitor so draining and adding never interleave. Mode 0 takes every stored heartbeat entry,
 * clears storage, and returns the entries as JSON that has been gzip-compressed and Base64-encoded
 * into a string. Any other mode records one heartbeat for the current time, labelled with the
 * agent name plus, when components are registered, a user-agent string built from them.
 */
package app.core;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final int mode;
    public final HeartbeatCollector owner;

    public HeartbeatTask(HeartbeatCollector heartbeatCollector, int i) {
        this.mode = i;
        this.owner = heartbeatCollector;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0:
                HeartbeatCollector heartbeatCollector = this.owner;
                synchronized (heartbeatCollector) {
                    HeartbeatStorage heartbeatStorage = (HeartbeatStorage) heartbeatCollector.storage.get();
                    ArrayList entries = heartbeatStorage.getEntries();
                    // Storage is cleared as soon as the entries are read, so the returned string
                    // is then the only copy of them.
                    heartbeatStorage.clearEntries();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < entries.size(); i++) {
                        HeartbeatEntry heartbeatEntry = (HeartbeatEntry) entries.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartbeatEntry.agent);
                        jSONObject.put("dates", new JSONArray(heartbeatEntry.dates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    // The payload shape is {"heartbeats": [{"agent", "dates"}...], "version":
                    // "2"}.
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flags 11 are Base64 URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1). The result
                    // is URL-safe, has no line breaks and has no trailing '=' characters.
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        // Bytes are gzipped first and then Base64-encoded. Closing the gzip stream
                        // writes its trailer and closing the Base64 stream flushes the final
                        // characters, so the buffer is complete only after both blocks end.
                        try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        }
                    }
                    // The encoded output is ASCII, so decoding it as UTF-8 gives back the same
                    // characters.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartbeatCollector heartbeatCollector2 = this.owner;
                synchronized (heartbeatCollector2) {
                    HeartbeatStorage heartbeatStorage2 = (HeartbeatStorage) heartbeatCollector2.storage.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    AgentInfo agentInfo = (AgentInfo) heartbeatCollector2.clock.get();
                    DelegatingCallback delegatingCallback = agentInfo.callback;
                    Set components;
                    // The set is wrapped under its own lock. Collections.unmodifiableSet returns a
                    // read-only view backed by the set rather than a copy.
                    synchronized ((HashSet) delegatingCallback.delegate) {
                        components = Collections.unmodifiableSet((HashSet) delegatingCallback.delegate);
                    }
                    String str = agentInfo.agentName;
                    // With no registered components the heartbeat carries the agent name alone.
                    // Otherwise the name is followed by a space and the user-agent string.
                    if (!components.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(' ');
                        Set agents;
                        synchronized ((HashSet) delegatingCallback.delegate) {
                            agents = Collections.unmodifiableSet((HashSet) delegatingCallback.delegate);
                        }
                        sb.append(AgentInfo.toUserAgentString(agents));
                        str = sb.toString();
                    }
                    // The heartbeat is stored with the wall-clock time that was captured before
                    // the agent text was built.
                    heartbeatStorage2.addHeartbeat(currentTimeMillis, str);
                }
                return null;
        }
    }
}
