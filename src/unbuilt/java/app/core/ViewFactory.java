/*
 * Builds a SourceBinding for each request from three arguments: a RequestTarget, RequestOptions
 * and a RequestCallback. create checks each for null, then combines them with the stored source,
 * retries, maxSize and handler into a RequestSpec carrying two fixed 10000 values and two true
 * flags, wraps it in IndexedAction 23, and binds the result to the same source.
 */
package app.core;

public final class ViewFactory implements TriFactory {
   public final SourceHandle source;
   public final int retries;
   public final int maxSize;
   public final ActionDispatcher2 handler;

   public ViewFactory(SourceHandle source, int retries, int maxSize, ActionDispatcher2 handler) {
      super();
      this.source = source;
      this.retries = retries;
      this.maxSize = maxSize;
      this.handler = handler;
   }

   @Override
   public Object create(Object first, Object second, Object third) {
      RequestTarget target = (RequestTarget)first;
      RequestOptions options = (RequestOptions)second;
      RequestCallback callback = (RequestCallback)third;
      // Each getClass() call throws NullPointerException for a null argument before anything is
      // built; a wrong argument type already fails at the casts with ClassCastException.
      target.getClass();
      options.getClass();
      callback.getClass();
      return new SourceBinding(
    		  new IndexedAction(
         23,
         new RequestSpec(this.source, target, this.retries, 10000, 10000, this.maxSize, true, true, options, this.handler, callback)
      ),
      this.source
   );
   }
}
