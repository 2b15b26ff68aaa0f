package app.core;

import java.util.BitSet;
import java.util.Iterator;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MiscHelpers {

    public static long bitSetToLong(BitSet bitSet) {
        long retval = 0;
        for (int i = 0; i < bitSet.length(); i++) {
            retval += bitSet.get(i) ? (1L << i) : 0;
        }
        return retval;
    }

    public static BitSet longToBitSet(long value) {
        BitSet bits = new BitSet();
        int index = 0;
        while (value != 0L) {
            if (value % 2L != 0) {
                bits.set(index);
            }
            ++index;
            value = value >>> 1;
        }
        return bits;
    }

    public static final LevelSession creat2(CoroutineScopeHolder holder, Function1 block) {
        CoroutineContext context = holder.j().G(CoroutineKeys.w);
        CoroutineAction action = new CoroutineAction(holder,block,null,0);
        if (context.l(CoroutineKeys.w) == null) {
            TaskDispatcher2 td = new TaskDispatcher2(context,16,action);
            LevelSession deferred = new LevelSession(1,td);
            return deferred;
        } else {
            ErrorReporter.t(context,"Completable context cannot contain job in it." + "Its lifecycle should be managed via Disposable handle. Had ");
            return null;
        }
    }

    public static final DeferredSource creat(CoroutineScopeHolder holder, Function1 block) {
        CoroutineContext context = holder.j().G(CoroutineKeys.w);
        CoroutineAction action = new CoroutineAction(holder,block,null,1);
        if (context.l(CoroutineKeys.w) == null) {
            TaskDispatcher2 lazy = new TaskDispatcher2(context,19,action);
            DeferredSource deferredSource = new DeferredSource(0, lazy);
            return deferredSource;
        } else {
            ErrorReporter.t(context,"Single context cannot contain job in it." + "Its lifecycle should be managed via Disposable handle. Had ");
            return null;
        }
    }

    public static JSONArray sanitizeJsonArray(JSONArray arr) throws JSONException {
        Object tmp;
        Class<?> t;
        for (int i = 0, l = arr.length(); i < l; i++) {
            tmp = arr.get(i);
            t = tmp.getClass();
            if (t.equals(String.class)) {
                String str = (String) tmp;
                if (str.length() > 1024) {
                    str = str.substring(0, 1024);
                }
                arr.put(i, str);
                continue;
            }
            if (t.equals(JSONObject.class)) {
                arr.put(i, sanitizeJsonObject((JSONObject) tmp));
                continue;
            }
            if (t.equals(JSONArray.class)) {
                JSONArray subJson = (JSONArray) tmp;
                sanitizeJsonArray(subJson);
                arr.put(i, subJson);
            }
        }
        return arr;
    }

    public static JSONObject sanitizeJsonObject(JSONObject json)  {
        if (json == null) {
            return new JSONObject();
        }
        if (json.length() > 1024) {
            Preconditions2.n("Too many properties (more than 1024) in JSON");
            return null;
        }
        for (Iterator<String> iter = json.keys(); iter.hasNext();) {
            String key = iter.next();
            try {
                Object tmp = json.get(key);
                Class<?> t = tmp.getClass();
                if (t.equals(String.class)) {
                    String str = (String) tmp;
                    if (str.length() > 1024) {
                        str = str.substring(0, 1024);
                    }
                    json.put(key, str);
                } else if (t.equals(JSONObject.class)) {
                    json.put(key, sanitizeJsonObject((JSONObject) tmp));
                } else if (t.equals(JSONArray.class)) {
                    JSONArray arr = (JSONArray) tmp;
                    sanitizeJsonArray(arr);
                    json.put(key, arr);
                }
            } catch (JSONException e) {
                Preconditions2.n( "JSON parsing error. Too long (> 1024 chars) or invalid JSON");
                return null;
            }
        }
        return json;
    }

    public static String escapeBytes(byte[] bytesx) {
        StringBuilder builder = new StringBuilder(bytesx.length);
        for (int i = 0; i < bytesx.length; i++) {
            byte b = bytesx[i];
            switch (b) {
                case '\b':
                    builder.append("\\b");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\u000B':
                    builder.append("\\v");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\u0007':
                    builder.append("\\a");
                    break;
                default:
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
                    break;
            }
        }
        return builder.toString();
    }
}
