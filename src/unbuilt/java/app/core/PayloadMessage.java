/*
 * Message type with a single field map. It registers one shared default instance with StateHandle
 * when the class loads. dispatch answers numbered requests with an initialization flag, schema
 * info, a new instance, a builder or the default instance. mutableFields gives callers a writable
 * map, replacing a non-mutable one with a copy on first use.
 */
package app.core;

public final class PayloadMessage extends StateHandle {
  private static final PayloadMessage DEFAULT_INSTANCE;
  /**
   * Starts as the shared FieldMap.EMPTY; mutableFields replaces it with a copy before any write
   * goes through.
   */
  private FieldMap fields = FieldMap.EMPTY;

  static {
    PayloadMessage defaultInstance = new PayloadMessage();
    DEFAULT_INSTANCE = defaultInstance;
    StateHandle.registerDefaultInstance(PayloadMessage.class, defaultInstance);
  }

  public static PayloadMessageBuilder newBuilder() {
    // Builders come from the default instance, which the static block has set before any static
    // method can run.
    PayloadMessageBuilder builder = (PayloadMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    return builder;
  }

  // Returns the field map, swapping in a mutable copy first if it is not mutable yet.
  public static FieldMap mutableFields(PayloadMessage message) {
    FieldMap current = message.fields;
    if (!current.isMutable) {
      message.fields = current.mutableCopy();
    }
    return message.fields;
  }

  @Override
  public final Object dispatch(int which) {
    // Cases are matched on which minus one. A which of 1 returns the byte 1, 3 returns schema
    // info, 4 a new message, 5 a builder and 6 the default instance. Any other value, 2 included,
    // reaches the default branch.
    switch (which - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = new Object[]{"", MessageSchemaHolder.DEFAULT_DESCRIPTOR};
        return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new PayloadMessage();
      }
      case 4: {
        return new PayloadMessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        throw null;
      }
    }
  }
}
