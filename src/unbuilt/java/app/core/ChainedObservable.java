/*
 * Observable stage that, on subscription, wraps the downstream observer in a PaywallHeader built
 * with this stage and subscribes that wrapper to the upstream source.
 */
package app.core;

public final class ChainedObservable extends Observable {
   public final Observable upstream;
   public final Callback2 mapper;
   public final Scheduler scheduler;

   public ChainedObservable(Observable upstream, Callback2 mapper, Scheduler scheduler) {
      this.upstream = upstream;
      this.mapper = mapper;
      this.scheduler = scheduler;
   }

   @Override
   public final void subscribeActual(Observer observer) {
      PaywallHeader header = new PaywallHeader(this, observer);
      this.upstream.subscribe(header);
   }
}
