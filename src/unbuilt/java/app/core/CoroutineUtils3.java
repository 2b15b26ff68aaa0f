/*
 * Static helpers of several kinds. Two build injectable registrations: a constant library-version
 * entry and an entry that depends on Context. One builds dispatcher options, with a bitmask that
 * swaps in default collaborators. One resumes a coroutine by dispatching it, running it in place
 * on the thread's event loop, or resuming it directly. One builds a star-projection type from a
 * type parameter's first upper bound. The methods share no state apart from the two Symbol
 * constants.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineUtils3 {
  public static final Symbol UNDEFINED = new Symbol(19, "UNDEFINED");
  public static final Symbol REUSABLE_CLAIMED = new Symbol(19, "REUSABLE_CLAIMED");

  /**
   * The factory always hands back the same LibraryVersion built from name and version.
   */
  public static MakePersistenceInstant createPersistentCache(String name, String version) {
    LibraryVersion libraryVersion = new LibraryVersion(name, version);
    PotentialCorpusInstant makePersistenceInstant = MakePersistenceInstant.builder(LibraryVersion.class);
    makePersistenceInstant.type = 1;
    makePersistenceInstant.factory = new ConstantProvider(0, libraryVersion);
    return makePersistenceInstant.build();
  }

  public static QueueBase createDispatcherOptions(boolean sendServiceCallbackImmediately, ErrorConsumer4 requestMessageConverter, TypePreparer backend, int defaultsMask) {
   // Bit 4 replaces the passed converter with DEFAULT and bit 8 replaces the backend with
   // INSTANCE. Example: mask 12 replaces both, and mask 4 replaces only the converter.
   if((defaultsMask & 4) != 0) {
      requestMessageConverter =  ErrorConsumer4.DEFAULT;
   }
   defaultsMask = (defaultsMask & 8);
   if(defaultsMask != 0) {
      backend =  TypePreparer.INSTANCE;
   }
   return new QueueBase(sendServiceCallbackImmediately, true, requestMessageConverter, backend, DefaultHolder.instance);
  }

  public static MakePersistenceInstant createContextProvider(String name, ContextSupplier contextSupplier) {
    PotentialCorpusInstant makePersistenceInstant = MakePersistenceInstant.builder(LibraryVersion.class);
    makePersistenceInstant.type = 1;
    // Declaring Context as required lets the container supply it to the factory built below.
    makePersistenceInstant.dependsOn(Dependency.required(Context.class));
    makePersistenceInstant.factory = new PersistenceBuilder3(name, 8, contextSupplier);
    return makePersistenceInstant.build();
  }

  public static final void resumeCancellableWith(Object result, Continuation continuation) {
      Continuation value;
      // Any other continuation type skips dispatching and is resumed directly.
      if (continuation instanceof DispatchedContinuation) {
          DispatchedContinuation dc = (DispatchedContinuation) continuation;
          TaskDispatcher dispatcher = dc.dispatcher;
          value = dc.continuation;
          Throwable failureOf = Outcome.failureOf(result);
          // A failed result is wrapped in CompletedExceptionally, so the stored state carries the
          // exception.
          Object obj = failureOf == null ? result : new CompletedExceptionally(failureOf, false);
          value.getContext();
          // When dispatch is needed, the state and mode are stored on the continuation before
          // handing it off, and the resume happens later on the dispatcher.
          if (dispatcher.isDispatchNeeded()) {
              dc._state = obj;
              dc.resumeMode = 1;
              dispatcher.dispatch(value.getContext(), dc);
              return;
          }
          EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
          // At or above 4294967296, the continuation is queued on the event loop instead of
          // running now, which keeps nested resumes from recursing.
          if (eventLoop.useCount >= 4294967296L) {
              dc._state = obj;
              dc.resumeMode = 1;
              eventLoop.dispatchUnconfined(dc);
              return;
          }
          // Each increment is matched by a decrement, either after the block or in the fatal path
          // before the rethrow.
          eventLoop.incrementUseCount(true);
          try {
              CancellableJob job = (CancellableJob) value.getContext().get(CoroutineKeys.JOB);
              // When the job is no longer active, the result is replaced by a failure carrying the
              // job's cancellation exception.
              if (job != null && !job.isActive()) {
                  CancellationException cancellationException = ((JobSupport) job).getCancellationException();
                  dc.cancelCompletedResult(obj, cancellationException);
                  dc.resumeWith(new ResultFailure(cancellationException));
              } else {
                  Object obj2 = dc.countOrElement;
                  CoroutineContext context2 = value.getContext();
                  // The thread context is changed only for this resume and restored in finally,
                  // unless the undispatched completion reports that it must not be cleared.
                  Object updateThreadContext = ThreadContextKt.updateThreadContext(context2, obj2);
                  UndispatchedCoroutine createUndispatched = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextSupport.updateUndispatchedCompletion(value, context2, updateThreadContext) : null;
                  try {
                      value.resumeWith(result);
                      Unit unit = Unit.INSTANCE;
                  } finally {
                      if (createUndispatched == null || createUndispatched.clearThreadContext()) {
                          ThreadContextKt.restoreThreadContext(context2, updateThreadContext);
                      }
                  }
              }
              // Drains the unconfined work queued by nested resumes before the loop is released.
              while (eventLoop.processUnconfinedEvent()) {
              }
          } catch (Throwable th) {
              try {
                  dc.handleFatalException(th, null);
              } catch (Throwable fatal) {
                  eventLoop.decrementUseCount(true);
                  throw fatal;
              }
          }
          eventLoop.decrementUseCount(true);
      } else {
          continuation.resumeWith(result);
      }
  }

  public static void resumeWith(Object obj, Continuation continuation) {
      resumeCancellableWith(obj, continuation);
  }

  public static final KotlinType2 createStarProjectionType(TypeParameter type) {
    DeclarationDescriptor container = type.getContainer();
    if(container instanceof ItemList3) {
      List params = ((ItemList3)container).getTypeConstructor().getParameters();
      Iterable parameters = (Iterable)params;
      ArrayList arguments = new ArrayList(CollectionUtils2.collectionSizeOrDefault(parameters, 10));
      for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
        DummyEntity descriptor = parameter.getDescriptor();
        arguments.add(descriptor);
      }
      List upperBounds = type.getUpperBounds();
      ModuleDescriptor module = DescriptorUtilsKt.getModule(type);
      SubjectState builtins = module.getBuiltIns();
      LookupResolver substitution = new LookupResolver(0, arguments);
      // Substitutes the container's own parameter descriptors into the first upper bound with OUT
      // variance. first() throws if the bound list is empty, and a null result falls back to the
      // built-in default type.
      KotlinType2 substituted = (new TypeSubstitutor(substitution)).substitute((KotlinType2) CollectionsKt.first(upperBounds), TypeVariance2.OUT_VARIANCE);
      if(substituted == null) {
        return builtins.getDefaultType();
      }
      return substituted;
    }
    if(container instanceof IdentifierNode) {
      List typeParameters = ((IdentifierNode)container).getTypeParameters();
      Iterable parameters = (Iterable)typeParameters;
      ArrayList arguments = new ArrayList(CollectionUtils2.collectionSizeOrDefault(parameters, 10));
      for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
        DummyEntity descriptor = parameter.getDescriptor();
        arguments.add(descriptor);
      }
      List upperBounds = type.getUpperBounds();
      ModuleDescriptor module = DescriptorUtilsKt.getModule(type);
      SubjectState builtins = module.getBuiltIns();
      LookupResolver substitution = new LookupResolver(0, arguments);
      KotlinType2 substituted = (new TypeSubstitutor(substitution)).substitute((KotlinType2) CollectionsKt.first(upperBounds), TypeVariance2.OUT_VARIANCE);
      if(substituted == null) {
        return builtins.getDefaultType();
      }
      return substituted;
    }
    // Only the two container kinds above are supported; any other goes to fail.
    Preconditions2.fail("Unsupported descriptor type to build star projection type based on type parameters of it");
    return null;
  }
}
