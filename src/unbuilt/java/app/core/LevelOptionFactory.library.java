// The members of the R8-merged LevelOptionFactory from library code (coroutine channels, debug strings);
// createLanguageLevelItem stands in LevelOptionFactory.java. Out of the build.
package app.core;

import android.content.res.Resources;

import com.daldano.data.deprecated.LanguageLevel;
import com.engbright.R;

import java.util.Set;

// Helpers for building language-level items, channels and debug strings.
public abstract class LevelOptionFactory {
   /**
    * One ErrorConsumer3, made with argument 17 when the class is loaded and shared by every user
    * of the field.
    */
   public static final ErrorConsumer3 DEFAULT_CHANNEL_CAPACITY;

   static {
      DEFAULT_CHANNEL_CAPACITY = new ErrorConsumer3(17);
   }

   // Create channel based on capacity constant (BUFFERED, CONFLATED, RENDEZVOUS, UNLIMITED)
   // or a fixed size, and the onBufferOverflow policy. Flag bits select the defaults.
   public static ChannelSource createChannel(int capacity, int flags, BufferOverflow onBufferOverflow) {
      // Flag bit 1 overrides the passed capacity with 0 (RENDEZVOUS) and bit 2 overrides the
      // passed policy with SUSPEND, whatever values came in.
      if ((flags & 1) != 0) capacity = 0;
      if ((flags & 2) != 0) onBufferOverflow = BufferOverflow.SUSPEND;

      // Example: capacity 5 with flags 1 turns into 0 and, with SUSPEND, gives ChannelSource(0);
      // capacity -1 with flags 2 gives BufferedChannelSource(1, DROP_OLDEST).
      switch (capacity) {
         case Integer.MAX_VALUE:
            // UNLIMITED
            return new ChannelSource(Integer.MAX_VALUE);
         // A rendezvous with any policy but SUSPEND becomes a one-slot BufferedChannelSource
         // carrying that policy.
         case 0:
            // RENDEZVOUS
            return onBufferOverflow == BufferOverflow.SUSPEND ? new ChannelSource(0) : new BufferedChannelSource(1, onBufferOverflow);
         case -1:
            // CONFLATED
            if (onBufferOverflow == BufferOverflow.SUSPEND) return new BufferedChannelSource(1, BufferOverflow.DROP_OLDEST);
            // The null below is reached only if Preconditions2.fail returns normally.
            Preconditions2.fail("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
         case -2: {
            // BUFFERED
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
               Object emptyMarker = ChannelSource.EMPTY_MARKER;
               // Use default buffer size
               EventStream.DEFAULT_SOURCE.getClass();
               // BUFFERED with SUSPEND takes the shared default size; with another policy it falls
               // back to one slot.
               int defaultBuffer = ChannelDefaults.DEFAULT_BUFFER;
               return new ChannelSource(defaultBuffer);
            }
            return new BufferedChannelSource(1, onBufferOverflow);
         }
         // Capacities other than the four constants, other negatives included, go unchecked to the
         // ChannelSource or BufferedChannelSource constructor.
         default:
            // Any other capacity is used as the fixed buffer size.
            return onBufferOverflow == BufferOverflow.SUSPEND ? new ChannelSource(capacity) : new BufferedChannelSource(capacity, onBufferOverflow);
      }
   }

   // Hex form of the object's identity hash code.
   public static final String hexAddress(Object o) {
      // Uses the identity hash, not an overridden hashCode, so two equal objects still print
      // differently.
      return Integer.toHexString(System.identityHashCode(o));
   }

   // Helper to create LevelItem from primitives.
   public static LevelItem createItem(String title, String description, String actorInfo, String actorId) {
      // Only the description passes through KeyCodec.encodeKey; the title and both actor strings
      // go into the LevelItem unchanged.
      return new LevelItem(title, KeyCodec.encodeKey(description), actorInfo, actorId);
   }

   // Debug string of a task: its own toString, falling back to class name and identity hash.
   public static final String toDebugString(ResumableTask task) {
      // A DispatchedResumable uses its own toString with no fallback, so an exception from it
      // reaches the caller.
      if (task instanceof DispatchedResumable) {
         return task.toString();
      }
      Object result;
      // If the task's own toString throws, the failure is captured and the text falls back to
      // class name, "@" and the hex identity hash.
      try {
         OutcomeCompanion companion = Outcome.Companion;
         // result ends up either as this String or as an OutcomeFailure holding the throwable;
         // exceptionOrNull below tells the two apart.
         result = task + "@" + hexAddress(task);
      } catch (Throwable e) {
         OutcomeCompanion companion = Outcome.Companion;
         result = new OutcomeFailure(e);
      }
      // The cast to String holds since the failure case builds a new String and the other case is
      // reached only when result is the concatenated text.
      return (String) (Outcome.exceptionOrNull(result) != null
            ? new StringBuilder(task.getClass().getName()).append('@').append(hexAddress(task)).toString() : result);
   }
}
