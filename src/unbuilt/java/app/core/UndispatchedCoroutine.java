/*
 * Coroutine that resumes its continuation while keeping thread-context elements in step. When the
 * result continuation's context holds no BaseDispatcher, the constructor stores the context and
 * the value from ThreadContextHelpers.update in a ThreadLocal. afterResume restores that saved
 * state, then resumes the continuation under its own updated context.
 */
package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class UndispatchedCoroutine extends ScopedCoroutine {
   public final ThreadLocal contextHolder;
   private volatile boolean threadLocalIsSet;

   public UndispatchedCoroutine(CoroutineContext context, CoroutineContinuation result) {
      super(context.l(UndispatchedMarker.INSTANCE) == null ? context.n(UndispatchedMarker.INSTANCE) : context, result);
      this.contextHolder = new ThreadLocal();
      if (!(result.getContext().l(kotlin.coroutines.d.a) instanceof BaseDispatcher)) {
         Object oldValue = ThreadContextHelpers.update(context, (Object)null);
         ThreadContextHelpers.restore(context, oldValue);
         this.saveThreadContext(context, oldValue);
      }

   }

   /**
    * Returns false only when a context was saved but this thread's holder is now empty; otherwise
    * returns true. Either way this thread's holder is cleared.
    */
   public final boolean restoreThreadContext() {
      boolean isSet = this.threadLocalIsSet;
      boolean cleared = false;
      if (isSet && this.contextHolder.get() == null) {
         cleared = true;
      }

      this.contextHolder.remove();
      return cleared ^ true;
   }

   public final void saveThreadContext(CoroutineContext context, Object oldValue) {
      this.threadLocalIsSet = true;
      this.contextHolder.set(new Pair(context, oldValue));
   }

   @Override
   public final void afterResume(Object result) {
      // The saved pair is restored and dropped before the continuation is resumed.
      if (this.threadLocalIsSet) {
         Pair pair = (Pair)this.contextHolder.get();
         if (pair != null) {
            ThreadContextHelpers.restore((CoroutineContext)pair.d, pair.e);
         }

         this.contextHolder.remove();
      }

      result = ResultHelpers.toState(result);
      CoroutineContinuation uCont = this.uCont;
      CoroutineContext ctx = uCont.getContext();
      Object oldValue = ThreadContextHelpers.update(ctx, (Object)null);
      UndispatchedCoroutine undispatchedCompletion;
      // When update returns NO_THREAD_ELEMENTS, no completion is searched, and the finally block
      // restores directly.
      if (oldValue != ThreadContextHelpers.NO_THREAD_ELEMENTS) {
         undispatchedCompletion = CoroutineHelpers.findUndispatched(uCont, ctx, oldValue);
      } else {
         undispatchedCompletion = null;
      }

      try {
         this.uCont.resumeWith(result);
         Unit unit = Unit.a;
      } finally {
         // Restoring is skipped only when a found completion reports that its holder was already
         // cleared.
         if (undispatchedCompletion == null || undispatchedCompletion.restoreThreadContext()) {
            ThreadContextHelpers.restore(ctx, oldValue);
         }

      }

   }
}
