/*
 * Singleton ValueSetter that writes the two fields of a LanguageDetectionResult to a ValueWriter.
 * Static descriptors pair each field name with an unmodifiable annotation map that tags it with
 * protobuf field number 1 for confidence or 2 for languageCode. set casts both of its arguments,
 * so any other types fail with ClassCastException.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class LanguageDetectionResultEncoder implements ValueSetter {
    public static final FieldKey CONFIDENCE_DESCRIPTOR;
    public static final FieldKey LANGUAGE_CODE_DESCRIPTOR;
    public static final LanguageDetectionResultEncoder INSTANCE = new LanguageDetectionResultEncoder();

    static {
        HashMap confidenceAnnotations = MapCollectionUtil.annotationMap(SettingsKey.class, new ProtobufTag(1));
        CONFIDENCE_DESCRIPTOR = new FieldKey("confidence", AnnotationMaps.unmodifiableCopy(confidenceAnnotations));
        HashMap languageCodeAnnotations = MapCollectionUtil.annotationMap(SettingsKey.class, new ProtobufTag(2));
        LANGUAGE_CODE_DESCRIPTOR = new FieldKey("languageCode", AnnotationMaps.unmodifiableCopy(languageCodeAnnotations));
    }

    @Override
    public final void set(Object value, Object context) throws IOException {
        LanguageDetectionResult result = (LanguageDetectionResult) value;
        ValueWriter valueWriter = (ValueWriter) context;
        // Fields are written in tag order, confidence before languageCode.
        valueWriter.writeObject(CONFIDENCE_DESCRIPTOR, result.confidence);
        valueWriter.writeObject(LANGUAGE_CODE_DESCRIPTOR, result.languageCode);
    }
}
