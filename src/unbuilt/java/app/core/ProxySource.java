/*
 * Observable whose mode picks one of several subscription behaviours, with source and state cast
 * to different types per mode. The modes cover collecting into a collection taken from a value
 * holder, resubscribing through a sequential disposable, subscribing a delayed subscriber to a
 * trigger source, wrapping in a store-based observer, mapping through a mapper, and zipping either
 * an array or a list of inner sources. subscribeActual is where each observer gets wired to its
 * upstream. The single-argument constructor fixes mode 0 with a fresh value holder as state.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ProxySource extends Observable2 {
   public final int mode;
   public final Object source;
   public final Object state;

   public ProxySource(Emitter source) {
      super();
      this.mode = 0;
      this.source = source;
      this.state = new ValueHolder();
   }

   // mode selects which operator this instance implements
   @Override
   public final void subscribeActual(Observer observer) {
      int mode = this.mode;
      int index = 0;
      Object state = this.state;
      Object source = this.source;
      switch (mode) {
         case 0:
            {
               Collection collection;
               try {
                  // The collection is taken from the state holder inside the try so a failure
                  // there reaches the observer as an error instead of escaping; fatal errors are
                  // rethrown first.
                  Object value = ((ValueHolder) state).get();
                  CollectionPolicy policy = CollectionPolicies.DEFAULT;
                  collection = (Collection) value;
               } catch (Throwable error) {
                  Throwables.throwIfFatal(error);
                  EmptyDisposable.error(error, observer);
                  return;
               }
               ((Emitter) source).subscribe(new ListObserver(observer, 2, collection));
               return;
            }
         case 1:
            {
               // The observer receives the disposable before the upstream subscription starts, so
               // it can dispose from the first moment.
               SequentialDisposable disposable = new SequentialDisposable();
               observer.onSubscribe(disposable);
               ((SubscribableSource) source).subscribe(new ResubscribeObserver(this, disposable, observer, 2));
               return;
            }
         case 2:
            ((TriggerSource) state).subscribe(new DelayedSubscriber(observer, (Observable2) source));
            return;
         case 3:
            ((Observable2) source).subscribe(new Store(16, this, observer, false));
            return;
         case 4:
            ((SubscribableSource) source).subscribe(new MappingObserver(observer, (Mapper) state));
            return;
         case 5:
            {
               InnerSource[] sources = (InnerSource[]) source;
               int length = sources.length;
               // Zero or several array sources go through the zip coordinator, while exactly one
               // skips it and is mapped through a single-map observer.
               if (length != 1) {
                  ZipCoordinator coordinator = new ZipCoordinator(observer, length, (Zipper) state);
                  observer.onSubscribe(coordinator);
                  // Subscription of the remaining sources stops once the coordinator is disposed.
                  for (; index < length && !coordinator.isDisposed(); index++) {
                     InnerSource inner = sources[index];
                     // A null source reports an error for its index and abandons the remaining
                     // subscriptions.
                     if (inner == null) {
                        coordinator.innerError(index, new NullPointerException("One of the sources is null"));
                        return;
                     }
                     ZipObserver zipObserver = coordinator.observers[index];
                     ((Observable2) inner).subscribe(zipObserver);
                  }
                  return;
               }
               InnerSource inner = sources[0];
               SingleMapObserver mapObserver = new SingleMapObserver(observer, 20, new SourceFunction(13, this));
               ((Observable2) inner).subscribe(mapObserver);
               return;
            }
         default:
            {
               // Copies the list into an array starting at 8 slots and growing by a quarter when
               // full, e.g. 8 to 10 to 12 to 15.
               InnerSource[] sources = new InnerSource[8];
               int count;
               try {
                  Iterator iterator = ((ArrayList) source).iterator();
                  count = 0;
                  while (iterator.hasNext()) {
                     InnerSource inner = (InnerSource) iterator.next();
                     if (inner == null) {
                        // A null entry fails the whole subscription before any source is
                        // subscribed.
                        EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
                        return;
                     }
                     if (count == sources.length) {
                        sources = Arrays.copyOf(sources, (count >> 2) + count);
                     }
                     int next = count + 1;
                     sources[count] = inner;
                     count = next;
                  }
               } catch (Throwable error) {
                  Throwables.throwIfFatal(error);
                  EmptyDisposable.error(error, observer);
                  return;
               }
               // An empty list signals NoSuchElementException, one source is mapped directly, and
               // two or more are zipped; count bounds the loop because the array may have spare
               // slots.
               if (count == 0) {
                  EmptyDisposable.error(new NoSuchElementException(), observer);
               } else if (count == 1) {
                  InnerSource inner = sources[0];
                  SingleMapObserver mapObserver = new SingleMapObserver(observer, 20, new SourceMapper(21, this));
                  ((Observable2) inner).subscribe(mapObserver);
               } else {
                  ZipCoordinator coordinator = new ZipCoordinator(observer, count, (Zipper) state);
                  observer.onSubscribe(coordinator);
                  for (; index < count && !coordinator.isDisposed(); index++) {
                     InnerSource inner = sources[index];
                     ZipObserver zipObserver = coordinator.observers[index];
                     ((Observable2) inner).subscribe(zipObserver);
                  }
               }
               return;
            }
      }
   }

   /**
    * General constructor; source and state must have the types the chosen mode casts them to in
    * subscribeActual.
    */
   public ProxySource(Object source, int mode, Object state) {
      super();
      this.mode = mode;
      this.source = source;
      this.state = state;
   }
}
