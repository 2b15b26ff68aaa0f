/*
 * Assorted helpers: building and cancelling coroutine scopes around a job, a lock factory, loading
 * a JSON object of entries into the MappingEntry registry, starting a suspend block undispatched,
 * and fitting a TextView to a fixed line height.
 */
package app.core;

import android.widget.TextView;

import java.util.Iterator;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class CoroutineUtils {
  public static final TaggedDispatcher NO_OWNER =
      new TaggedDispatcher(19, "NO_OWNER");

  public static final CoroutineScope createScope(CoroutineContext context) {
    // A context without a job gets a new SimpleJob added, so every scope made here has a job that
    // cancelScope can cancel; an existing job is kept as it is.
    return new CoroutineScope(context.l(JobKeys.JOB) == null ?
        context.plus(new SimpleJob(null)):
        context);
  }

  public static LockKey createLock() { return new LockKey(false); }

  public static void cancelScope(CoroutineScope2 scope) {
    CoroutineJob job = (CoroutineJob) scope.getCoroutineContext().l(JobKeys.JOB);
    if (job != null) {
      job.cancel(null);
      return;
    }
    CrashHandlerTask.throwIllegalStateWithValue(scope, "Scope cannot be cancelled because it does not have a job: ");
  }

  /**
   * Each key is the English text, and its value is an object with "k" and "v". optString gives ""
   * for a missing key, so a non-object value, a missing "k" or an empty "k" is skipped, while a
   * missing "v" is stored as "".
   */
  public static void parseJsonEntries(JSONObject translationObject) {
    Iterator<String> keys = translationObject.keys();
    while (keys.hasNext()) {
      String english = keys.next();
      JSONObject entry = translationObject.optJSONObject(english);
      if (entry == null) {
        continue;
      }
      String k1 = entry.optString("k");
      String str = entry.optString("v");
      if (k1.length() == 0) {
        continue;
      }
      MappingEntry.registry()
          .add(
              new MappingEntry(
                  Objects.requireNonNull(english),
                  StringsKt.L(k1, new String[] {","}, 0, 6),
                  Objects.requireNonNull(str)));
    }
  }

  public static final Object runSuspending(Function2 block, Continuation continuation) {
    ResumeWithContinuation newContinuation = new ResumeWithContinuation((continuation.getContext()), continuation);
    // The wrapper shares the caller's context and wraps the caller's continuation; whatever
    // startUndispatched returns is passed back unchanged.
    Object result = CoroutineStarts.startUndispatched(newContinuation, newContinuation, block);
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    return result;
  }

  /** Sets the fixed line height of a TextView. */
  public static void applyLineHeight(TextView textView, int lineHeightPx) {
    TextDecorationUtils.requireNonNegative(lineHeightPx);
    // getFontMetricsInt(null) gives the font's own line spacing in pixels, and the difference is
    // added as extra spacing. With 20 from the font and 28 wanted, 8 is added; with 16 wanted, -4
    // is added. Equal values leave the spacing untouched.
    int fontMetrics = textView.getPaint().getFontMetricsInt(null);

    if (lineHeightPx != fontMetrics) {
      textView.setLineSpacing(lineHeightPx - fontMetrics, 1.0F);
    }
  }
}
