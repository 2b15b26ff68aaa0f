// The members of the R8-merged class MiscHelpers that came from libraries, not from the app:
// kotlinx-coroutines-rx3's rxCompletable/rxSingle builders and Amplitude's JSON property sanitizers.
// Nothing in the app's built code calls them; they stay out of the build.
package app.core;

/**
 * Holds only static helpers and no state of its own.
 */
class MiscHelpersLibraryParts {
    /**
     * The block is wrapped in a CoroutineAction and a TaskDispatcher2 inside a LevelSession; when
     * context.l(CoroutineKeys.w) is non-null, ErrorReporter.t gets the message and null is
     * returned instead.
     */
    public static final LevelSession creat2(CoroutineScopeHolder holder, Function1 block) {
        CoroutineContext context = holder.j().G(CoroutineKeys.w);
        // The final CoroutineAction argument, 0 here and 1 in creat, is what sets the two actions
        // apart.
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

    /**
     * Same steps as creat2, except for TaskDispatcher2 argument 19 and a DeferredSource result;
     * the same context check returns null.
     */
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

    /**
     * Works in place and returns the same array. Example: a 1500-character string is cut to its
     * first 1024 characters, nested objects and arrays are sanitized, and numbers or booleans are
     * left alone.
     */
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
                // A nested object with more than 1024 keys sanitizes to null, and that null is
                // what gets stored at this index.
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

    /**
     * Example: 1024 keys pass while 1025 are reported and give null; a null argument gives a new
     * empty object.
     */
    public static JSONObject sanitizeJsonObject(JSONObject json)  {
        if (json == null) {
            return new JSONObject();
        }
        if (json.length() > 1024) {
            Preconditions2.n("Too many properties (more than 1024) in JSON");
            return null;
        }
        // Each put reuses the key being visited, so no key is added or removed during the walk.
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
                // One failing key abandons the whole object; keys changed before it stay changed,
                // since the work is in place.
                Preconditions2.n( "JSON parsing error. Too long (> 1024 chars) or invalid JSON");
                return null;
            }
        }
        return json;
    }

}
