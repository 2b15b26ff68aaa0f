/*
 * Singleton ValueSetter whose set never stores anything: every call throws the exception that
 * HashUtil.newException builds from the bean.
 */
package app.core;

public final class ThrowingAccessor implements ValueSetter {
   public static final ThrowingAccessor INSTANCE = new ThrowingAccessor();

   static {
      Class<FieldMarker> level1Type = FieldMarker.class;
      Class<FieldMarker> level2Type = FieldMarker.class;
      Class<FieldMarker> level3Type = FieldMarker.class;
      Class<FieldMarker> level4Type = FieldMarker.class;
      EncoderConfig.build(EncoderConfig.withAnnotation(FieldMarker.class,
              EncoderConfig.withTag(EncoderConfig.withAnnotation(level4Type, EncoderConfig.withTag(EncoderConfig.withAnnotation(level3Type, EncoderConfig.withTag(EncoderConfig.withAnnotation(level2Type, EncoderConfig.withTag(EncoderConfig.withAnnotation(level1Type, new TagValue(1)), 2)), 3)), 4)), 5)));
   }

   @Override
   public final void set(Object bean, Object value) {
      throw HashUtil.newException(bean);
   }
}
