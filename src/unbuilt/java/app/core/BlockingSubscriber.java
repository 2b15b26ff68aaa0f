/*
 * Waits for the first result of a source: a thread blocks on this latch until the first value, an
 * error or completion counts it down. Calling perform() disposes the source, and if that happens
 * before onSubscribe, the source is disposed as soon as it arrives.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class BlockingSubscriber extends CountDownLatch implements Subscriber, Action {
   public Action upstream;
   public Throwable error;
   public Object value;
   public volatile boolean disposed;

   public BlockingSubscriber(int count) {
      super(count);
   }

   @Override
   public final void onSubscribe(Action upstream) {
      this.upstream = upstream;
      if (this.disposed) {
         upstream.perform();
      }

   }

   @Override
   public final void onComplete() {
      this.countDown();
   }

   @Override
   public final void onError(Throwable error) {
      // An error that arrives after a value is dropped, so a waiter sees the value.
      if (this.value == null) {
         this.error = error;
      }

      this.countDown();
   }

   @Override
   public final void onNext(Object value) {
      if (this.value == null) {
         this.value = value;
         this.upstream.perform();
         this.countDown();
      }

   }

   @Override
   public final void perform() {
      this.disposed = true;
      Action upstream = this.upstream;
      if (upstream != null) {
         upstream.perform();
      }

   }
}
