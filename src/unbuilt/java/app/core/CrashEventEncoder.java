/*
 * Writes an exception record into an object encoder context as five keyed fields, in fixed order:
 * type, reason, frames, cause, then overflow count.
 */
package app.core;

import java.io.IOException;

/**
 * Encoder for {@link ExceptionRecord}.
 */
public final class CrashEventEncoder implements ValueSetter {

  /**
   * The class has no instance state, so one shared instance serves every call.
   */
  public static final CrashEventEncoder INSTANCE = new CrashEventEncoder();
  public static final FieldKey TYPE_KEY = FieldKey.of("type");
  public static final FieldKey REASON_KEY = FieldKey.of("reason");
  public static final FieldKey FRAMES_KEY = FieldKey.of("frames");
  public static final FieldKey CAUSED_BY_KEY = FieldKey.of("causedBy");
  public static final FieldKey OVERFLOW_COUNT_KEY = FieldKey.of("overflowCount");

  @Override
  public void set(Object value, Object encoderContext) throws IOException {
    // The value must be an ExceptionRecord, since both casts must succeed; the context must be a
    // ValueWriter, and anything else throws ClassCastException.
    AbstractMarker6 exception = (AbstractMarker6) value;
    ValueWriter objectEncoderContext = (ValueWriter) encoderContext;
    objectEncoderContext.writeObject(TYPE_KEY, ((ExceptionRecord) exception).type);
    objectEncoderContext.writeObject(REASON_KEY, ((ExceptionRecord) exception).reason);
    objectEncoderContext.writeObject(FRAMES_KEY, ((ExceptionRecord) exception).frames);
    objectEncoderContext.writeObject(CAUSED_BY_KEY, ((ExceptionRecord) exception).causedBy);
    // Only the overflow count goes through writeInt; the other four fields go through writeObject.
    objectEncoderContext.writeInt(OVERFLOW_COUNT_KEY, ((ExceptionRecord) exception).overflowCount);
  }
}
