/*
 * Abstract base declaring an emit step and a collect step over an iterator; the int constructor
 * ignores its argument.
 */
package app.core;

import java.util.Iterator;

public abstract class StreamCollector {
   public StreamCollector() {
   }

   public abstract void emit(Object value, EmitStep step);

   public abstract Object collect(Iterator iterator, CollectStep step);

   public StreamCollector(int marker) {
   }
}
