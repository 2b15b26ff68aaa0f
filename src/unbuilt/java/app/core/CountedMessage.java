/*
 * A message type with one int status, a presence bit and a default instance registered with
 * StateHandle when the class loads. Builders are created from that default instance, and
 * dynamicMethod answers numbered requests from the base class.
 */
package app.core;

public final class CountedMessage extends StateHandle {
   private static final CountedMessage DEFAULT_INSTANCE;
   private int bitField0;
   private int status;

   static {
      CountedMessage instance = new CountedMessage();
      DEFAULT_INSTANCE = instance;
      StateHandle.registerDefaultInstance(CountedMessage.class, instance);
   }

   public static CountedMessageBuilder newBuilder() {
      return (CountedMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setStatus(CountedMessage message, int value) {
      // Stores the value minus one, so a value of 1 is kept as status 0. Bit 1 of bitField0 then
      // marks the status as set.
      message.status = value - 1;
      message.bitField0 |= 1;
   }

   // Operation codes are one-based.
   @Override
   public final Object dynamicMethod(int operation) {
      // After the shift, 0 returns a Byte of 1, 2 the layout, 3 a new empty message, 4 a builder
      // and 5 the default. Any other code, including an incoming 2, throws NullPointerException.
      operation += -1;
      if (operation != 0) {
         if (operation != 2) {
            if (operation != 3) {
               if (operation != 4) {
                  if (operation != 5) {
                     throw null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new CountedMessageBuilder(DEFAULT_INSTANCE);
               }
            } else {
               return new CountedMessage();
            }
         } else {
            Object[] objects = new Object[]{"", "", Messages.statusVerifier};
            return new MessageLayout(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         Byte initialized = 1;
         return initialized;
      }
   }
}
