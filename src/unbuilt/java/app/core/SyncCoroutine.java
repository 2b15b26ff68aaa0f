/*
 * Suspend lambda of arity two that removes one hash from an owner's cache. invoke follows the
 * coroutine pattern: it calls create to make a fresh copy bound to the given completion, then runs
 * invokeSuspend on that copy with Unit. The variant is carried into each copy but does not change
 * the work, and the body never suspends.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncCoroutine extends SuspendLambdaBase implements Function2 {
   /**
    * Chooses the switch branch in each method; create turns any value other than 0, 1 or 2 into 3.
    */
   public final int variant;
   public final SyncOwner owner;
   public final String hash;

   /**
    * Arity 2 goes to the superclass because invoke takes a scope and a completion.
    */
   public SyncCoroutine(SyncOwner owner, String hash, Continuation completion, int variant) {
      super(2, completion);
      this.variant = variant;
      this.owner = owner;
      this.hash = hash;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      int variant = this.variant;
      String hash = this.hash;
      SyncOwner owner = this.owner;
      switch (variant) {
         case 0:
            return new SyncCoroutine(owner, hash, completion, 0);
         case 1:
            return new SyncCoroutine(owner, hash, completion, 1);
         case 2:
            return new SyncCoroutine(owner, hash, completion, 2);
         default:
            return new SyncCoroutine(owner, hash, completion, 3);
      }
   }

   @Override
   public final Object invoke(Object scopeArg, Object completionArg) {
      int variant = this.variant;
      CoroutineScope scope = (CoroutineScope) scopeArg;
      Continuation completion = (Continuation) completionArg;
      switch (variant) {
         case 0:
            // The receiving instance is not run itself; a new one is built for each call, so each
            // run has its own continuation.
            return ((SyncCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((SyncCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((SyncCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((SyncCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   // Every variant runs the same body: remove the hash from the owner's cache.
   @Override
   public final Object invokeSuspend(Object result) {
      int variant = this.variant;
      String hash = this.hash;
      SyncOwner owner = this.owner;
      switch (variant) {
         case 0:
            {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               // Rethrows if the resumed result holds a failure, which leaves the cache untouched
               // on error.
               ResultKt.throwOnFailure(result);
               owner.cache.remove(hash);
               return Unit.INSTANCE;
            }
         case 1:
            {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               ResultKt.throwOnFailure(result);
               owner.cache.remove(hash);
               return Unit.INSTANCE;
            }
         case 2:
            {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               ResultKt.throwOnFailure(result);
               owner.cache.remove(hash);
               return Unit.INSTANCE;
            }
         default:
            {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               ResultKt.throwOnFailure(result);
               owner.cache.remove(hash);
               return Unit.INSTANCE;
            }
      }
   }
}
