/*
 * Bundles four qualifiers of a Java type into a value object with final fields: a nullability, a
 * mutability, a definitely-not-null flag and a warning-only flag. Either constructor builds an
 * instance, and the shared DEFAULT comes from the two-argument one. equals, hashCode and toString
 * all read the same four fields.
 */
package app.core;

public final class JavaTypeQualifiers {
  public final Nullability nullability;
  public final Mutability mutability;
  public final boolean definitelyNotNull;
  public final boolean isNullabilityQualifierForWarning;
  /**
   * Shared default: no nullability, no mutability, not definitely non-null, not warning-only.
   */
  public static final JavaTypeQualifiers DEFAULT = new JavaTypeQualifiers(null, false);

  /**
   * Stores the arguments without checks, so nullability and mutability may be null.
   */
  public JavaTypeQualifiers(Nullability nullability, Mutability mutability, boolean definitelyNotNull, boolean isNullabilityQualifierForWarning) {
    this.nullability = nullability;
    this.mutability = mutability;
    this.definitelyNotNull = definitelyNotNull;
    this.isNullabilityQualifierForWarning = isNullabilityQualifierForWarning;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof JavaTypeQualifiers)) {
      return false;
    }
    // Nullability and Mutability are compared by reference, so two distinct but equal-looking
    // objects make the instances unequal.
    JavaTypeQualifiers other = (JavaTypeQualifiers) obj;
    // All four fields take part, matching the ones hashCode mixes.
    if (this.nullability != other.nullability) {
      return false;
    }
    if (this.mutability != other.mutability) {
      return false;
    }
    if (this.definitelyNotNull != other.definitelyNotNull) {
      return false;
    }
    return this.isNullabilityQualifierForWarning == other.isNullabilityQualifierForWarning;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    Nullability nullability = this.nullability;
    // Null fields hash as 0, keeping instances with null fields consistent with equals.
    int hashCode = (nullability == null ? 0 : nullability.hashCode()) * 31;
    Mutability mutability = this.mutability;
    // The warning flag's Boolean.hashCode (1231 for true, 1237 for false) is added to
    // HashUtil.hashBoolean's result. For DEFAULT this gives 1237 + hashBoolean(0, false, 31).
    return Boolean.hashCode(this.isNullabilityQualifierForWarning)
            + HashUtil.hashBoolean(
                    (hashCode + (mutability != null ? mutability.hashCode() : 0)) * 31,
                    this.definitelyNotNull,
                    31);
  }

  /**
   * A null field prints as "null", for example "nullability=null".
   */
  public final String toString() {
    StringBuilder sb = new StringBuilder("JavaTypeQualifiers(nullability=");
    sb.append(this.nullability);
    sb.append(", mutability=");
    sb.append(this.mutability);
    sb.append(", definitelyNotNull=");
    sb.append(this.definitelyNotNull);
    sb.append(", isNullabilityQualifierForWarning=");
    return HashUtil.appendBoolean(sb, this.isNullabilityQualifierForWarning, ')');
  }

  /**
   * Shorthand that leaves mutability null and the warning flag false.
   */
  public JavaTypeQualifiers(Nullability nullability, boolean definitelyNotNull) {
    // Delegates to the four-argument constructor.
    this(nullability, null, definitelyNotNull, false);
  }
}
