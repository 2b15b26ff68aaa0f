/*
 * Folding function over coroutine context elements that keeps the first ScopedContextElement it
 * meets and returns null when none is found.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElementMerger extends FunctionBase implements Function2 {
   public static final ContextElementMerger MERGE = new ContextElementMerger(2);

   @Override
   public final Object invoke(Object previous, Object element) {
      ScopedContextElement result = (ScopedContextElement) previous;
      element = (CoroutineContext.Element) element;
      // Once a scoped element is found it is carried through unchanged, so later scoped elements
      // are ignored.
      if (result != null) return result;
      else if (element instanceof ScopedContextElement) return (ScopedContextElement) element;
      else return null;
   }

   public ContextElementMerger(int arity) {
      super(arity);
   }
}
