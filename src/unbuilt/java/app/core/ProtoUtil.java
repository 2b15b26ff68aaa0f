/*
 * Static helpers for message code: a UTF-8 charset, an empty byte array, a null check, a long
 * hash, and a merge of two messages of the same type.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {

  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final byte[] EMPTY_BYTES;

  static {
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
    // Size check for the empty buffer; never true.
    if (0 + 0 > Integer.MAX_VALUE) {
      try {
        throw ProtoParseException.sizeLimitExceeded();
      } catch (ProtoParseException e) {
        throw new IllegalArgumentException(e);
      }
    }
  }

  /**
   * Reports the given message when the argument is null.
   *
   * @param message the message to report
   */
  public static void checkNotNull(Object arg, String message) {
    if (arg != null) {
      return;
    }
    Preconditions2.throwNullPointer(message);
  }

  public static int hashLong(long n) {
    // The XOR folds the high 32 bits into the low ones before truncation. For n = 0x100000001, the
    // high word 1 cancels the low 1, giving 0.
    return (int) (n ^ (n >>> 32));
  }

  public static ProtoMessage mergeFromMessage(Object message, Object other) {
    final ProtoMessage castMessage = (ProtoMessage) message;
    MessageBuilder3 builder = (MessageBuilder3) castMessage.dynamicMethod(5);
    builder.copyOnWrite();
    MessageBuilder3.mergeInto(builder.instance, castMessage);
    final AbstractProtoMessage castOther = (AbstractProtoMessage) other;
    // other is merged only if it is an instance of the builder's default instance class. message
    // is always merged first, and copyOnWrite runs before each mergeInto.
    if (builder.defaultInstance.getClass().isInstance(castOther)) {
      ProtoMessage otherMessage = (ProtoMessage) castOther;
      builder.copyOnWrite();
      MessageBuilder3.mergeInto(builder.instance, otherMessage);
      return builder.buildPartial();
    }
    Preconditions2.throwIllegalArgument("mergeFrom(MessageLite) can only merge messages of the same type.");
    return null;
  }

}
