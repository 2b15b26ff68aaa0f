/*
 * Writes a collection status into an object encoder context as three keyed fields: two as objects
 * and the session sampling rate as a double.
 */
package app.core;

import java.io.IOException;

public final class PerformanceEncoder implements ValueSetter {

  public static final PerformanceEncoder INSTANCE = new PerformanceEncoder();

  public static final FieldKey PERFORMANCE_KEY = FieldKey.of("performance");
  public static final FieldKey CRASHLYTICS_KEY = FieldKey.of("crashlytics");
  public static final FieldKey SESSION_SAMPLING_RATE_KEY = FieldKey.of("sessionSamplingRate");

  @Override
  public void set(Object value, Object encoderContext) throws IOException {
    // The value must be a CollectionStatus and the context a ValueWriter; anything else throws
    // ClassCastException.
    CollectionStatus data = (CollectionStatus) value;
    ValueWriter objectEncoderContext = (ValueWriter) encoderContext;

    objectEncoderContext.writeObject(PERFORMANCE_KEY, data.performance);
    objectEncoderContext.writeObject(CRASHLYTICS_KEY, data.crashlytics);
    objectEncoderContext.writeDouble(SESSION_SAMPLING_RATE_KEY, data.sessionSamplingRate);
  }
}
