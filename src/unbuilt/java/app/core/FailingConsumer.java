/*
 * Singleton ValueSetter whose set throws the exception that HashUtil.unexpectedValue builds from
 * the target. Its static block runs once at class load and registers encoder bindings for
 * EncodedField with tags 1, 2 and 3.
 */
package app.core;

public final class FailingConsumer implements ValueSetter {
    public static final FailingConsumer INSTANCE = new FailingConsumer();

    static {
        Class<EncodedField> type = EncodedField.class;
        Class<EncodedField> type1 = EncodedField.class;
        EncoderConfig.register(EncoderConfig.bind(EncodedField.class, EncoderConfig.withTag(EncoderConfig.bind(type1, EncoderConfig.withTag(EncoderConfig.bind(type, new TagDescriptor(1)), 2)), 3)));
    }

    @Override
    public final void set(Object target, Object value) {
        throw HashUtil.unexpectedValue(target);
    }
}
