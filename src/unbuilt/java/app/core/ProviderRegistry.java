/*
 * Builds, once at class load, a collection holding one PreHandlerElement. Any failure while
 * creating it is reported as a ServiceConfigurationError that carries the original as its cause.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ProviderRegistry {
  public static final Collection providers;

  static {
    Iterator iterator;
    try {
      iterator = Arrays.asList(new ProviderElement[]{new PreHandlerElement()}).iterator();
    }
    catch(Throwable throwable) {
      throw new ServiceConfigurationError(throwable.getMessage(), throwable);
    }
    providers = (Collection)IterableConverter.toCollection(SequenceUtil.asSequence(iterator));
  }
}
