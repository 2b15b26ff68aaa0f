/*
 * Extends EventSink with the receiving side: cancelling with a cause, receiving through a resume
 * handle, polling and iteration.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface EventStream extends EventSink {
   ChannelDefaults DEFAULT_SOURCE = ChannelDefaults.INSTANCE;

   void cancel(CancellationException cause);

   Object receive(ResumeHandle continuation);

   Object poll();

   ChannelReceiver iterator();
}
