/*
 * Constant value for Kotlin boolean, double or float literals. primitiveKind, fixed by the chosen
 * constructor, selects both the built-in type and the text form.
 */
package app.core;

  public final class PrimitiveConstantValue extends ConstantValue {
  public final int primitiveKind;

  /**
   * The Object constructor always sets kind 0, which resolveType reports as BOOLEAN whatever the
   * value's class.
   */
  public PrimitiveConstantValue(Object obj) {
    super(obj);
    this.primitiveKind = 0;
  }

  @Override // app.core.ConstantValue
  public final KotlinTypeRef resolveType(ModuleDescriptor moduleDescriptor) {
    switch (this.primitiveKind) {
      case 0:
        moduleDescriptor.getClass();
        return moduleDescriptor.getBuiltIns().primitiveKotlinType(PrimitiveType.BOOLEAN);
      case 1:
        moduleDescriptor.getClass();
        return moduleDescriptor.getBuiltIns().primitiveKotlinType(PrimitiveType.DOUBLE);
      // Kind 2, and any value other than 0 or 1, resolves to FLOAT.
      default:
        moduleDescriptor.getClass();
        return moduleDescriptor.getBuiltIns().primitiveKotlinType(PrimitiveType.FLOAT);
    }
  }

  @Override // app.core.ConstantValue
  public String toString() {
    int i = this.primitiveKind;
    Object obj = this.value;
    switch (i) {
      case 1:
        return ((Number) obj).doubleValue() + ".toDouble()";
      case 2:
        return ((Number) obj).floatValue() + ".toFloat()";
      default:
        return super.toString();
    }
  }

  public PrimitiveConstantValue(double d) {
    super(Double.valueOf(d));
    this.primitiveKind = 1;
  }

  public PrimitiveConstantValue(float f) {
    super(Float.valueOf(f));
    this.primitiveKind = 2;
  }
}
