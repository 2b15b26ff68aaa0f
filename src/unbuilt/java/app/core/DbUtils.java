/*
 * Groups separate helpers. Two cursor column lookups also accept backtick-quoted column names. One
 * method normalizes a few keyed string values before putting them into a map. Others register one
 * focus watcher per activity and start a named thread. The two TaggedDispatcher constants share
 * code 19 and differ only in their NULL and UNINITIALIZED tags.
 */
package app.core;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class DbUtils {
   public static final TaggedDispatcher nullValue = new TaggedDispatcher(19, "NULL");
   public static final TaggedDispatcher uninitializedValue = new TaggedDispatcher(19, "UNINITIALIZED");

   /**
    * Tries the name as given, then wrapped in backticks, so a cursor column reported as `id` is
    * found for the name id. Returns -1 when neither form exists.
    */
   public static final int getColumnIndexOrBacktick(Cursor cursor, String name) {
      cursor.getClass();
      int index = cursor.getColumnIndex(name);
      if (index >= 0) {
         return index;
      } else {
         StringBuilder quoted = new StringBuilder("`");
         quoted.append(name);
         quoted.append('`');
         index = cursor.getColumnIndex(quoted.toString());
         return index >= 0 ? index : -1;
      }
   }

   /**
    * Uses the backtick-tolerant lookup and, on failure, raises an IllegalArgumentException naming
    * the column and the cursor's columns. If listing the columns fails, the message says unknown.
    * return 0 is reached only if throwIllegalArgument returns.
    */
   public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
      cursor.getClass();
      int index = getColumnIndexOrBacktick(cursor, name);
      if (index >= 0) {
         return index;
      } else {
         String available = "unknown";

         // the column list only serves the error message
         try {
            String[] columnNames = cursor.getColumnNames();
            columnNames.getClass();
            available = ArrayUtils.joinToString(columnNames, null, null, null, null, 63);
         } catch (Exception ignored) {
         }

         Preconditions2.throwIllegalArgument(TextFormat.concat("column '", name, "' does not exist. Available columns: ", available));
         return 0;
      }
   }

   /**
    * The case labels are the hash codes of "r3" to "r6", for example 'r' * 31 + '3' = 114 * 31 +
    * 51 = 3585. equals confirms the key, because another key with the same hash falls through and
    * is stored unchanged. For r3, the value becomes "m" when any of the three c.n checks with m, b
    * or ge passes, and "f" otherwise. For r6, when the StringsKt.y check with "-" passes, the
    * value becomes element 0 of what Regex.h returns. Other keys are stored as given.
    */
   public static void normalizeValue(HashMap values, String key, String value) {
      normalized: {
         switch (key.hashCode()) {
            case 3585:
               if (!key.equals("r3")) {
                  break normalized;
               }

               if (!kotlin.text.c.n(value, "m", false) && !kotlin.text.c.n(value, "b", false)
                     && !kotlin.text.c.n(value, "ge", false)) {
                  value = "f";
                  break normalized;
               }

               value = "m";
               break normalized;
            case 3586:
               if (!key.equals("r4")) {
                  break normalized;
               }
               // The plain breaks for r4 and r5 leave only the switch, so those values go through
               // the regex step below. For example, "Ab-1c" becomes "bc".
               break;
            case 3587:
               if (!key.equals("r5")) {
                  break normalized;
               }
               break;
            case 3588:
               if (!key.equals("r6") || !StringsKt.y(value, "-", false)) {
                  break normalized;
               }

               value = ((String[])(new Regex("-")).h(value).toArray(new String[0]))[0];
               break normalized;
            default:
               break normalized;
         }

         // Deletes every run of characters outside lowercase a to z. Only r4 and r5 reach this
         // step.
         value = (new Regex("[^a-z]+")).replace(value, "");
      }

      values.put(key, value);
   }

   /**
    * Looks up or creates the FocusWatcher for the activity in FocusWatcher.watchers, keyed by the
    * activity's hashCode, then adds it as a global focus change listener on the activity's root
    * view. attached.getAndSet(true) lets only the first call for each watcher try to attach, so
    * repeat calls add no second listener. The flag is set before the root view is checked, so a
    * missing root is not retried later. Throwables thrown inside the try blocks are sent to
    * CrashReporter and not rethrown.
    */
   public static void registerFocusListener(Activity activity) {
      int key = activity.hashCode();
      boolean excluded = CrashReporter.retainedObjects.contains(FocusWatcher.class);
      Map watchers = null;
      if (!excluded) {
         try {
            watchers = FocusWatcher.watchers;
         } catch (Throwable e) {
            CrashReporter.reportCrash(FocusWatcher.class, e);
         }
      }

      Integer boxedKey = key;
      Object existing = watchers.get(boxedKey);
      if (existing == null) {
         existing = new FocusWatcher(activity);
         watchers.put(boxedKey, existing);
      }

      FocusWatcher watcher = (FocusWatcher)existing;
      Set retained = CrashReporter.retainedObjects;
      if (!retained.contains(FocusWatcher.class)) {
         try {
            if (!retained.contains(watcher)) {
               try {
                  if (!watcher.attached.getAndSet(true)) {
                     View root = KClassMapper.getRootView((Activity)watcher.activityRef.get());
                     if (root != null) {
                        ViewTreeObserver observer = root.getViewTreeObserver();
                        // A ViewTreeObserver that is no longer alive throws IllegalStateException
                        // when a listener is added, so it is skipped.
                        if (observer.isAlive()) {
                           observer.addOnGlobalFocusChangeListener(watcher);
                        }
                     }
                  }
               } catch (Throwable e) {
                  CrashReporter.reportCrash(watcher, e);
               }
            }
         } catch (Throwable e) {
            CrashReporter.reportCrash(FocusWatcher.class, e);
         }
      }

   }

   /**
    * Starts a new thread under the given name, built as FunctionRunnable with mode 2 around the
    * function. Returns without waiting for the thread.
    */
   public static void startNamedThread(String name, Function0 function) {
      Thread thread = new FunctionRunnable(2, function);
      thread.setName(name);
      thread.start();
   }
}
