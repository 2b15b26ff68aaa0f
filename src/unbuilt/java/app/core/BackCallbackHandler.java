/*
 * A one-argument function that routes back-gesture events to the presenter's back callbacks, with
 * mode choosing between gesture start and gesture progress handling. On start it searches the
 * callback deque from the end for the last enabled callback, cancels any callback already in
 * progress, records the new one as current and notifies it. On progress it reuses the current
 * callback, or falls back to the same search if none was recorded, so progress events still reach
 * a callback when no start was seen.
 */
package app.core;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackCallbackHandler extends FunctionBase implements Function1 {
   public final int mode;
   public final RepetitionPresenter owner;

   public BackCallbackHandler(RepetitionPresenter owner, int mode) {
      super(1);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      int mode = this.mode;
      Object found = null;
      RepetitionPresenter owner = this.owner;
      switch (mode) {
         case 0:
            {
               BackEvent event = (BackEvent) value;
               // getClass acts as a null check on the event before it is used.
               event.getClass();
               CallbackDeque callbacks = owner.callbacks;
               // Starting the list iterator at the size and walking backwards gives priority to
               // the most recently added enabled callback.
               ListIterator iterator = callbacks.listIterator(callbacks.getSize());
               while (iterator.hasPrevious()) {
                  Object candidate = iterator.previous();
                  if (((OnBackPressedCallback) candidate).isEnabled()) {
                     found = candidate;
                     break;
                  }
               }
               OnBackPressedCallback callback = (OnBackPressedCallback) found;
               // Cancelling the previous current callback first keeps at most one callback inside
               // an active gesture.
               if (owner.current != null) {
                  owner.cancelCurrent();
               }
               owner.current = callback;
               // When no callback is enabled, current is left null and the event is dropped.
               if (callback != null) {
                  callback.handleOnBackStarted(event);
               }
               return Unit.INSTANCE;
            }
         default:
            {
               BackEvent event = (BackEvent) value;
               event.getClass();
               // A callback recorded by the start event takes precedence over a fresh search, even
               // if newer callbacks were added since.
               OnBackPressedCallback callback = owner.current;
               if (callback == null) {
                  CallbackDeque callbacks = owner.callbacks;
                  ListIterator iterator = callbacks.listIterator(callbacks.getSize());
                  while (iterator.hasPrevious()) {
                     Object candidate = iterator.previous();
                     if (((OnBackPressedCallback) candidate).isEnabled()) {
                        found = candidate;
                        break;
                     }
                  }
                  callback = (OnBackPressedCallback) found;
               }
               if (callback != null) {
                  callback.handleOnBackProgressed(event);
               }
               return Unit.INSTANCE;
            }
      }
   }
}
