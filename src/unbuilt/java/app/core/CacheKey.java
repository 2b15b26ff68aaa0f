/*
 * Value key built from a KeySource and a keepMore flag; equals and hashCode use both fields, so
 * two keys match only when the sources are equal and the flags agree.
 */
package app.core;

public final class CacheKey {

  public final KeySource key;
  public final boolean keepMore;

  public CacheKey(KeySource key, boolean keepMore) {
    super();
    this.key = key;
    this.keepMore = keepMore;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof CacheKey) {
      CacheKey other = (CacheKey) obj;
      return other.key.equals(key) && other.keepMore == keepMore;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // key must be non-null, since equals and hashCode call its methods; the flag is mixed in as
    // 1231 or 1237 through Boolean.hashCode.
    int result = 1000003;
    result ^= key.hashCode();
    result *= 1000003;
    result ^= Boolean.valueOf(keepMore).hashCode();
    return result;
  }
}
