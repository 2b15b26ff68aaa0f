/*
 * Serializer that writes by storing the value in the writer's registry under this serializer's
 * class.
 */
package app.core;

public final class ClassSerializer extends TypeSerializer {
   public final Class type;

   public ClassSerializer(Class type) {
      this.type = type;
   }

   @Override
   public final void write(SerializationWriter writer, Object value) {
      Class type = this.type;
      writer.registry.put(type, value);
   }
}
