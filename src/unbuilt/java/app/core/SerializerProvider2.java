/*
 * Returns the shared SerializerRegistry.INSTANCE as its TypeSerializer on every call.
 */
package app.core;

public final class SerializerProvider2 {
   public final TypeSerializer serializer() {
      return SerializerRegistry.INSTANCE;
   }
}
